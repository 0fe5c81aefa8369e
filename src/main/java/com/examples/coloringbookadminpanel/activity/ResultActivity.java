/*
 * Shows one saved history entry passed in the launching Intent, with its regenerated image and a
 * set of actions. onCreate inflates the bound layout and finds the views, then loadItemFromIntent
 * reads the ColorItem, starts a bitmap task whose listener hands the image to showBitmap, and
 * picks an action icon from the entry's type. The toggle button shows or hides the action, copy,
 * share and delete buttons together, and selectionMode records that state so Back closes the
 * selection before leaving. performAction sends the entry's content to a handler chosen by type:
 * view, SMS, send-to, Wi-Fi, contact insert or open content. currentBitmap keeps the last
 * generated image for sharing.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import animation.SelectionHelper;

import bindings.ResultActivityBinding;

import app.history.HistoryStore;

import drawables.DrawableLoader;

import app.qrcode.BarcodeBitmapTask;
import app.qrcode.QrUtils;
import app.qrcode.SaveImageTask;

import model.ColorItem;

import res.ColorRes;
import res.DrawableIds;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;

/**
 * Shows a history entry with its generated image and actions, using data binding (ResultActivityBinding).
 */
public class ResultActivity extends BaseActivity {

    /**
     * Created in onCreate before any other method runs, and every button and the toolbar are
     * reached through it.
     */
    private ResultActivityBinding binding;
    private TextView contentText;
    private ColorItem item;
    private ImageView imageView;
    private ImageView wideImageView;
    private ConstraintLayout imageContainer;
    /**
     * True while the toggle has revealed the action buttons; onBackPressed reads it to close the
     * selection instead of leaving the screen.
     */
    private boolean selectionMode = false;
    /**
     * Null until the bitmap task's listener runs, so a share tap before the image exists does
     * nothing.
     */
    private Bitmap currentBitmap = null;

    /**
     * Mode 1 builds a barcode and any other mode builds a QR code; the image reaches the screen
     * only through the listener, which calls showBitmap.
     */
    private void loadImage(String content) {
        BarcodeBitmapTask imageTask = new BarcodeBitmapTask();
        if (item.getMode() == 1) {
            imageTask.prepareBarcode(content, context);
        } else {
            imageTask.prepareQr(content, context);
        }

        // callback when image is ready
        imageTask.setOnResultListener(bitmap -> showBitmap(bitmap));

        // execute the task
        imageTask.execute();
    }

