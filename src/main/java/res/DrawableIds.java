/*
 * One drawable id per content type, plus a placeholder, each under a one-letter constant. Callers
 * use the letter, so the pairing here alone decides which icon a type gets. The letters are local
 * to this class: c here is the event icon, while AppIconIds.c is the text icon.
 */
package res;

import com.examples.coloringbookadminpanel.R;

/** Placeholder and per-type icons. */
public final class DrawableIds {
    /**
     * d is the barcode placeholder, not a type icon.
     */
    @androidx.annotation.DrawableRes
    public static final int d = R.drawable.barcode_placeholder;
    /**
     * t and s hold the same icons that AppIconIds stores as c and b.
     */
    @androidx.annotation.DrawableRes
    public static final int t = R.drawable.ic_type_text;
    @androidx.annotation.DrawableRes
    public static final int n = R.drawable.ic_type_email;
    @androidx.annotation.DrawableRes
    public static final int s = R.drawable.ic_type_sms;
    @androidx.annotation.DrawableRes
    public static final int u = R.drawable.ic_type_url;
    @androidx.annotation.DrawableRes
    public static final int l = R.drawable.ic_type_phone;
    @androidx.annotation.DrawableRes
    public static final int i = R.drawable.ic_type_contact;
    @androidx.annotation.DrawableRes
    public static final int p = R.drawable.ic_type_spotify;
    @androidx.annotation.DrawableRes
    public static final int m = R.drawable.ic_type_play_store;
    @androidx.annotation.DrawableRes
    public static final int h = R.drawable.ic_type_product;
    @androidx.annotation.DrawableRes
    public static final int v = R.drawable.ic_type_wifi;
    @androidx.annotation.DrawableRes
    public static final int r = R.drawable.ic_type_youtube;
    @androidx.annotation.DrawableRes
    public static final int w = R.drawable.ic_type_facebook;
    /**
     * c is the event icon here; the letters do not follow the type names.
     */
    @androidx.annotation.DrawableRes
    public static final int c = R.drawable.ic_type_event;
    @androidx.annotation.DrawableRes
    public static final int y = R.drawable.ic_type_search;
    @androidx.annotation.DrawableRes
    public static final int x = R.drawable.ic_type_twitter;
    @androidx.annotation.DrawableRes
    public static final int f = R.drawable.ic_type_instagram;
    @androidx.annotation.DrawableRes
    public static final int k = R.drawable.ic_type_whatsapp;
    /**
     * The order from t to o matches the order of the type names in StringRes.
     */
    @androidx.annotation.DrawableRes
    public static final int o = R.drawable.ic_type_location;
}
