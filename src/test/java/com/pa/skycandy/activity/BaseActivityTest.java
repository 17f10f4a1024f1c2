/*
 * Checks that a screen takes its theme from the stored setting and is recreated exactly once after
 * the setting changes. themeName reads the custom themeName attribute from the activity's theme.
 * resume cycles pause and resume, then drains the main looper so that any posted recreation
 * happens.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.TypedValue;

import androidx.preference.PreferenceManager;

import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private static String themeName(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.themeName, value, true);
        // String.valueOf turns an unresolved attribute into the text null, so a missing attribute
        // fails the comparison instead of throwing.
        return String.valueOf(value.string);
    }

    private static void resume(ActivityController<?> controller) {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theThemeSettingIsAppliedAndAChangeRecreatesTheScreenOnce() {
        ActivityController<HowItWorksActivityT> controller = Robolectric.buildActivity(HowItWorksActivityT.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HowItWorksActivityT first = controller.get();
        assertEquals(first.getString(R.string.NAL_theme_standard_no_actionbar), themeName(first));
        resume(controller);
        // Same instance: with the setting unchanged, resuming does not recreate the screen.
        assertSame(first, controller.get());

        // The settings screen stores the night theme as the user's choice.
        MyApp.setTheme(first, 1, true);
        // This resume picks up the changed setting, so controller.get now returns a recreated
        // instance.
        resume(controller);
        HowItWorksActivityT second = controller.get();
        assertNotSame(first, second);
        assertEquals(second.getString(R.string.NAL_theme_night_no_actionbar), themeName(second));
        // The choice is stored as the string 1, the value passed to setTheme.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(second).getString(second.getString(R.string.NAL_pref_app_theme), null));
        resume(controller);
        // A further resume with no new change keeps the recreated instance.
        assertSame(second, controller.get());
    }
}
