/*
 * Callback from the history list for taps on a card, identified by its adapter position.
 */
package app.listener;

import model.ColorItem;

/** Taps on a history card: its icon, the card itself, and its overflow menu. */
public interface HistoryListener {
    void onIconClicked(int position);

    void onItemClicked(int position);

    /**
     * Also gets the entry itself, so the receiver needs no lookup by position.
     */
    void onMenuClicked(int position, ColorItem item);
}
