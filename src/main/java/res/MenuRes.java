/*
 * Holds the single menu id, b, which points to the save menu.
 */
package res;

import com.examples.coloringbookadminpanel.R;

/** Menus of the screens. */
public final class MenuRes {
    @androidx.annotation.MenuRes
    public static final int b = R.menu.menu_save;
}
