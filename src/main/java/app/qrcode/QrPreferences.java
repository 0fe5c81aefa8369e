/*
 * Reads the code screens' settings from a private SharedPreferences file.
 */
package app.qrcode;

import android.content.Context;
import android.content.SharedPreferences;

/** The code screens' stored settings. */
public class QrPreferences {
    /**
     * SettActivity writes to the same file name and key, so both must stay the same in the two
     * places.
     */
    public static final String NAME = "qr_preferences";
    public static final String DARK_THEME = "dark_theme";
    private final SharedPreferences preferences;

    public QrPreferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isDarkTheme() {
        // If the key was never stored, this returns false, so the light theme is the default.
        return preferences.getBoolean(DARK_THEME, false);
    }
}
