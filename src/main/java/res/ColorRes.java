/*
 * Two colour ids as constants. The annotation is fully qualified because this class's own name
 * shadows androidx.annotation.ColorRes.
 */
package res;

import com.examples.coloringbookadminpanel.R;

/** Colours of the result screen's icons. */
public final class ColorRes {
    @androidx.annotation.ColorRes
    public static final int d = R.color.action_icon;
    @androidx.annotation.ColorRes
    public static final int i = R.color.toolbar_icon;
}
