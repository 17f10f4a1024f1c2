/*
 * Stand-in for the nosetrap storage library's DatabaseHandler (not served here): a SQLite database
 * of the given name. Written from PredictionsUtilT and PredictionCache:
 * createTable(name, columns, null) (if it does not exist yet; every column TEXT unless types are
 * given), insert(table, values), query(callback, table, columns) (the callback runs before query
 * returns; the cursor is closed afterwards). Table and column names are quoted identifiers; the
 * values always go in as parameters.
 */
package com.nosetrap.storage.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler {
    private final SQLiteOpenHelper helper;

    public DatabaseHandler(Context context, String databaseName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static String quote(String identifier) {
        if (identifier == null || identifier.isEmpty()) throw new IllegalArgumentException("empty SQL name");
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** Creates the table if it does not exist; columnTypes (same length as columns) may be null for TEXT. */
    public void createTable(String tableName, String[] columns, String[] columnTypes) {
        if (columns == null || columns.length == 0) throw new IllegalArgumentException("a table needs columns");
        if (columnTypes != null && columnTypes.length != columns.length) {
            throw new IllegalArgumentException("columnTypes must match columns");
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName)).append(" (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) sql.append(", ");
            String type = columnTypes == null || columnTypes[i] == null ? "TEXT" : columnTypes[i];
            if (!type.matches("[A-Za-z ]+")) throw new IllegalArgumentException("bad column type " + type);
            sql.append(quote(columns[i])).append(' ').append(type);
        }
        sql.append(')');
        helper.getWritableDatabase().execSQL(sql.toString());
    }

    /** Inserts a row; returns its row id, or -1 on failure. */
    public long insert(String tableName, ContentValues values) {
        return helper.getWritableDatabase().insert(quote(tableName), null, values);
    }

    /** Queries the columns of every row and hands the result to the callback, then closes it. */
    public void query(CursorCallback callback, String tableName, String[] columns) {
        String[] quoted = null;
        if (columns != null) {
            quoted = new String[columns.length];
            for (int i = 0; i < columns.length; i++) quoted[i] = quote(columns[i]) + " AS " + quote(columns[i]);
        }
        try (Cursor c = helper.getReadableDatabase().query(quote(tableName), quoted, null, null, null, null, null)) {
            callback.onCursorQueried(new EasyCursor(c));
        }
    }
}
