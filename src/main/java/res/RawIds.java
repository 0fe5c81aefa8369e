/*
 * Holds the crack sound's raw resource id as a constant.
 */
package res;

import com.examples.coloringbookadminpanel.R;

/** Sounds of the prank tools. */
public final class RawIds {
    @androidx.annotation.RawRes
    public static final int crack_sound = R.raw.crack_sound;
}
