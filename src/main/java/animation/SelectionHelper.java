/*
 * Static helpers that switch a view's activated state and its visibility.
 */
package animation;

import android.view.View;

/** Shows the selection state of a toggle and the views that it reveals. */
public final class SelectionHelper {
    private SelectionHelper() {
    }

    /** Marks the toggle active or not; returns the state it now has. */
    public static boolean toggle(View toggle, boolean active) {
        toggle.setActivated(active);
        // Reads the state back from the view rather than echoing the argument.
        return toggle.isActivated();
    }

    public static void show(View view) {
        // Makes the view visible and lets it take its place in the layout.
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view but keeps its place in the layout. */
    public static void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
