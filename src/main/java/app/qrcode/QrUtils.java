/*
 * Stateless helpers used by the code screens. They cover preview reset, toasts and logging, input
 * checks, parsing of key:value text, and starting outside screens for Wi-Fi, calendar, web search
 * and the clipboard. Every outside screen goes through start, which adds NEW_TASK and logs a
 * missing handler instead of crashing.
 */
package app.qrcode;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.examples.coloringbookadminpanel.R;

import res.DrawableIds;

/** Helpers shared by the code screens. */
public final class QrUtils {
    private static final String TAG = "QrUtils";

    private QrUtils() {
    }

    /** Clears the preview of the given mode: the barcode view goes back to its placeholder. */
    public static void clearModePreview(ImageView view, MenuItem saveItem, int mode) {
        // Mode 1 shows DrawableIds.d instead of an empty view; every other mode is blanked by
        // clearPreview.
        if (mode == 1) {
            view.setImageResource(DrawableIds.d);
            saveItem.setVisible(false);
        } else {
            clearPreview(view, saveItem);
        }
    }

    public static void clearPreview(ImageView view, MenuItem saveItem) {
        // A null drawable clears the image, and hiding save keeps an empty preview from being
        // saved.
        view.setImageDrawable(null);
        saveItem.setVisible(false);
    }

    public static void notifyImageSaved(Context context) {
        showToast(context, context.getString(R.string.image_saved));
    }

    public static String getDatabaseName() {
        // Every screen opens HistoryStore under this one name, so they all share a single
        // database.
        return "history.db";
    }

    public static void logException(Exception e) {
        // String.valueOf turns a null message into "null", so the log call still gets a string.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(CharSequence text) {
        // Whitespace counts as content: " " is not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isValidPhoneNumber(String number) {
        // Needs a whole match of Patterns.PHONE; null counts as invalid.
        return number != null && Patterns.PHONE.matcher(number).matches();
    }

    /** From Android 10 on, apps may no longer join a network themselves. */
    public static boolean isWifiSettingsRequired() {
        // Compares against API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void openWifiSettings(Context context) {
        // Goes through start, so a device without that settings screen only logs.
        start(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /** The text between start and the next end (or the content's end); null without start. */
    public static String extractValue(String content, String start, String end) {
        // Takes the first occurrence of start and ignores any later ones.
        int from = content.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = content.indexOf(end, from);
        // For "SUMMARY:Party\nLOCATION:Hall" and start "SUMMARY:", from becomes 8 and to becomes
        // 13, giving "Party"; for "LOCATION:" there is no newline after it, so the value runs to
        // the end: "Hall".
        return content.substring(from, to < 0 ? content.length() : to);
    }

    /** Adds the network (WEP, WPA or open) and switches to it. */
    public static void connectToWifi(Context context, String networkType, String ssid, String password, boolean isHidden) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID wrapped in double quotes for a plain-text name.
        config.SSID = "\"" + ssid + "\"";
        config.hiddenSSID = isHidden;
        // An empty password, or the type "nopass" in any case, makes an open network with no key
        // management.
        if (isEmpty(password) || "nopass".equalsIgnoreCase(networkType)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if ("WEP".equalsIgnoreCase(networkType)) {
            // The WEP key goes in slot 0, quoted, and uses KeyMgmt.NONE as WEP does.
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // Any other type is treated as a WPA passphrase, quoted as a plain-text key.
            config.preSharedKey = "\"" + password + "\"";
        }
        // Uses the application context to look up the Wi-Fi service.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int networkId = wifiManager.addNetwork(config);
        // The steps run in order: drop the current link, enable only the new network (true
        // disables the others), then connect.
        wifiManager.disconnect();
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
    }

    /** Opens the calendar's new event screen with the fields of a VEVENT's body. */
    public static void openTrimmedContent(Context context, String event) {
        // Each field reads from its key up to the next newline, so one line of the event holds one
        // value; a key that is missing passes null for that extra.
        start(context, new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, extractValue(event, "SUMMARY:", "\n"))
                .putExtra(CalendarContract.Events.EVENT_LOCATION, extractValue(event, "LOCATION:", "\n"))
                .putExtra(CalendarContract.Events.DESCRIPTION, extractValue(event, "DESCRIPTION:", "\n")));
    }

    /** Searches the web for the content. */
    public static void openContent(Context context, String content) {
        // The whole content becomes the query, with no trimming or parsing.
        start(context, new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, content));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is both the clip's label and its data.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    private static void start(Context context, Intent intent) {
        try {
            // NEW_TASK lets start run from a non-activity context such as the application context.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // A missing handler is logged and nothing opens, so callers get no signal.
            logException(e);
        }
    }
}
