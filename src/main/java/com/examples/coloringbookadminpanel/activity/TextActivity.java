/*
 * Generates a QR code or a barcode from free text. The watcher regenerates on every non-empty
 * change and clears the preview when the field is emptied, while the mode switch swaps the visible
 * image view, changes the length limit and regenerates the existing text. showImage records the
 * text and bitmap last shown and reveals the save item, which writes the image through
 * SaveImageTask and then records a history entry that carries the mode.
 */
package com.examples.coloringbookadminpanel.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.examples.coloringbookadminpanel.utils.CollapsedHintTextInputLayout;

import app.history.HistoryStore;

import app.qrcode.BarcodeBitmapTask;
import app.qrcode.QrUtils;
import app.qrcode.SaveImageTask;

import lib.kingja.switchbutton.SwitchMultiButton;

import model.ColorItem;

import res.AppIconIds;
import res.DrawableIds;
import res.IdRes;
import res.LayoutIds;
import res.MenuRes;
import res.StringRes;

public class TextActivity extends BaseActivity {

    public SwitchMultiButton modeSwitch;
    private EditText textInput;
    private ImageView qrImageView;
    private ImageView barcodeImageView;
    private MenuItem saveItem;
    private Bitmap resultBitmap;
    private String resultText;
    private String lastText;
    private CollapsedHintTextInputLayout inputLayout;
    private int mode = 0; // 0 = QR, 1 = Barcode

    /**
     * Each barcode run sets 20 pixels of bottom padding on the barcode view; the listener keeps
     * the text with its bitmap, so a later save names the image after the text it shows.
     */
    private void generateImage(String text) {
        BarcodeBitmapTask task = new BarcodeBitmapTask();
        if (mode == 1) {
            barcodeImageView.setPadding(0, 0, 0, 20);
            task.prepareBarcode(text, context);
        } else {
            task.prepareQr(text, context);
        }

        // Callback when bitmap is ready
        task.setOnResultListener(bitmap -> showImage(text, bitmap));

        // Execute the task
        task.execute();
    }

    private void setupTextWatcher() {
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0) {
                    generateImage(charSequence.toString());
                } else {
                    // Only the image view of the current mode is cleared, along with the save
                    // item.
                    QrUtils.clearModePreview(mode == 1 ? barcodeImageView : qrImageView, saveItem, mode);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initViews() {
        setContentView(LayoutIds.m);
        Toolbar toolbar = findViewById(IdRes.a0);
        setToolbar(toolbar);
        textInput = findViewById(IdRes.x);
        inputLayout = findViewById(IdRes.w);
        qrImageView = findViewById(IdRes.Q);
        barcodeImageView = findViewById(IdRes.P);

        modeSwitch = findViewById(IdRes.X);
        // Sets the labels of the switch's two positions, which onModeChanged reads as 0 and any
        // other value.
        modeSwitch.setText(getString(StringRes.L), getString(StringRes.q));
    }


    private void showImage(String text, Bitmap bitmap) {
        resultBitmap = bitmap;
        resultText = text;

        // Only the view of the current mode gets the bitmap
        if (mode == 1) {
            barcodeImageView.setImageBitmap(resultBitmap);
        } else {
            qrImageView.setImageBitmap(resultBitmap);
        }
        // Assumes the options menu has already created saveItem.
        saveItem.setVisible(true);
    }

    /**
     * Position 0 is QR with a 1000-character limit, and any other position is barcode with 80.
     * Either switch regenerates the existing text, so the image that is saved matches the mode.
     */
    private void onModeChanged(int position, String label) {
        if (position == 0) { // QR
            mode = 0;
            qrImageView.setVisibility(View.VISIBLE);
            barcodeImageView.setVisibility(View.GONE);
            inputLayout.setCounterMaxLength(1000);
            textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

            if (!textInput.getText().toString().isEmpty()) {
                generateImage(textInput.getText().toString());
            }
        } else {
            mode = 1;
            barcodeImageView.setVisibility(View.VISIBLE);
            qrImageView.setVisibility(View.GONE);
            // This drawable stays in the barcode view until text exists to regenerate from.
            barcodeImageView.setImageResource(DrawableIds.d);
            inputLayout.setCounterMaxLength(80);
            textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});

            if (!textInput.getText().toString().isEmpty()) {
                generateImage(textInput.getText().toString());
            }
        }
    }

    private boolean onSaveMenuClick(MenuItem item) {
        // Uses the pair that showImage recorded last, so the saved image and its name come from
        // the same run.
        shareImage(false, resultText, resultBitmap);
        return false;
    }

    /**
     * The path is not used; data is stored both as the details and as the content, and the current
     * mode goes into the entry too.
     */
    private void saveHistory(String data, String path) {
        try {
            QrUtils.notifyImageSaved(appContext);
            lastText = data;
            HistoryStore.create(appContext, QrUtils.getDatabaseName())
                    .insert(new ColorItem(lastText, getString(StringRes.S), getResources().getResourceName(AppIconIds.c), data, mode), "GenerateHistory");
        } catch (Exception e) {
            QrUtils.logException(e);
        }
    }

    private void shareImage(boolean isShare, String data, Bitmap bitmap) {
        if (!isShare) {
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
        setTitleRes(StringRes.S);
        setupTextWatcher();

        // The listener is attached after initViews, because modeSwitch is found there.
        modeSwitch.setOnSwitchListener(this::onModeChanged);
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
