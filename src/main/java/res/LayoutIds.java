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
}
