/*
 * Finds Display.getRotation by reflection once, at class load, and calls it on the activity's
 * default display to report the screen rotation, returning Surface.ROTATION_0 when the lookup or
 * the call fails.
 */
package com.pa.skycandy.sun_position;

import android.app.Activity;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class Compatibility {

    /**
     * Stays null if the lookup found no such method.
     */
    private static Method mDefaultDisplay_getRotation;

    static {
        initCompatibility();
    };

    // - public methods ----------------------------------------------------------------------------

    public static int getRotation(Activity activity) {
        int result = Surface.ROTATION_0;

        try {
            Display display = ((WindowManager) activity
                    .getSystemService(Activity.WINDOW_SERVICE))
                    .getDefaultDisplay();

            // A null method field makes this throw NullPointerException, which the catch swallows,
            // so the result stays ROTATION_0; a null return value is handled the same way.
            Object value = mDefaultDisplay_getRotation.invoke(display);
            if (value != null) {
                result = ((Integer) value).intValue();
            }
        } catch (Exception e) {
        }

        return result;
    }

    // - initialization methods --------------------------------------------------------------------

    private static void initCompatibility() {

        try {
            mDefaultDisplay_getRotation = Display.class.getMethod("getRotation");
        } catch (NoSuchMethodException nsme) {
            /* ignore */
        }

    } /* end initCompatibility() */

}
