package res;

import com.examples.coloringbookadminpanel.R;

/** Texts of the screens: entry types, labels and messages. */
public final class StringRes {
    @androidx.annotation.StringRes
    public static final int S = R.string.type_text;
    @androidx.annotation.StringRes
    public static final int M = R.string.type_sms;
    @androidx.annotation.StringRes
    public static final int T = R.string.type_phone;
    @androidx.annotation.StringRes
    public static final int L = R.string.tab_qr;
    @androidx.annotation.StringRes
    public static final int q = R.string.tab_barcode;
    @androidx.annotation.StringRes
    public static final int m = R.string.saving;
    @androidx.annotation.StringRes
    public static final int K = R.string.label_phone;
    @androidx.annotation.StringRes
    public static final int F = R.string.label_message;
    @androidx.annotation.StringRes
    public static final int z = R.string.error;
}
