/*
 * Robolectric tests for the history list, the result screen and the installed-app picker. Entries
 * are seeded straight into the database the app uses through HistoryStore, and the screens are
 * then driven through clicks and touches. Started activities are popped one by one from the shadow
 * application with nextStarted, so each check reads the intent produced by the click just before
 * it. The result screen is opened with the two extras the history list itself sends: the ColorItem
 * and the tab position.
 */
package com.examples.coloringbookadminpanel.activity;

import static com.examples.coloringbookadminpanel.activity.Codes.awaitCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.examples.coloringbookadminpanel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.adapter.InstalledAppAdapter;

import app.history.HistoryStore;
import app.model.InstalledApp;
import app.qrcode.QrUtils;
import model.ColorItem;
import res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    /**
     * Opens a new HistoryStore on the same database name the screens read, so rows inserted here
     * are what they list.
     */
    private static HistoryStore store() {
        return HistoryStore.create(RuntimeEnvironment.getApplication(), QrUtils.getDatabaseName());
    }

    /**
     * Pops the next activity intent that was started; it returns null when nothing was started
     * since the last pop.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens ResultActivity the same way the history list does. The tab value is 0 for generated
     * entries and 1 for scanned ones, as the first test asserts.
     */
    private static ResultActivity result(ColorItem item, int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("item_click_data", item).putExtra("switchbtn_position", tab);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /**
     * Builds an entry of the given type with an empty third field and presses the action button.
     * It returns the intent the button started, or null if it started none.
     */
    private static Intent action(String type, String content) {
        ResultActivity activity = result(new ColorItem("details", type, "", content), 0);
        activity.findViewById(R.id.action_button).performClick();
        return nextStarted();
    }

    @Test
    public void historyListsEachTabAndOpensTheTappedEntry() {
        // One row goes into each table, so the two tabs show different single entries.
        store().insert(new ColorItem("made", "Text", "", "made"), "GenerateHistory");
        store().insert(new ColorItem("seen", "URL", "", "https://example.com"), "ScanHistory");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.list);
        // Idling lets the list load and bind its rows before the child count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the GenerateHistory row is listed at first, so the first tab shows generated
        // entries.
        assertEquals(1, list.getChildCount());
        assertEquals("made", ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());

        View tabs = activity.findViewById(IdRes.X);
        // A lone ACTION_UP on the right quarter of the tab switch selects the scanned tab; no down
        // event is needed for the switch.
        tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, tabs.getWidth() * 0.75f, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.mainLayoutCard).performClick();
        Intent opened = nextStarted();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com", ((ColorItem) opened.getSerializableExtra("item_click_data")).getContent());
        // The scanned tab passes position 1, which ResultActivity receives as
        // "switchbtn_position".
        assertEquals(1, opened.getIntExtra("switchbtn_position", 0));
    }

    @Test
    public void resultShowsTheEntryAndRunsItsButtons() throws Exception {
        // insert returns the new row id, which is kept to prove later that delete removed this
        // row.
        long id = store().insert(new ColorItem("Phone: 555\nMessage: Hi", "SMS", "", "smsto:555:Hi"), "GenerateHistory");
        // The item is read back so that it carries the stored id, which delete needs to match the
        // row.
        ColorItem item = store().getAll("GenerateHistory").get(0);
        ResultActivity activity = result(item, 0);
        // The toolbar title is the entry type with two leading spaces.
        assertEquals("  SMS", activity.getSupportActionBar().getTitle().toString());
        // The code is drawn from the content field, while the text view below shows the details
        // field.
        awaitCode(activity.findViewById(IdRes.Q), "QR_CODE", "smsto:555:Hi");
        assertEquals("Phone: 555\nMessage: Hi", ((TextView) activity.findViewById(IdRes.x)).getText().toString());

        View toggle = activity.findViewById(R.id.toggle_button);
        int[] buttons = {R.id.copy_button, R.id.delete_button, R.id.share_button, R.id.action_button};
        // The first toggle reveals all four buttons; the second toggle further down sets them
        // INVISIBLE, not GONE.
        toggle.performClick();
        for (int button : buttons) {
            assertEquals(View.VISIBLE, activity.findViewById(button).getVisibility());
        }
        // Copy puts the details text on the clipboard, not the encoded content.
        activity.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Phone: 555\nMessage: Hi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Share writes one PNG into the pictures folder. It starts a chooser whose EXTRA_INTENT is
        // an ACTION_SEND carrying the content as text.
        activity.findViewById(R.id.share_button).performClick();
        assertEquals(1, activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("smsto:555:Hi", share.getStringExtra(Intent.EXTRA_TEXT));
        // For an SMS entry the action splits "smsto:555:Hi" into a SENDTO to "smsto:555" with "Hi"
        // as the "sms_body" extra.
        activity.findViewById(R.id.action_button).performClick();
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:555"), sms.getData());
        assertEquals("Hi", sms.getStringExtra("sms_body"));
        toggle.performClick();
        for (int button : buttons) {
            assertEquals(View.INVISIBLE, activity.findViewById(button).getVisibility());
        }
        // Delete finishes the screen and removes the row with the saved id from the table.
        activity.findViewById(R.id.delete_button).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(store().getAll("GenerateHistory").stream().noneMatch(entry -> entry.getId() == id));
    }

    @Test
    public void resultDrawsBarcodesAndTitlesAMissingEntryAsText() throws Exception {
        // The five-argument entry ends in 1, so the result screen draws a CODE_128 into the
        // barcode view and hides the QR view.
        ResultActivity barcode = result(new ColorItem("x", "Text", "", "ABC-123", 1), 0);
        ImageView wide = barcode.findViewById(IdRes.P);
        awaitCode(wide, "CODE_128", "ABC-123");
        View toolbar = barcode.findViewById(R.id.toolbar);
        // Compares window positions so the barcode's top edge must sit at or below the toolbar's
        // bottom edge, not under it.
        int[] image = new int[2], bar = new int[2];
        wide.getLocationInWindow(image);
        toolbar.getLocationInWindow(bar);
        assertTrue(image[1] >= bar[1] + toolbar.getHeight());
        assertEquals(View.GONE, barcode.findViewById(IdRes.Q).getVisibility());
        // With no extras at all, the screen still opens and titles itself "Text", without the
        // two-space prefix used for real entries.
        ResultActivity empty = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertEquals("Text", empty.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void resultActionOpensWhatTheTypeSays() {
        Intent view = action("URL", "https://example.com");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com"), view.getData());
        Intent mail = action("Email", "mailto:a@example.com");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:a@example.com"), mail.getData());
        // A Wi-Fi entry only opens the system Wi-Fi settings; the network fields in the content
        // are not passed on.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, action("Wi-Fi", "WIFI:T:WPA;S:Home;P:pw;;").getAction());
        // vCard lines are mapped to contact insert extras: N to name, ORG to company and TEL to
        // phone.
        Intent contact = action("Contact", "BEGIN:VCARD\nVERSION:3.0\nN:Doe;Jane\nORG:Acme\nTEL:555\nEND:VCARD");
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("Doe;Jane", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("Acme", contact.getStringExtra(ContactsContract.Intents.Insert.COMPANY));
        assertEquals("555", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // A field missing from the vCard comes through as an empty string, not null.
        assertEquals("", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
    }

    @Test
    public void appPickerListsSectionsAndReturnsTheTappedPackage() {
        // Installs two packages whose labels sort in reverse of insertion order, so the picker's
        // sorting is visible.
        for (String label : new String[]{"zebra", "maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + label;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        InstalledAppActivity activity = Robolectric.buildActivity(InstalledAppActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.list);
        shadowOf(Looper.getMainLooper()).idle();
        TextView scroller = activity.findViewById(IdRes.fastScroller);
        // Touching the bottom of the fast scroller shows the last section letter, "Z", from
        // "zebra".
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, scroller.getHeight(), 0));
        assertEquals("Z", scroller.getText().toString());
        View row = null;
        // Searches the bound rows for the "maps" label. If no row matches, row stays null and the
        // click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtLabel)).getText().toString().equals("maps")) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.rootLayout).performClick();
        // Tapping a row returns RESULT_OK with the package name in the "PackageName" extra and
        // finishes the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("com.example.maps", shadowOf(activity).getResultIntent().getStringExtra("PackageName"));
        assertTrue(activity.isFinishing());

        // A list emptied after its rows were bound leaves a blank row that returns nothing.
        InstalledAppActivity picker = Robolectric.buildActivity(InstalledAppActivity.class).setup().get();
        ArrayList<InstalledApp> apps = new ArrayList<>(List.of(new InstalledApp("maps", "com.example.maps", null)));
        list = picker.findViewById(IdRes.list);
        // The adapter gets a list this test owns, so the list can be emptied after its rows have
        // been bound.
        list.setAdapter(new InstalledAppAdapter(apps, picker));
        shadowOf(Looper.getMainLooper()).idle();
        apps.clear();
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.txtLabel)).getText().toString());
        list.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        // Tapping the blank row sets no result intent at all.
        assertNull(shadowOf(picker).getResultIntent());
    }
}
