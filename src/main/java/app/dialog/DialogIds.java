/*
 * Constant view ids that dialog layouts share, so code can look up the same views in any of those
 * layouts.
 */
package app.dialog;

import androidx.annotation.IdRes;

import com.examples.coloringbookadminpanel.R;

/**
 * Views that every DialogLayouts layout holds.
 */
public final class DialogIds {
    @IdRes
    public static final int ICON = R.id.dialog_icon;
    @IdRes
    public static final int TITLE = R.id.dialog_title;
    @IdRes
    public static final int SUBTITLE = R.id.dialog_subtitle;
    @IdRes
    public static final int BODY = R.id.dialog_body;
    @IdRes
    public static final int BODY_LAYOUT = R.id.dialog_body_layout;
    @IdRes
    public static final int PRIMARY_BUTTON = R.id.dialog_primary_button;
    @IdRes
    public static final int SECONDARY_BUTTON = R.id.dialog_secondary_button;
    @IdRes
    public static final int TERTIARY_BUTTON = R.id.dialog_tertiary_button;
}
