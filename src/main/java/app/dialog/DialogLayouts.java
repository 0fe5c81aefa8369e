/*
 * Names the horizontal and vertical dialog layout resources that ButtonDialog.ButtonOrientation
 * chooses between.
 */
package app.dialog;

import androidx.annotation.LayoutRes;

import com.examples.coloringbookadminpanel.R;

public final class DialogLayouts {
    @LayoutRes
    public static final int HORIZONTAL_LAYOUT = R.layout.qr_dialog_horizontal_layout;
    @LayoutRes
    public static final int VERTICAL_LAYOUT = R.layout.qr_dialog_vertical_layout;
}
