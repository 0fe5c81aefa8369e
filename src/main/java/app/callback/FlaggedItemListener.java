/*
 * Callback for an ItemScope, a list of string items and a boolean flag.
 */
package app.callback;

import java.util.List;

import scope.ItemScope;

public interface FlaggedItemListener {
    void onItems(ItemScope scope, List<String> items, boolean flag);
}
