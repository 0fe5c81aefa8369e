package app.qrcode;

import android.content.Context;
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
        if (mode == 1) {
            view.setImageResource(DrawableIds.d);
            saveItem.setVisible(false);
        } else {
            clearPreview(view, saveItem);
        }
    }

    public static void clearPreview(ImageView view, MenuItem saveItem) {
        view.setImageDrawable(null);
        saveItem.setVisible(false);
    }

    public static void notifyImageSaved(Context context) {
        showToast(context, context.getString(R.string.image_saved));
    }

    public static String getDatabaseName() {
        return "history.db";
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isValidPhoneNumber(String number) {
        return number != null && Patterns.PHONE.matcher(number).matches();
    }
}
