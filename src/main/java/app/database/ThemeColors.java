/*
 * Reads the user's chosen accent and primary colors from the default SharedPreferences, using keys
 * from string resources and falling back to the resource colors when nothing is stored.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.pa.skycandy.R;

public abstract class ThemeColors {
    public static int getAccentColor(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.pref_color_accent_key);
        int defaultColor = ContextCompat.getColor(context, R.color.colorAccent);
        // getInt throws ClassCastException if a non-int value is stored under this key.
        return prefs.getInt(key, defaultColor);
    }

    public static int getPrimaryColor(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.pref_color_primary_key);
        int defaultColor = ContextCompat.getColor(context, R.color.colorPrimary);
        return prefs.getInt(key, defaultColor);
    }
}
