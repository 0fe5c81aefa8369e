/*
 * Callback that receives a DetailScope together with a list of string items.
 */
package app.callback;

import java.util.List;

import scope.DetailScope;

public interface DetailListener {
    void onDetails(DetailScope scope, List<String> items);
}
