/*
 * Exposes the item_id view ID resource as a public constant.
 */
package app.ids;

import androidx.annotation.IdRes;

import com.examples.coloringbookadminpanel.R;

public final class ItemIds {
    @IdRes
    public static final int ITEM_ID = R.id.item_id;
}
