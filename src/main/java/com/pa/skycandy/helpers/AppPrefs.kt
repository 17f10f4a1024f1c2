/*
 * Reads the stored free-user prediction from a private SharedPreferences file by parsing the JSON
 * under FREE_PREDICTION with Gson, so a missing entry yields a null string and Gson returns null.
 */
package com.pa.skycandy.helpers

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.pa.skycandy.model.FreePrediction

class AppPrefs(context: Context) {

    companion object {
        const val TAG = "AppPrefs"
        const val USER_PREFS = "SKYCANDY_PREFS"
    }
    private val appSharedPrefs: SharedPreferences = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE)

    fun getFreeUserPrediction(): FreePrediction? {
        val json: String? = appSharedPrefs.getString("FREE_PREDICTION", null)
        return Gson().fromJson(json, FreePrediction::class.java)
    }
}
