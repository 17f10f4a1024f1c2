/*
 * Stores one-way flags and an alert-location counter in one private SharedPreferences file, so
 * they survive app restarts. Each set or shared method writes true under its key and commits at
 * once, and each status getter reads the same key, returning false until that write has happened.
 * The location count is the only number and can be replaced or incremented. One editor, created
 * with the object, serves every write.
 */
package com.pa.skycandy.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class LocalStorage {

    // Shared preferences file name
    private static final String PREF_NAME = "Upwork Pref";

    /**
     * Keys for one-time view flags: each setXxx method stores true under its key, and the matching
     * getXxx returns false until then.
     */
    public static final String MAP_VIEW = "map_view";
    public static final String DAY_TIME_VIEW = "day_time_view";
    public static final String DATE_ROW_VIEW = "date_row_view";
    public static final String PERDICTION_VIEW = "perdiction_view";
    public static final String SUN_VIEW = "sun_view";
    public static final String TOOLBAR_VIEW = "toolbar_view";
    public static final String TOOLBAR_VIEW_DISMISSED = "toolbar_view_dismissed";
    public static final String LIVE_ROTATION_VIEW = "live_rotation_view";
    public static final String LIVE_ROTATION_VIEW_DISMISSED = "live_rotation_view_dismissed";

    /**
     * Read only by the three getAlertPurchaseLoc methods, which return false while the key is
     * absent; no method in this class writes them.
     */
    public static final String ALERT_LOC_ONE = "alert_loc_one";
    public static final String ALERT_LOC_TWO = "alert_loc_two";
    public static final String ALERT_LOC_THREE = "alert_loc_three";

    /**
     * No method in this class ever stores false under these flags, so once set they stay true.
     */
    public static final String SHARED = "No";
    public static final String EMAIL = "e";
    public static final String FACEBOOK = "t";
    public static final String TWITTER = "f";
    public static final String SMS = "s";
    public static final String RATE = "r";
    public static final String LOCATIONS = "loc";
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    /**
     * Suppresses the lint warning for calling edit() without a commit here; the editor is kept in
     * a field and each write method commits it itself.
     */
    @SuppressLint("CommitPrefEdits")
    public LocalStorage(Context context) {
        this._context = context;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // Because one editor is reused, a put left uncommitted would be written by the next commit
        // on this instance; every method here commits right after its put.
        editor = pref.edit();
    }

    public void emailShared() {
        editor.putBoolean(EMAIL, true);
        // commit() writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    public boolean emailStatus() {
        return pref.getBoolean(EMAIL, false);
    }

    public void facebookShared() {
        editor.putBoolean(FACEBOOK, true);
        editor.commit();
    }

    public boolean facebookStatus() {
        return pref.getBoolean(FACEBOOK, false);
    }

    public int getAlertLocationCount() {
        // Returns 3 while no count has been stored, and updates start from that default too.
        return pref.getInt(LOCATIONS, 3);
    }

    public boolean getAlertPurchaseLocOne() {
        return pref.getBoolean(ALERT_LOC_ONE, false);
    }

    public boolean getAlertPurchaseLocThree() {
        return pref.getBoolean(ALERT_LOC_THREE, false);
    }

    public boolean getAlertPurchaseLocTwo() {
        return pref.getBoolean(ALERT_LOC_TWO, false);
    }

    public boolean getDateRowViewStatus() {
        return pref.getBoolean(DATE_ROW_VIEW, false);
    }

    public boolean getDayTimeViewStatus() {
        return pref.getBoolean(DAY_TIME_VIEW, false);
    }

    public boolean getLiveRotationViewDismissedStatus() {
        return pref.getBoolean(LIVE_ROTATION_VIEW_DISMISSED, false);
    }

    public boolean getLiveRotationViewStatus() {
        return pref.getBoolean(LIVE_ROTATION_VIEW, false);
    }

    public boolean getMapViewStatus() {
        return pref.getBoolean(MAP_VIEW, false);
    }

    public boolean getPerdictionStatus() {
        return pref.getBoolean(PERDICTION_VIEW, false);
    }

    public boolean getSunStatus() {
        return pref.getBoolean(SUN_VIEW, false);
    }

    public boolean getToolbarDismissedStatus() {
        return pref.getBoolean(TOOLBAR_VIEW_DISMISSED, false);
    }

    public boolean getToolbarStatus() {
        return pref.getBoolean(TOOLBAR_VIEW, false);
    }

    public void rateShared() {
        editor.putBoolean(RATE, true);
        editor.commit();
    }

    public boolean rateStatus() {
        return pref.getBoolean(RATE, false);
    }

    public void resetNumberOfLocations(int locs) {
        // Overwrites the stored count outright, unlike updateAlertLocationCount, which adds to it.
        editor.putInt(LOCATIONS, locs);
        editor.commit();
    }

    public void setDateRowViewStatus() {
        editor.putBoolean(DATE_ROW_VIEW, true);
        editor.commit();
    }

    public void setDayTimeViewStatus() {
        editor.putBoolean(DAY_TIME_VIEW, true);
        editor.commit();
    }

    public void setLiveRotationViewDismissedStatus() {
        editor.putBoolean(LIVE_ROTATION_VIEW_DISMISSED, true);
        editor.commit();
    }

    public void setLiveRotationViewStatus() {
        editor.putBoolean(LIVE_ROTATION_VIEW, true);
        editor.commit();
    }

    public void setMapViewStatus() {
        editor.putBoolean(MAP_VIEW, true);
        editor.commit();
    }

    public void setPerdictionViewStatus() {
        editor.putBoolean(PERDICTION_VIEW, true);
        editor.commit();
    }

    public void setSunViewStatus() {
        editor.putBoolean(SUN_VIEW, true);
        editor.commit();
    }

    public void setToolbarViewDismissedStatus() {
        editor.putBoolean(TOOLBAR_VIEW_DISMISSED, true);
        editor.commit();
    }

    public void setToolbarViewStatus() {
        editor.putBoolean(TOOLBAR_VIEW, true);
        editor.commit();
    }

    public boolean sharedStatus() {
        return pref.getBoolean(SHARED, false);
    }

    public void smsShared() {
        editor.putBoolean(SMS, true);
        editor.commit();
    }

    public boolean smsStatus() {
        return pref.getBoolean(SMS, false);
    }

    public void twitterShared() {
        editor.putBoolean(TWITTER, true);
        editor.commit();
    }

    public boolean twitterStatus() {
        return pref.getBoolean(TWITTER, false);
    }

    public void updateAlertLocationCount(int locs) {
        // Adds to the current value, read through getAlertLocationCount so the default applies:
        // with nothing stored, locs = 2 stores 5. A negative locs lowers the count, and no bound
        // is checked.
        editor.putInt(LOCATIONS, getAlertLocationCount() + locs);
        editor.commit();
    }

    public void updateShared() {
        editor.putBoolean(SHARED, true);
        editor.commit();
    }

}
