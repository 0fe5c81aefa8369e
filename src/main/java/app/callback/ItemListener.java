/*
 * Callback for an ItemScope and a list of string items.
 */
package app.callback;

import java.util.List;

import scope.ItemScope;

public interface ItemListener {
    void onItems(ItemScope scope, List<String> items);
}
