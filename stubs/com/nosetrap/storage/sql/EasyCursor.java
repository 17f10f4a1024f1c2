/*
 * Stand-in for the nosetrap storage library's EasyCursor (not served here): a query result whose
 * rows iterate(listener) visits in order, with getString(columnName) for the current row.
 */
package com.nosetrap.storage.sql;

import android.database.Cursor;

public class EasyCursor {
    private final Cursor cursor;

    EasyCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /** Calls the listener once per row, from the first. */
    public void iterate(IterateListener listener) {
        if (cursor.moveToFirst()) {
            do {
                listener.onNext(this);
            } while (cursor.moveToNext());
        }
    }

    /** The current row's value of the named column (null for SQL NULL). */
    public String getString(String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    public int getCount() {
        return cursor.getCount();
    }
}
