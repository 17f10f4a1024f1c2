/*
 * Writes debug and error lines to the Android log under one fixed tag, formatting each message as
 * caller tag, function and text; the DEBUGLOG constant switches both off.
 */
package com.pa.skycandy.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil::";
    private static final boolean DEBUGLOG = true;

    public static void writeLogDebug(String Tag, String Func, String Message) {
        if (DEBUGLOG) {
            Log.d(TAG, Tag + ":" + Func + ": " + Message);
        }
    }


    public static void writeLogError(String Tag, String Func, String Message) {
        if (DEBUGLOG) {
            Log.e(TAG, Tag + ":" + Func + ": " + Message);
        }
    }

}