    /**
     * Reads the entry stored under "item_click_data"; if it is missing, only the fallback title is
     * set, no image is loaded and contentText keeps its layout text.
     */
    private void loadItemFromIntent() {
        item = (ColorItem) getIntent().getSerializableExtra("item_click_data");
        if (item != null) {
            // set toolbar title
            actionBar().setTitle("  " + item.getType());
            // load the generated bitmap
            loadImage(item.getContent());
            // format the details if needed
            if (item.getType().equals(getString(StringRes.G))) {
                // Only the type matching StringRes.G is filtered through formatDetails; every
                // other type shows its details verbatim.
                contentText.setText(formatDetails(item.getDetails()));
            } else {
                contentText.setText(item.getDetails());
            }

            // set action icon based on format
            int iconResource = 0;
            // The type is compared case-insensitively with localized strings and the first match
            // wins; StringRes.Y and StringRes.C share one icon, and an unmatched type leaves 0,
            // which skips the custom home indicator below.
            String data = item.getType();
            if (data.equalsIgnoreCase(getString(StringRes.S))) {
                iconResource = DrawableIds.t;
            } else if (data.equalsIgnoreCase(getString(StringRes.y))) {
                iconResource = DrawableIds.n;
            } else if (data.equalsIgnoreCase(getString(StringRes.M))) {
                iconResource = DrawableIds.s;
            } else if (data.equalsIgnoreCase(getString(StringRes.U))) {
                iconResource = DrawableIds.u;
            } else if (data.equalsIgnoreCase(getString(StringRes.T))) {
                iconResource = DrawableIds.l;
            } else if (data.equalsIgnoreCase(getString(StringRes.w))) {
                iconResource = DrawableIds.i;
            } else if (data.equalsIgnoreCase(getString(StringRes.J))) {
                iconResource = DrawableIds.p;
            } else if (data.equalsIgnoreCase(getString(StringRes.E))) {
                iconResource = DrawableIds.m;
            } else if (data.equalsIgnoreCase(getString(StringRes.s))) {
                iconResource = DrawableIds.h;
            } else if (data.equalsIgnoreCase(getString(StringRes.V))) {
                iconResource = DrawableIds.v;
            } else if (data.equalsIgnoreCase(getString(StringRes.Q))) {
                iconResource = DrawableIds.r;
            } else if (data.equalsIgnoreCase(getString(StringRes.X))) {
                iconResource = DrawableIds.w;
            } else if (data.equalsIgnoreCase(getString(StringRes.p))) {
                iconResource = DrawableIds.c;
            } else if (data.equalsIgnoreCase(getString(StringRes.H))) {
                iconResource = DrawableIds.y;
            } else if (data.equalsIgnoreCase(getString(StringRes.Y)) || data.equalsIgnoreCase(getString(StringRes.C))) {
                iconResource = DrawableIds.x;
            } else if (data.equalsIgnoreCase(getString(StringRes.r))) {
                iconResource = DrawableIds.f;
            } else if (data.equalsIgnoreCase(getString(StringRes.A))) {
                iconResource = DrawableIds.k;
            } else if (data.equalsIgnoreCase(getString(StringRes.G))) {
                iconResource = DrawableIds.o;
            }

            binding.actionButton.setImageResource(iconResource);
            // Starts hidden; onToggleSelection reveals it along with the other action buttons.
            binding.actionButton.setVisibility(View.INVISIBLE);

            binding.actionButton.setColorFilter(ContextCompat.getColor(appContext, ColorRes.d),
                    PorterDuff.Mode.SRC_IN);
            // Dynamic Toolbar back button icon.
            if (iconResource > 0) {
                // The icon is scaled to a 20x20 bitmap for the Up indicator; if the drawable is
                // not a BitmapDrawable, the cast throws and the catch tints and uses the unscaled
                // drawable instead.
                Drawable drawable = DrawableLoader.getDrawable(context, iconResource);
                try {
                    Bitmap icon = ((BitmapDrawable) drawable).getBitmap();
                    Bitmap smallMarker = Bitmap.createScaledBitmap(icon, 20, 20, true);
                    Drawable d = new BitmapDrawable(getResources(), smallMarker);
                    d.setTint(getResources().getColor(ColorRes.i));
                    actionBar().setHomeAsUpIndicator(d);
                } catch (Exception e) {
                    drawable.setTint(getResources().getColor(ColorRes.i));
                    actionBar().setHomeAsUpIndicator(drawable);
                }
            }
        }else{
            // With no entry, the title falls back to the StringRes.S text.
            actionBar().setTitle(getString(StringRes.S));
        }

        // Up navigation is enabled whether or not an entry was found.
        actionBar().setDisplayHomeAsUpEnabled(true);
        actionBar().setDisplayShowHomeEnabled(true);
        // Tints the navigation icon with the same ColorRes.i color used for the custom indicator;
        // it runs after setHomeAsUpIndicator so it applies to whichever icon is in place.
        binding.toolbar.getNavigationIcon().setColorFilter(getResources().getColor(ColorRes.i), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Only the first three branches record an exception in error and fall through to the log at
     * the end; the Wi-Fi, contact and open-content branches return directly without logging.
     */
    private void performAction(String actionType, String content) {
        Exception error;
        if (actionType.equalsIgnoreCase(getString(StringRes.T)) || actionType.equalsIgnoreCase(getString(StringRes.Q))
                || actionType.equalsIgnoreCase(getString(StringRes.X)) || actionType.equalsIgnoreCase(getString(StringRes.E))
                || actionType.equalsIgnoreCase(getString(StringRes.J)) || actionType.equalsIgnoreCase(getString(StringRes.U))
                || actionType.equalsIgnoreCase(getString(StringRes.C)) || actionType.equalsIgnoreCase(getString(StringRes.Y))
                || actionType.equalsIgnoreCase(getString(StringRes.G))
                || actionType.equalsIgnoreCase(getString(StringRes.r)) || actionType.equalsIgnoreCase(getString(StringRes.A))) {
            try {
                // The content string is parsed as a URI and handed to whatever app handles
                // ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));
                return;
            } catch (Exception e) {
                error = e;
            }
        } else if (actionType.equalsIgnoreCase(getString(StringRes.M))) {
            try {
                // The content is split on colons, so "smsto:5551234:hello" gives number "5551234"
                // and text "hello"; any text after a further colon is not included, and content
                // with no colon shows a toast instead.
                String[] smsData = content.split(":");
                String smsNumber = "";
                if (smsData.length > 1) smsNumber = smsData[1];
                String smsText = "";
                if (smsData.length > 2) smsText = smsData[2];
                if (smsData.length > 1) {
                    Uri uri = Uri.parse(String.format("smsto:%s", smsNumber));
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.putExtra("sms_body", smsText);
                    startActivity(i);
                    return;
                }
                Toast.makeText(context, StringRes.z, Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                error = e;
            }
        } else if (actionType.equalsIgnoreCase(getString(StringRes.y))) {
            try {
                // The content itself is the SENDTO data URI, so the receiving app reads the
                // address from it.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(content));
                startActivity(intent);
                return;
            } catch (Exception e) {
                error = e;
            }
        } else {
            if (actionType.equalsIgnoreCase(getString(StringRes.V))) {

                // When QrUtils reports that settings are required, only the Wi-Fi settings screen
                // is opened and no connection is attempted.
                if (QrUtils.isWifiSettingsRequired()) {
                    QrUtils.openWifiSettings(appContext);
                } else {
                    // Each Wi-Fi field is looked up with its key and the ';' terminator;
                    // Boolean.parseBoolean gives false for anything but "true" in any case,
                    // including null, so the network counts as visible unless the content says
                    // otherwise.
                    String SSID = QrUtils.extractValue(content, "S:", ";");
                    String password = QrUtils.extractValue(content, "P:", ";");
                    String networkType = QrUtils.extractValue(content, "T:", ";");
                    boolean isHidden = Boolean.parseBoolean(QrUtils.extractValue(content, "H:", ";"));

                    QrUtils.connectToWifi(appContext, networkType, SSID, password, isHidden);
                }
            } else if (actionType.equalsIgnoreCase(getString(StringRes.w))) {
                // The vCard header and version markers are removed first, then each field is
                // looked up with its key and a newline terminator; empty fields are put into the
                // insert Intent as "".
                content = content.replace("BEGIN:VCARD", "").replace("VERSION:3.0", "");
                String contactName = QrUtils.extractValue(content, "N:", "\n");
                String contactOrg = QrUtils.extractValue(content, "ORG:", "\n");
                String contactTitle = QrUtils.extractValue(content, "TITLE:", "\n");
                String contactTel = QrUtils.extractValue(content, "TEL:", "\n");
                String contactEmail = QrUtils.extractValue(content, "EMAIL:", "\n");
                String contactNote = QrUtils.extractValue(content, "NOTE:", "\n");

                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.NAME,
                        QrUtils.isEmpty(contactName) ? "" : contactName);
                intent.putExtra(ContactsContract.Intents.Insert.COMPANY,
                        QrUtils.isEmpty(contactOrg) ? "" : contactOrg);
                intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE,
                        QrUtils.isEmpty(contactTitle) ? "" : contactTitle);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE,
                        QrUtils.isEmpty(contactTel) ? "" : contactTel);
                intent.putExtra(ContactsContract.Intents.Insert.NOTES,
                        QrUtils.isEmpty(contactNote) ? "" : contactNote);
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL,
                        QrUtils.isEmpty(contactEmail) ? "" : contactEmail);

                startActivity(intent);

            } else if (actionType.equalsIgnoreCase(getString(StringRes.p).toLowerCase())) {
                // The first 12 characters of the content are dropped before the rest is opened.
                String to = content.substring(12);
                QrUtils.openTrimmedContent(context, to);
            } else if (actionType.equalsIgnoreCase(getString(StringRes.H).toLowerCase())) {
                QrUtils.openContent(context, content);
            }
            // These branches return without touching error, so nothing is logged for them.
            return;
        }
        // Reached only when one of the first three branches caught an exception while starting an
        // activity.
        QrUtils.logException(error);
    }

    private void setClickListeners() {
        binding.actionButton.setOnClickListener(this::onActionClick);
        binding.copyButton.setOnClickListener(this::onCopyClick);
        binding.shareButton.setOnClickListener(this::onShareClick);
        // onDeleteClick removes the history entry and closes the screen.
        binding.deleteButton.setOnClickListener(this::onDeleteClick);
    }

    private void initViews() {
        setToolbar(binding.toolbar);
        contentText = findViewById(IdRes.x);
        imageContainer = findViewById(IdRes.z);
        wideImageView = findViewById(IdRes.P);
        imageView = findViewById(IdRes.Q);
    }

    /**
     * Mode 1 gives the container wrap-content size with 150-pixel side margins and a -10 top
     * margin, and shows the wide view; any other mode shows the regular view and leaves the
     * container's layout as inflated.
     */
    private void showBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
        ImageView targetView;
        if (item.getMode() == 1) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(150, -10, 150, 0);
            imageContainer.setLayoutParams(params);
            imageView.setVisibility(View.GONE);
            wideImageView.setVisibility(View.VISIBLE);
            targetView = wideImageView;
        } else {
            wideImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            targetView = imageView;
        }
        targetView.setImageBitmap(bitmap);
    }

    private void onActionClick(View v) {
        if (item != null) performAction(item.getType(), item.getContent());
    }

    private void onCopyClick(View v) {
        // Copies the text as displayed, so for the StringRes.G type this is the formatted details,
        // not the raw content.
        QrUtils.copyToClipboard(appContext, contentText.getText().toString());
    }

    private void onShareClick(View v) {
        // Both the image and the entry must be present; the content doubles as the saved image's
        // name.
        if (currentBitmap != null && item != null) {
            shareBitmap(true, item.getContent(), currentBitmap);
        }
    }

    private void onDeleteClick(View v) {
        if (item != null) {
            try {
                // A missing "switchbtn_position" extra reads as 0 and deletes from
                // GenerateHistory; any other value deletes from ScanHistory.
                int selectedFor = getIntent().getIntExtra("switchbtn_position", 0);
                if (selectedFor == 0) {
                    HistoryStore.create(appContext, QrUtils.getDatabaseName())
                            .delete(item.getId(), "GenerateHistory");
                } else {
                    HistoryStore.create(appContext, QrUtils.getDatabaseName())
                            .delete(item.getId(), "ScanHistory");
                }
                // The screen closes only after the delete returns; if it throws, the error is
                // logged and the screen stays open.
                finish();

            } catch (Exception e) {
                QrUtils.logException(e);
            }
        }
    }

    private void onToggleSelection(View v) {
        // The helper receives the requested new state and its return value becomes selectionMode,
        // so the field follows what the helper reports.
        boolean isActive = SelectionHelper.toggle(v, !selectionMode);
        selectionMode = isActive;

        if (isActive) {
            SelectionHelper.show(binding.copyButton);
            SelectionHelper.show(binding.deleteButton);
            SelectionHelper.show(binding.shareButton);
            SelectionHelper.show(binding.actionButton);
        } else {
            SelectionHelper.hide(binding.copyButton);
            SelectionHelper.hide(binding.deleteButton);
            SelectionHelper.hide(binding.shareButton);
            SelectionHelper.hide(binding.actionButton);
        }

    }

    /**
     * The saved file's path is not used; only the saved-image notice is sent.
     */
    private void onFileSaved(String path) {
        QrUtils.notifyImageSaved(appContext);
    }

    private void shareBitmap(boolean toShare, String name, Bitmap bitmap) {
        SaveImageTask task = new SaveImageTask(name, bitmap, context, toShare);
        task.setListener(this::onFileSaved);
        // Saving starts only through requestPermissions, and onFileSaved is the listener it is
        // given.
        task.requestPermissions();
    }

    /**
     * Keeps only lines that start with one of the seven labels and rebuilds each as "label:
     * value\n"; for example "Label: 42\njunk" becomes "Label: 42\n" when "Label" is one of them.
     */
    private String formatDetails(String details) {
        StringBuilder newDetails = new StringBuilder();
        String[] formatLines = details.split("\n");
        String[] availableFormats = {
                getString(StringRes.I),
                getString(StringRes.y),
                getString(StringRes.D),
                getString(StringRes.n),
                getString(StringRes.x),
                getString(StringRes.P),
                getString(StringRes.R)
        };
        for (String line : formatLines) {
            for (String format : availableFormats) {
                if (line.startsWith(format)) {
                    // Takes the text between the first ": " and the next one, so anything after a
                    // second ": " in the line is not kept.
                    String formatValue = line.split(": ")[1];
                    newDetails.append(format)
                            .append(": ")
                            .append(formatValue)
                            .append("\n");
                }
            }
        }
        return String.valueOf(newDetails);
    }

    @Override
    public void onBackPressed() {
        try {
            // While selecting, Back clicks the toggle to hide the buttons instead of leaving; if
            // that throws, the trace is printed and normal Back runs.
            if (selectionMode) {
                binding.toggleButton.callOnClick();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate using data binding
        binding = DataBindingUtil.setContentView(this, LayoutIds.j);

        // Click Listeners
        binding.toggleButton.setOnClickListener(this::onToggleSelection);

        // initViews must run first, because loadItemFromIntent writes contentText and the toolbar,
        // and showBitmap needs the image views and container.
        initViews();
        loadItemFromIntent();
        setClickListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it also closes an open selection before leaving.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
