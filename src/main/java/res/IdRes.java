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
    @androidx.annotation.IdRes
    public static final int Q = R.id.qr_image;
    @androidx.annotation.IdRes
    public static final int P = R.id.barcode_image;
    @androidx.annotation.IdRes
    public static final int X = R.id.mode_switch;
    @androidx.annotation.IdRes
    public static final int N = R.id.action_save;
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
}
