/*
 * Stand-in for the nosetrap storage library's IterateListener (not served here): called by
 * EasyCursor.iterate once per row (PredictionsUtilT.clear, PredictionCache.KeysCallback).
 */
package com.nosetrap.storage.sql;

public interface IterateListener {
    void onNext(EasyCursor cursor);
}
