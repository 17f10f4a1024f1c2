/*
 * Stand-in for the nosetrap storage library's CursorCallback (not served here): receives the
 * result of DatabaseHandler.query, before query returns.
 */
package com.nosetrap.storage.sql;

public interface CursorCallback {
    void onCursorQueried(EasyCursor cursor);
}
