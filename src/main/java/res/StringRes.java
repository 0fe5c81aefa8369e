/*
 * String ids as constants: entry-type names, detail labels, tab titles and status and dialog
 * texts. The annotation is fully qualified because the class name shadows
 * androidx.annotation.StringRes.
 */
package res;

/** Texts of the screens: entry types, detail labels and messages. */
public final class StringRes {
    /**
     * The type names run from S to G in the same order as the type icons in DrawableIds, although
     * the letters differ: S is type_text here, while DrawableIds.t is the text icon.
     */
    @androidx.annotation.StringRes
    public static final int S = com.examples.coloringbookadminpanel.R.string.type_text;
    @androidx.annotation.StringRes
    public static final int y = com.examples.coloringbookadminpanel.R.string.type_email;
    @androidx.annotation.StringRes
    public static final int M = com.examples.coloringbookadminpanel.R.string.type_sms;
    @androidx.annotation.StringRes
    public static final int U = com.examples.coloringbookadminpanel.R.string.type_url;
    @androidx.annotation.StringRes
    public static final int T = com.examples.coloringbookadminpanel.R.string.type_phone;
    @androidx.annotation.StringRes
    public static final int w = com.examples.coloringbookadminpanel.R.string.type_contact;
    @androidx.annotation.StringRes
    public static final int J = com.examples.coloringbookadminpanel.R.string.type_spotify;
    @androidx.annotation.StringRes
    public static final int E = com.examples.coloringbookadminpanel.R.string.type_play_store;
    @androidx.annotation.StringRes
    public static final int s = com.examples.coloringbookadminpanel.R.string.type_product;
    @androidx.annotation.StringRes
    public static final int V = com.examples.coloringbookadminpanel.R.string.type_wifi;
    @androidx.annotation.StringRes
    public static final int Q = com.examples.coloringbookadminpanel.R.string.type_youtube;
    @androidx.annotation.StringRes
    public static final int X = com.examples.coloringbookadminpanel.R.string.type_facebook;
    @androidx.annotation.StringRes
    public static final int p = com.examples.coloringbookadminpanel.R.string.type_event;
    @androidx.annotation.StringRes
    public static final int H = com.examples.coloringbookadminpanel.R.string.type_search;
    @androidx.annotation.StringRes
    public static final int Y = com.examples.coloringbookadminpanel.R.string.type_twitter;
    /**
     * C, for type_x, is the only type string without a like-named ic_type_ drawable in
     * DrawableIds.
     */
    @androidx.annotation.StringRes
    public static final int C = com.examples.coloringbookadminpanel.R.string.type_x;
    @androidx.annotation.StringRes
    public static final int r = com.examples.coloringbookadminpanel.R.string.type_instagram;
    @androidx.annotation.StringRes
    public static final int A = com.examples.coloringbookadminpanel.R.string.type_whatsapp;
    @androidx.annotation.StringRes
    public static final int G = com.examples.coloringbookadminpanel.R.string.type_location;
    @androidx.annotation.StringRes
    public static final int I = com.examples.coloringbookadminpanel.R.string.label_name;
    @androidx.annotation.StringRes
    public static final int D = com.examples.coloringbookadminpanel.R.string.label_address;
    @androidx.annotation.StringRes
    public static final int n = com.examples.coloringbookadminpanel.R.string.label_latitude;
    /**
     * Several constants differ only by case: x and X, p and P, r and R, s and S, y and Y, q and Q,
     * m and M. A wrong capital compiles fine and shows another text.
     */
    @androidx.annotation.StringRes
    public static final int x = com.examples.coloringbookadminpanel.R.string.label_longitude;
    @androidx.annotation.StringRes
    public static final int P = com.examples.coloringbookadminpanel.R.string.label_query;
    /**
     * This field is why every value in the class spells out R's full package: inside the class,
     * the simple name R means this int and hides the generated R class.
     */
    @androidx.annotation.StringRes
    public static final int R = com.examples.coloringbookadminpanel.R.string.label_note;
    /**
     * L and q are the QR and barcode tab titles, matching ColorItem's modes 0 and 1.
     */
    @androidx.annotation.StringRes
    public static final int L = com.examples.coloringbookadminpanel.R.string.tab_qr;
    @androidx.annotation.StringRes
    public static final int q = com.examples.coloringbookadminpanel.R.string.tab_barcode;
    @androidx.annotation.StringRes
    public static final int generated = com.examples.coloringbookadminpanel.R.string.tab_generated;
    @androidx.annotation.StringRes
    public static final int scanned = com.examples.coloringbookadminpanel.R.string.tab_scanned;
    @androidx.annotation.StringRes
    public static final int history = com.examples.coloringbookadminpanel.R.string.history;
    /**
     * m is the saving message and z, below, the error message.
     */
    @androidx.annotation.StringRes
    public static final int m = com.examples.coloringbookadminpanel.R.string.saving;
    /**
     * K and F label the phone and message inputs, IdRes.d0 and IdRes.b0.
     */
    @androidx.annotation.StringRes
    public static final int K = com.examples.coloringbookadminpanel.R.string.label_phone;
    @androidx.annotation.StringRes
    public static final int F = com.examples.coloringbookadminpanel.R.string.label_message;
    @androidx.annotation.StringRes
    public static final int z = com.examples.coloringbookadminpanel.R.string.error;
    /**
     * exitTitle, exitMessage, yes and no together make up an exit question with two answers.
     */
    @androidx.annotation.StringRes
    public static final int exitTitle = com.examples.coloringbookadminpanel.R.string.exit_title;
    @androidx.annotation.StringRes
    public static final int exitMessage = com.examples.coloringbookadminpanel.R.string.exit_message;
    @androidx.annotation.StringRes
    public static final int yes = com.examples.coloringbookadminpanel.R.string.yes;
    @androidx.annotation.StringRes
    public static final int no = com.examples.coloringbookadminpanel.R.string.no;
    @androidx.annotation.StringRes
    public static final int settings = com.examples.coloringbookadminpanel.R.string.settings;
}
