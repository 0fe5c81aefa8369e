/*
 * Turns a typed phone number into a QR code for its tel: link. Each edit either clears the preview
 * (empty field) or starts a new BarcodeBitmapTask (valid number). showQrCode keeps the shown link
 * and bitmap together, so that save writes that same pair. Saving writes the PNG and then adds an
 * entry to GenerateHistory.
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

import res.DrawableIds;
import res.IdRes;
import res.LayoutIds;
import res.MenuRes;
import res.StringRes;

/**
 * Like SMSActivity for a number alone: a valid number shows the QR code of its tel: link.
 */
public class PhoneActivity extends BaseActivity {

    private TextInputEditText phoneInput;
    /**
     * Null until onCreateOptionsMenu runs, which is why the code checks it before use.
     */
    private MenuItem saveItem;
    private ImageView qrImage;
    private Bitmap qrBitmap;
    /**
     * The tel: link of the code now on screen, set only when its bitmap arrives.
     */
    private String telUri;

    private void setupTextWatcher() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is checked as typed, with no trimming.
                String number = charSequence.toString();
                // An invalid number leaves the code shown as it was.
                if (charSequence.length() == 0) {
                    // Emptying the field clears the preview; this is skipped if the menu is not
                    // built yet.
                    if (saveItem != null) QrUtils.clearPreview(qrImage, saveItem);
                } else if (QrUtils.isValidPhoneNumber(number)) {
                    // "555 1234" would become "tel:555 1234", spaces included.
                    generateQrCode("tel:" + number);
                }
            }
            @Override public void afterTextChanged(Editable editable) { }
        });
    }

    private void generateQrCode(String uri) {
        // Each valid edit makes a new task, and the shared single-thread executor finishes them in
        // order, so the last number typed is the one shown last.
        BarcodeBitmapTask qrTask = new BarcodeBitmapTask();
        qrTask.prepareQr(uri, context);
        // The uri goes along with the result, so the link stored matches the bitmap shown.
        qrTask.setOnResultListener(bitmap -> showQrCode(uri, bitmap));
        qrTask.execute();
    }

    private void showQrCode(String uri, Bitmap bitmap) {
        telUri = uri;
        qrBitmap = bitmap;
        qrImage.setImageBitmap(bitmap);
        // The save item only appears once there is a bitmap to save.
        if (saveItem != null) saveItem.setVisible(true);
    }

    private boolean onSaveMenuClick(MenuItem item) {
        // The toast appears before the write starts.
        QrUtils.showToast(appContext, getString(StringRes.m));
        String data = telUri;
        // false means no share chooser opens; the file is only saved.
        SaveImageTask imageTask = new SaveImageTask(data, qrBitmap, context, false);
        // History is written only after the image is saved.
        imageTask.setListener(path -> saveHistory(data));
        imageTask.requestPermissions();
        // false lets the item's click go on to the activity's normal menu handling.
        return false;
    }

    private void saveHistory(String data) {
        try {
            QrUtils.notifyImageSaved(appContext);
            // Drops the 4-character "tel:" prefix: "tel:5551234" gives the number "5551234" after
            // the label.
            String details = getString(StringRes.K) + ": " + data.substring("tel:".length());
            // Stores the icon as a resource name, not an id.
            HistoryStore.create(appContext, QrUtils.getDatabaseName())
                    .insert(new ColorItem(details, getString(StringRes.T),
                            getResources().getResourceName(DrawableIds.l), data), "GenerateHistory");
        } catch (Exception e) {
            // A failed history write is logged and shows an error toast; the saved image stays.
            QrUtils.logException(e);
            QrUtils.showToast(appContext, getString(StringRes.z));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.phone);
        Toolbar toolbar = findViewById(IdRes.a0);
        setToolbar(toolbar);
        phoneInput = findViewById(IdRes.d0);
        qrImage = findViewById(IdRes.Q);
        setTitleRes(StringRes.T);
        setupTextWatcher();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before findItem can return the save item.
        getMenuInflater().inflate(MenuRes.b, menu);
        saveItem = menu.findItem(IdRes.N);
        // The listener is set here because the item exists only from this point on.
        saveItem.setOnMenuItemClickListener(this::onSaveMenuClick);
        return super.onCreateOptionsMenu(menu);
    }
}
