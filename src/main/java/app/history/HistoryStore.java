/*
 * Stores history entries in an SQLite database: one store opened by name, with two tables of the
 * same shape. Callers pick the table by name on every call, and each call opens a database, runs
 * one statement or query, and closes it again.
 */
package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.ColorItem;

/**
 * History of the codes, in the tables GenerateHistory (made here) and ScanHistory.
 */
public final class HistoryStore extends SQLiteOpenHelper {
    /**
     * onCreate builds one table for each name here, so both tables exist from the start.
     */
    private static final String[] TABLES = {"GenerateHistory", "ScanHistory"};

    private HistoryStore(Context context, String dbName) {
        // Schema version 1 with the default cursor factory; onUpgrade does nothing, so a new
        // version number would keep the old tables.
        super(context, dbName, null, 1);
    }

    public static HistoryStore create(Context context, String dbName) {
        // Uses the application context so that a store never holds on to the activity that made
        // it.
        return new HistoryStore(context.getApplicationContext(), dbName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // The table name is joined into the SQL text, so it must be one of the two names
            // above; AUTOINCREMENT ids only grow, which getAll relies on for its order.
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, details TEXT,"
                    + " type TEXT, icon TEXT, content TEXT, mode INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the entry; returns its new id. */
    public long insert(ColorItem item, String table) {
        ContentValues values = new ContentValues();
        values.put("details", item.getDetails());
        values.put("type", item.getType());
        values.put("icon", item.getImageName());
        values.put("content", item.getContent());
        values.put("mode", item.getMode());
        // try-with-resources closes the database when the insert returns.
        try (SQLiteDatabase db = getWritableDatabase()) {
            // insertOrThrow throws an SQLException instead of returning -1 when the row cannot be
            // stored.
            return db.insertOrThrow(table, null, values);
        }
    }

    public void delete(long id, String table) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Deletes by row id, and an id with no row deletes nothing.
            db.delete(table, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /** Every entry of the table, the newest first. */
    public ArrayList<ColorItem> getAll(String table) {
        ArrayList<ColorItem> items = new ArrayList<>();
        // The column order here fixes the cursor indexes 0 to 5 read below.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(table, new String[]{"id", "details", "type", "icon", "content", "mode"},
                     null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // Builds each entry from the row's columns in the same order as the query.
                items.add(new ColorItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getInt(5)));
            }
        }
        return items;
    }
}
