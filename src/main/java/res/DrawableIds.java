package res;

import com.examples.coloringbookadminpanel.R;

/** Placeholder and per-type icons. */
public final class DrawableIds {
    @androidx.annotation.DrawableRes
    public static final int d = R.drawable.barcode_placeholder;
    @androidx.annotation.DrawableRes
    public static final int t = R.drawable.ic_type_text;
    @androidx.annotation.DrawableRes
    public static final int s = R.drawable.ic_type_sms;
    @androidx.annotation.DrawableRes
    public static final int l = R.drawable.ic_type_phone;
}
