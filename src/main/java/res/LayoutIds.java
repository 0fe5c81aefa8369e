/*
 * Layout ids as constants, some under single letters (m, l, j) and the rest under names close to
 * their files. Callers use these in place of R.layout, so renaming a layout file means changing
 * the matching line here.
 */
package res;

import com.examples.coloringbookadminpanel.R;

/** Layouts of the screens. */
public final class LayoutIds {
    @androidx.annotation.LayoutRes
    public static final int m = R.layout.activity_text;
    @androidx.annotation.LayoutRes
    public static final int l = R.layout.activity_sms;
    @androidx.annotation.LayoutRes
    public static final int phone = R.layout.activity_phone;
    @androidx.annotation.LayoutRes
    public static final int j = R.layout.activity_result;
    @androidx.annotation.LayoutRes
    public static final int history = R.layout.activity_history;
    @androidx.annotation.LayoutRes
    public static final int installedApps = R.layout.activity_installed_apps;
    @androidx.annotation.LayoutRes
    public static final int toolsMain = R.layout.activity_tools_main;
    @androidx.annotation.LayoutRes
    public static final int activity_crack_touch = R.layout.activity_crack_touch;
    /**
     * broken_screen_overlay is a layout for an overlay, not an activity layout.
     */
    @androidx.annotation.LayoutRes
    public static final int broken_screen_overlay = R.layout.broken_screen_overlay;
    @androidx.annotation.LayoutRes
    public static final int activity_fire = R.layout.activity_fire;
    @androidx.annotation.LayoutRes
    public static final int settings = R.layout.activity_settings;
}
