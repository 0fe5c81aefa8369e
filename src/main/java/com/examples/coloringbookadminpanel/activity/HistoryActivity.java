/*
 * Shows the history as a two-column grid, reading one table at a time. The tab position picks the
 * table, and any tab switch or return to the screen reloads it from a new HistoryStore. Taps on
 * the icon or the card open ResultActivity with the entry and the tab, and the menu tap toggles
 * the entry in selectedItems and redraws that card.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.ImageItemAdapter;
import app.history.HistoryStore;
import app.listener.HistoryListener;
import app.qrcode.QrUtils;

import lib.kingja.switchbutton.SwitchMultiButton;

import model.ColorItem;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

/**
 * The saved codes: GenerateHistory on the first tab, ScanHistory on the second. A tap opens the
 * entry in ResultActivity; the overflow menu selects or deselects the card.
 */
public class HistoryActivity extends BaseActivity implements HistoryListener {
    /**
     * Indexed by tab: position 0 is GenerateHistory and position 1 is ScanHistory, matching the
     * order of the tab labels.
     */
    private static final String[] TABLES = {"GenerateHistory", "ScanHistory"};
    /**
     * This is the list handed to the adapter, and openResult reads entries from it by position.
     */
    private final ArrayList<ColorItem> items = new ArrayList<>();
    /**
     * Shared with the adapter so that it can draw the selected state.
     */
    private final ArrayList<ColorItem> selectedItems = new ArrayList<>();
    private ImageItemAdapter adapter;
    /**
     * Starts on the first tab, so GenerateHistory is shown first.
     */
    private int tab = 0;

    private void loadItems() {
        // Reads the whole table again each time, newest first.
        adapter.replaceItems(HistoryStore.create(appContext, QrUtils.getDatabaseName()).getAll(TABLES[tab]));
    }

    private void openResult(int position) {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("item_click_data", items.get(position));
        // Passes the tab so that ResultActivity knows which table the entry came from.
        intent.putExtra("switchbtn_position", tab);
        startActivity(intent);
    }

    @Override
    public void onIconClicked(int position) {
        openResult(position);
    }

    @Override
    public void onItemClicked(int position) {
        openResult(position);
    }

    @Override
    public void onMenuClicked(int position, ColorItem item) {
        // remove returns false when the entry was not selected, so it is added; a second tap on
        // the same card removes it.
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        // Redraws only that card, not the whole list.
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.history);
        setToolbar(findViewById(IdRes.a0));
        setTitleRes(StringRes.history);
        // The tab labels set here keep the same order as TABLES.
        SwitchMultiButton tabs = findViewById(IdRes.X);
        tabs.setText(getString(StringRes.generated), getString(StringRes.scanned));
        // A switch changes the tab and reloads the list.
        tabs.setOnSwitchListener((position, tabText) -> {
            tab = position;
            loadItems();
        });
        RecyclerView list = findViewById(IdRes.list);
        // Two columns.
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // The activity serves as both the context and the listener for taps.
        adapter = new ImageItemAdapter(items, selectedItems, this, this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Entries deleted on the result screen leave the list here.
        loadItems();
    }
}
