/*
 * Builds an SMS QR code from a phone field and a message field as the user types. Each watcher
 * stores its text, and generateQrCode rebuilds "smsto:number:message" in smsUri and starts a
 * bitmap task whose result showQrCode displays, revealing the save item. The save item writes the
 * image through SaveImageTask, whose callback saveHistory stores a history entry split out of the
 * same URI. smsUri and historyBuilder are reused buffers shared across calls.
 */
package com.examples.coloringbookadminpanel.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import app.history.HistoryStore;

import app.qrcode.BarcodeBitmapTask;
import app.qrcode.QrUtils;
import app.qrcode.SaveImageTask;

import model.ColorItem;

import res.AppIconIds;
import res.IdRes;
import res.LayoutIds;
import res.MenuRes;
import res.StringRes;

public class SMSActivity extends BaseActivity {

    /**
     * Reused for every rebuild; generateQrCode keeps its first six characters, the "smsto:"
     * prefix.
     */
    private final StringBuffer smsUri = new StringBuffer("smsto:");
    private TextInputEditText phoneInput;
    private TextInputEditText messageInput;
    private MenuItem saveItem;
    private ImageView qrImage;
    private Bitmap qrBitmap;

    private String phoneNumber;
    private String messageText;
    private final StringBuilder historyBuilder = new StringBuilder();

    /**
     * saveItem is null until the options menu is created, so early text events change nothing; the
     * preview is cleared only when both fields are empty.
     */
    private void updateSaveState() {
        if (saveItem == null) return;
        if (QrUtils.isEmpty(phoneNumber) && QrUtils.isEmpty(messageText)) {
            QrUtils.clearPreview(qrImage, saveItem);
        }
    }

    private void generateQrCode() {
        // reset sms uri buffer
        smsUri.delete(6, smsUri.length()); // keep "smsto:" prefix
        if (!QrUtils.isEmpty(phoneNumber)) {
            smsUri.append(phoneNumber);
        }
        // The separating colon is always added, so number "555" with message "hi" gives
        // "smsto:555:hi", and an empty number gives "smsto::hi".
        smsUri.append(":");
        if (!QrUtils.isEmpty(messageText)) {
            smsUri.append(messageText);
        }

        BarcodeBitmapTask qrTask = new BarcodeBitmapTask();
        qrTask.prepareQr(smsUri.toString(), context);
        qrTask.setOnResultListener(bitmap -> showQrCode(bitmap));
        qrTask.execute();
    }

    private void setupTextWatchers() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                phoneNumber = charSequence.toString();
                // An empty or invalid number does not regenerate, so the last valid code stays on
                // screen unless both fields are empty.
                if ((charSequence.length() == 0) || !QrUtils.isValidPhoneNumber(phoneNumber)) {
                    updateSaveState();
                } else {
                    generateQrCode();
                }
            }
            @Override public void afterTextChanged(Editable editable) { }
        });

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                messageText = charSequence.toString();
                // An emptied message regenerates while the number is valid, so the old text leaves
                // the code.
                if ((charSequence.length() == 0) && !QrUtils.isValidPhoneNumber(phoneNumber)) {
                    updateSaveState();
                } else {
                    generateQrCode();
                }
            }
            @Override public void afterTextChanged(Editable editable) { }
        });
    }

    private void initViews() {
        setContentView(LayoutIds.l);
        Toolbar toolbar = findViewById(IdRes.a0);
        setToolbar(toolbar);
        phoneInput = findViewById(IdRes.d0);
        messageInput = findViewById(IdRes.b0);
        qrImage = findViewById(IdRes.Q);
    }

    private void showQrCode(Bitmap bitmap) {
        qrBitmap = bitmap;
        qrImage.setImageBitmap(bitmap);
        // The save item appears only once the menu exists.
        if (saveItem != null && !QrUtils.isEmpty(smsUri)) {
            saveItem.setVisible(true);
        }
    }

    private boolean onSaveMenuClick(MenuItem item) {
        // Saves rather than shares, and uses the current URI as the image's name.
        shareQrCode(false, smsUri.toString(), qrBitmap);
        return false;
    }

    /**
     * The path is not used; the details are rebuilt from data, so "smsto:555:hi" splits into three
     * parts and becomes "K label: 555\nF label: hi".
     */
    private void saveHistory(String data, String path) {
        try {
            QrUtils.notifyImageSaved(appContext);
            // start the details of this entry from scratch
            historyBuilder.setLength(0);
            String[] values = data.split(":");
            if (values.length > 1) {
                String smsNumber = values[1];
                historyBuilder.append(getString(StringRes.K))
                        .append(": ")
                        .append(smsNumber)
                        .append("\n");
            }
            if (values.length > 2) {
                String smsText = values[2];
                historyBuilder.append(getString(StringRes.F))
                        .append(": ")
                        .append(smsText);
            }
            // A failed database insert is only logged here; the outer catch, which also shows a
            // toast, handles failures in the steps before it.
            try {
                HistoryStore.create(appContext, QrUtils.getDatabaseName())
                        .insert(new ColorItem(
                                historyBuilder.toString(),
                                getString(StringRes.M),
                                getResources().getResourceName(AppIconIds.b),
                                data
                        ), "GenerateHistory");
            } catch (Exception e) {
                QrUtils.logException(e);
            }
        } catch (Exception e) {
            QrUtils.logException(e);
            QrUtils.showToast(appContext, getString(StringRes.z));
        }
    }

    private void shareQrCode(boolean isShare, String data, Bitmap bitmap) {
        if (!isShare) {
            // The toast appears only for saves and is shown before the image is written.
            QrUtils.showToast(appContext, getString(StringRes.m));
        }
        SaveImageTask imageTask = new SaveImageTask(data, bitmap, context, isShare);
        imageTask.setListener(path -> saveHistory(data, path));
        imageTask.requestPermissions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setTitleRes(StringRes.M);
        setupTextWatchers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.b, menu);
        saveItem = menu.findItem(IdRes.N);
        saveItem.setOnMenuItemClickListener(this::onSaveMenuClick);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
