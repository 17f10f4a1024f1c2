/*
 * Stand-in for the nosetrap storage library's Pojo store (not served here): objects kept by key as
 * Gson JSON in a SQLite table (database "nosetrap_pojo"). Written from PredictionsUtilT and
 * PredictionCache: isExist(key), insertOrUpdate(key, object or list), get(key, Class) (array
 * classes too), delete(key). Dates are kept as epoch milliseconds, so an object comes back as it
 * was written. get returns null for a missing key and throws when the JSON does not fit the class.
 */
package com.nosetrap.storage.pojo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializer;

import java.util.Date;

public class Pojo {
    private static final String TABLE = "pojo";

    private final SQLiteOpenHelper helper;
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(d.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (j, t, c) -> new Date(j.getAsLong()))
            .serializeSpecialFloatingPointValues()
            .create();

    public Pojo(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                "nosetrap_pojo", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (pojo_key TEXT PRIMARY KEY NOT NULL, pojo_json TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public boolean isExist(String key) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"pojo_key"}, "pojo_key = ?",
                new String[]{key}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /** Stores the object (a list too) under the key, replacing what was there. */
    public void insertOrUpdate(String key, Object object) {
        ContentValues values = new ContentValues();
        values.put("pojo_key", key);
        values.put("pojo_json", gson.toJson(object));
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The object stored under the key, read as the class; null when there is none. */
    public <T> T get(String key, Class<T> type) {
        String json;
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"pojo_json"}, "pojo_key = ?",
                new String[]{key}, null, null, null)) {
            if (!c.moveToFirst()) return null;
            json = c.getString(0);
        }
        return gson.fromJson(json, type);
    }

    public void delete(String key) {
        helper.getWritableDatabase().delete(TABLE, "pojo_key = ?", new String[]{key});
    }
}
