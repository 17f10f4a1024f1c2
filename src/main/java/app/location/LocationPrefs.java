/*
 * Stores an int location and three boolean alert flags in one private shared-preferences file,
 * writing through a single editor created in the constructor and reused by both setters.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationPrefs
{
    static final String LOC = "loc";
    static final String ALERT_LOCATION_ONE = "alert_loc_one";
    static final String ALERT_LOCATION_TWO = "alert_loc_two";
    static final String ALERT_LOCATION_THREE = "alert_loc_three";

    public final int privateMode;
    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public LocationPrefs(Context context)
    {
        privateMode = 0;
        this.context = context;
        prefs = context.getSharedPreferences("Upwork Pref", privateMode);
        editor = prefs.edit();
    }

    public int getLocation()
    {
        // Returns 3 when nothing has been stored yet.
        return prefs.getInt(LOC, 3);
    }

    public boolean isAlertLocationOne() {
        return prefs.getBoolean(ALERT_LOCATION_ONE, false);
    }

    public boolean isAlertLocationThree() {
        return prefs.getBoolean(ALERT_LOCATION_THREE, false);
    }

    public boolean isAlertLocationTwo() {
        return prefs.getBoolean(ALERT_LOCATION_TWO, false);
    }

    public void setLocation(int loc)
    {
        editor.putInt(LOC, loc);
        // commit writes synchronously; its boolean result is dropped.
        editor.commit();
    }

    public void addLocation(int loc)
    {
        // Adds to the stored value, or to the default 3 when unset: a stored 3 plus 2 saves 5.
        editor.putInt(LOC, getLocation() + loc);
        editor.commit();
    }
}
