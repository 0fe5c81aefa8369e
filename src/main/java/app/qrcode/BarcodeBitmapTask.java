/*
 * Turns a text into a black-and-white code bitmap. A caller first calls prepareQr or
 * prepareBarcode, which store the text, format and pixel size, then sets a listener and calls
 * execute. The encoding runs on one background thread shared by every task, and the result is
 * posted back to the main looper, so the listener always runs on the main thread.
 */
package app.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Encodes a text as a QR code or a CODE_128 barcode off the main thread and hands the bitmap to
 * the listener on the main thread.
 */
public class BarcodeBitmapTask {
    /**
     * A single shared thread runs the encodes one at a time, in the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface OnResultListener {
        void onResult(Bitmap bitmap);
    }

    /**
     * These fields are written by prepare and read on the worker thread, so prepare must come
     * before execute.
     */
    private String text;
    private BarcodeFormat format;
    private int width;
    private int height;
    private OnResultListener listener;

    public void prepareQr(String text, Context context) {
        // Asks for 250 by 250 dp, a square; on a screen of density 2.0 that is 500 by 500 pixels.
        prepare(text, BarcodeFormat.QR_CODE, context, 250, 250);
    }

    public void prepareBarcode(String text, Context context) {
        // Asks for a wide 300 by 100 dp strip; at density 2.0 that becomes 600 by 200 pixels.
        prepare(text, BarcodeFormat.CODE_128, context, 300, 100);
    }

    private void prepare(String text, BarcodeFormat format, Context context, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.text = text;
        this.format = format;
        // Converts dp to pixels, and the cast truncates: 250 dp at density 1.5 is 375.0, which
        // gives 375.
        this.width = (int) (widthDp * density);
        this.height = (int) (heightDp * density);
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    /** A text that the format cannot hold is logged and hands on nothing. */
    public void execute() {
        // A Handler on the main looper carries the result back to the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = encode();
                // The listener is read when the post runs, so one set after execute is still
                // called.
                main.post(() -> {
                    if (listener != null) {
                        listener.onResult(bitmap);
                    }
                });
            } catch (Exception e) {
                // Any failure to encode is only logged and the listener is never called, so the
                // old preview stays.
                QrUtils.logException(e);
            }
        });
    }

    private Bitmap encode() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets text beyond ASCII be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The margin is one module of quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height, hints);
        // Uses the matrix's own size rather than the size that was asked for.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row: with w = 500, the pixel at x = 3, y = 2 goes to
                // index 2 * 500 + 3 = 1003.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 holds the int colours from the array unchanged.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
