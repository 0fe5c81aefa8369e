/*
 * Drawable ids of the crack overlay image, one for portrait and one for landscape.
 */
package res;

import com.examples.coloringbookadminpanel.R;

/** Images of the crack overlay. */
public final class Drawables {
    @androidx.annotation.DrawableRes
    public static final int crack_portrait = R.drawable.crack_portrait;
    @androidx.annotation.DrawableRes
    public static final int crack_landscape = R.drawable.crack_landscape;
}
