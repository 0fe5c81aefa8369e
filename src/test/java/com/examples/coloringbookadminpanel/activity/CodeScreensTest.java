/*
 * Robolectric tests for the text, phone and SMS screens. Each test types into the input fields,
 * waits until an image view shows a code that decodes to the expected payload, and then saves
 * through the toolbar menu. Drawing happens off the main thread, so every check of an image goes
 * through Codes.awaitCode, which polls and idles the main looper. saveAndRead checks the save
 * toasts and the single PNG file written. It then reads the "GenerateHistory" table back so each
 * test can compare the stored ColorItem field by field.
 */
package com.examples.coloringbookadminpanel.activity;

import static com.examples.coloringbookadminpanel.activity.Codes.await;
import static com.examples.coloringbookadminpanel.activity.Codes.awaitCode;
import static com.examples.coloringbookadminpanel.activity.Codes.bitmapOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.history.HistoryStore;
import app.qrcode.QrUtils;
import model.ColorItem;
import res.AppIconIds;
import res.DrawableIds;
import res.IdRes;
import res.StringRes;

@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest {
    /**
     * Finds the menu item with id IdRes.N on the toolbar at IdRes.a0. The tests use its visibility
     * to see whether saving is offered, which follows whether a code is on screen.
     */
    private static MenuItem saveItem(Activity activity) {
        return ((Toolbar) activity.findViewById(IdRes.a0)).getMenu().findItem(IdRes.N);
    }

    /**
     * Sends a down event and then an up event at horizontal position x and height 5, both with the
     * same timestamp. Callers pass a fraction of the switch width to hit one half, e.g. 0.75 of a
     * 200-pixel switch lands at x 150.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /**
     * Runs the menu action directly by id instead of clicking a view, so it works whether or not
     * the item is laid out.
     */
    private static List<ColorItem> saveAndRead(Activity activity) {
        ((Toolbar) activity.findViewById(IdRes.a0)).getMenu().performIdentifierAction(IdRes.N, 0);
        // The StringRes.m toast must have appeared at some point, but the latest toast must be the
        // image_saved text, so that one comes last.
        assertTrue(ShadowToast.showedToast(activity.getString(StringRes.m)));
        assertEquals(activity.getString(com.examples.coloringbookadminpanel.R.string.image_saved), ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected, so each test may save only once per run, or this count
        // fails.
        File[] pngs = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, pngs.length);
        assertTrue(pngs[0].getName().endsWith(".png") && pngs[0].length() > 0);
        // Opens a second HistoryStore on the app's database name. Index 0 is read as the entry
        // just saved, because this test wrote no other row to that table.
        return HistoryStore.create(activity, QrUtils.getDatabaseName()).getAll("GenerateHistory");
    }

    @Test
    public void textScreenDrawsQrAndBarcodeAndClearsWhenEmptied() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and
        // listen for text changes.
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        EditText input = activity.findViewById(IdRes.x);
        ImageView qr = activity.findViewById(IdRes.Q);
        ImageView barcode = activity.findViewById(IdRes.P);
        input.setText("hello");
        // Waits until the view held in qr decodes as a QR_CODE of "hello"; the image is not drawn
        // synchronously with setText.
        awaitCode(qr, "QR_CODE", "hello");
        assertTrue(saveItem(activity).isVisible());

        View modeSwitch = activity.findViewById(IdRes.X);
        // Tapping the right quarter of the switch selects barcode mode, which hides the QR view
        // and draws into the barcode view instead.
        tap(modeSwitch, modeSwitch.getWidth() * 0.75f);
        assertEquals(View.GONE, qr.getVisibility());
        awaitCode(barcode, "CODE_128", "hello");
        // Barcode mode replaces the first input filter with an 80-character limit; QR mode,
        // checked below, restores 1000.
        assertEquals(80, ((InputFilter.LengthFilter) input.getFilters()[0]).getMax());
        List<ColorItem> saved = saveAndRead(activity);
        // The id is copied from the saved row because the store assigns it. The trailing 1 is
        // saved from barcode mode, while the QR-mode SMS save below ends in 0.
        assertEquals(new ColorItem(saved.get(0).getId(), "hello", "Text",
                activity.getResources().getResourceName(AppIconIds.c), "hello", 1), saved.get(0));
        // Editing after a save still redraws in the current mode, here the barcode.
        input.setText("world");
        awaitCode(barcode, "CODE_128", "world");

        // Tapping the left quarter switches back to QR, and the current text is redrawn there
        // without being retyped.
        tap(modeSwitch, modeSwitch.getWidth() * 0.25f);
        assertEquals(View.VISIBLE, qr.getVisibility());
        awaitCode(qr, "QR_CODE", "world");
        assertEquals(1000, ((InputFilter.LengthFilter) input.getFilters()[0]).getMax());
        // Emptying the input clears the drawable at once, with no wait, and hides the save item.
        input.setText("");
        assertNull(qr.getDrawable());
        assertFalse(saveItem(activity).isVisible());
    }

    @Test
    public void phoneScreenDrawsTelLinkOfValidNumbersOnly() throws Exception {
        PhoneActivity activity = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(IdRes.d0);
        ImageView qr = activity.findViewById(IdRes.Q);
        // The QR content is the number with a "tel:" prefix.
        phone.setText("+15551234");
        awaitCode(qr, "QR_CODE", "tel:+15551234");
        // Keeps the exact Bitmap instance so a later check can prove that no new image replaced
        // it.
        Bitmap shown = bitmapOf(qr);
        // An invalid number must leave the old image in place. The sleep and idle give a redraw
        // time to land before assertSame checks the same object is still shown.
        phone.setText("12#ab");
        Thread.sleep(100);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(shown, bitmapOf(qr));
        // A valid number is restored before saving. saveAndRead does not wait for a redraw, so the
        // saved values come from the text in the field.
        phone.setText("+15551234");
        List<ColorItem> saved = saveAndRead(activity);
        assertEquals("tel:+15551234", saved.get(0).getContent());
        // Details are stored with a "Phone: " label, while content keeps the tel: link.
        assertEquals("Phone: +15551234", saved.get(0).getDetails());
        assertEquals(activity.getResources().getResourceName(DrawableIds.l), saved.get(0).getImageName());
    }

    @Test
    public void smsScreenDrawsSmstoLinkAndSavesLabelledDetails() throws Exception {
        SMSActivity activity = Robolectric.buildActivity(SMSActivity.class).setup().get();
        EditText phone = activity.findViewById(IdRes.d0);
        EditText message = activity.findViewById(IdRes.b0);
        ImageView qr = activity.findViewById(IdRes.Q);
        // With only a message typed, the number slot stays empty, giving two colons in a row.
        message.setText("Hi");
        awaitCode(qr, "QR_CODE", "smsto::Hi");
        phone.setText("5551234");
        awaitCode(qr, "QR_CODE", "smsto:5551234:Hi");
        List<ColorItem> saved = saveAndRead(activity);
        // Details join both fields with labels and a newline. The trailing 0 is the QR-mode value,
        // as opposed to the barcode save above.
        assertEquals(new ColorItem(saved.get(0).getId(), "Phone: 5551234\nMessage: Hi", "SMS",
                activity.getResources().getResourceName(AppIconIds.b), "smsto:5551234:Hi", 0), saved.get(0));
        // An empty message still draws a code, keeping the trailing colon after the number.
        message.setText("");
        awaitCode(qr, "QR_CODE", "smsto:5551234:");
    }
}
