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
}
