/*
 * Constants holding view and menu item ids from R.id. The annotation is fully qualified because
 * the class's own name, IdRes, shadows androidx.annotation.IdRes here. Each value comes from the
 * generated R class, so every id must exist in some layout or menu resource or the build fails.
 */
package res;

import com.examples.coloringbookadminpanel.R;

/** View and menu item ids of the screens. */
public final class IdRes {
    @androidx.annotation.IdRes
    public static final int a0 = R.id.toolbar;
    @androidx.annotation.IdRes
    public static final int x = R.id.content_text;
    @androidx.annotation.IdRes
    public static final int w = R.id.input_layout;
    /**
     * Q is the QR image and P the barcode image: one view for each ColorItem mode.
     */
    @androidx.annotation.IdRes
    public static final int Q = R.id.qr_image;
    @androidx.annotation.IdRes
    public static final int P = R.id.barcode_image;
    /**
     * x holds content_text and X holds mode_switch; the names differ only in case, so a wrong
     * capital silently picks another view.
     */
    @androidx.annotation.IdRes
    public static final int X = R.id.mode_switch;
    @androidx.annotation.IdRes
    public static final int N = R.id.action_save;
    /**
     * d0 and b0 are the two inputs whose labels are StringRes.K and StringRes.F.
     */
    @androidx.annotation.IdRes
    public static final int d0 = R.id.phone_input;
    @androidx.annotation.IdRes
    public static final int b0 = R.id.message_input;
    @androidx.annotation.IdRes
    public static final int z = R.id.image_container;
    @androidx.annotation.IdRes
    public static final int list = R.id.list;
    @androidx.annotation.IdRes
    public static final int fastScroller = R.id.fast_scroller;
    /**
     * From here on the button constants keep the names of their R.id entries, unlike the lettered
     * constants above.
     */
    @androidx.annotation.IdRes
    public static final int textButton = R.id.textButton;
    @androidx.annotation.IdRes
    public static final int phoneButton = R.id.phoneButton;
    @androidx.annotation.IdRes
    public static final int historyButton = R.id.historyButton;
    @androidx.annotation.IdRes
    public static final int smsButton = R.id.smsButton;
    @androidx.annotation.IdRes
    public static final int crackTouchButton = R.id.crackTouchButton;
    @androidx.annotation.IdRes
    public static final int sensorButton = R.id.sensorButton;
    @androidx.annotation.IdRes
    public static final int fireButton = R.id.fireButton;
    @androidx.annotation.IdRes
    public static final int electricButton = R.id.electricButton;
    @androidx.annotation.IdRes
    public static final int settingsButton = R.id.settingsButton;
    /**
     * touch_layout, crack_image and fire_container keep the resource's snake_case name, while
     * flameCount and darkTheme are camel-cased versions of flame_count and dark_theme.
     */
    @androidx.annotation.IdRes
    public static final int touch_layout = R.id.touch_layout;
    @androidx.annotation.IdRes
    public static final int crack_image = R.id.crack_image;
    @androidx.annotation.IdRes
    public static final int fire_container = R.id.fire_container;
    @androidx.annotation.IdRes
    public static final int difficulty = R.id.difficulty;
    @androidx.annotation.IdRes
    public static final int flameCount = R.id.flame_count;
    @androidx.annotation.IdRes
    public static final int sound = R.id.sound;
    @androidx.annotation.IdRes
    public static final int darkTheme = R.id.dark_theme;
}
