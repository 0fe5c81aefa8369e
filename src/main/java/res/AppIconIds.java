/*
 * Two drawable ids as constants: c points to the text-type icon and b to the SMS-type icon.
 */
package res;

import com.examples.coloringbookadminpanel.R;

/** Icons stored with the history entries that the code screens save. */
public final class AppIconIds {
    @androidx.annotation.DrawableRes
    public static final int c = R.drawable.ic_type_text;
    @androidx.annotation.DrawableRes
    public static final int b = R.drawable.ic_type_sms;
}
