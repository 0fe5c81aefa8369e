/*
 * Static helpers that wait for a condition by polling while idling the main looper, and that read
 * a drawn code back from an ImageView with ZXing. awaitCode combines them: it decodes the view's
 * current bitmap on every poll until the format and text match, or the wait runs out.
 */
package com.examples.coloringbookadminpanel.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.function.BooleanSupplier;

/** Waits for codes drawn off the main thread and reads them back. */
final class Codes {
    private Codes() {
    }

    /**
     * Polls up to 500 times, 10 ms apart, for about 5 seconds in all. Each round idles the main
     * looper so posted results reach the views. The final assert fails the test if the condition
     * never became true.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns null when the view has no drawable or its drawable is not a BitmapDrawable.
     */
    static Bitmap bitmapOf(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Waits until the view shows a bitmap of the given text in the given format. */
    static void awaitCode(ImageView view, String format, String text) throws InterruptedException {
        await(() -> {
            Result result = read(bitmapOf(view));
            return result != null && result.getBarcodeFormat().name().equals(format) && result.getText().equals(text);
        });
    }

    /**
     * Copies the bitmap's ARGB pixels into an array and decodes them with MultiFormatReader. It
     * returns null for a null bitmap or any decoding failure, so await just keeps polling.
     */
    static Result read(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
        } catch (Exception e) {
            return null;
        }
    }
}
