/*
 * Callback for a success flag and two lists of string items.
 */
package app.callback;

import java.util.List;

public interface ResultListener {
    void onResult(boolean success, List<String> items, List<String> otherItems);
}
