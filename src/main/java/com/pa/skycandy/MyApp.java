/*
 * Sets up StrictMode and Realm at startup, loads the saved theme and supplies a WorkManager
 * configuration that logs at INFO and above. The static theme and userSetTheme fields mirror keys
 * in the default SharedPreferences: setTheme writes both and raises a changed-now flag, while
 * loadTheme, run from onCreate, reads them back and clears that flag.
 */
package com.pa.skycandy;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;

import io.realm.Realm;

public class MyApp extends Application implements Configuration.Provider {
    public static int theme;
    public static boolean userSetTheme;

    public static boolean isUserSetTheme() {
        return userSetTheme;
    }

    public static int getThemeMode() {
        return theme;
    }
    public static void setTheme(Context context, int mode,boolean userSet) {
        // Any mode other than 0 or 1, for example 2, is dropped silently: nothing is saved and the
        // static fields keep their old values.
        if (mode != 0 && mode != 1) return;

        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putInt("prefsTheme", mode);
        sp.putBoolean("USER_SET_THEME", userSet);
        sp.putBoolean("THEME_CHANGED_NOW", true);
        // apply writes in the background, but the statics below are set at once, so code in this
        // process sees the new mode immediately.
        sp.apply();
        theme = mode;
        userSetTheme = userSet;
    }


    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build()
        );
        // Realm is initialised before loadTheme so it is ready before any later startup code uses
        // it.
        Realm.init(this);
        loadTheme();
    }
    public final void loadTheme() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        theme = sp.getInt("prefsTheme",0);
        userSetTheme = sp.getBoolean("USER_SET_THEME",false);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("THEME_CHANGED_NOW",false);
        editor.apply();
    }
}
