/*
 * Holds the fire tool's frame-animation drawable id as a constant.
 */
package res;

import com.examples.coloringbookadminpanel.R;

/** Frame animations of the fire tool. */
public final class AnimatedDrawables {
    @androidx.annotation.DrawableRes
    public static final int flame_animation = R.drawable.flame_animation;
}
