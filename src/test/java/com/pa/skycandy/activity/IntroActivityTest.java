/*
 * Robolectric tests of the intro walkthrough, plus helpers that other screen tests reuse. shown
 * searches a view tree depth-first for a visible TextView with the given text. finishIntro skips
 * to the last page, presses Finish and checks which screen, if any, was started. The test finishes
 * the intro twice: the first run must open the main screen and store the seen flag, and the second
 * must only close.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.pa.skycandy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Returns the first match in depth-first order, or null. A view fails isShown if it is hidden
     * itself or sits under a hidden ancestor.
     */
    static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Skip leads to the last page; Finish there opens the expected screen (null: none) and closes the intro. */
    public static void finishIntro(IntroActivity intro, Class<?> expected) {
        View root = intro.getWindow().getDecorView();
        // Finish must not be visible yet, so the intro cannot start on its last page.
        assertNull(shown(root, "Finish"));
        shown(root, "Skip").performClick();
        shown(root, "Finish").performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        // Compares class names, using null on each side when no screen was expected or none was
        // started.
        assertEquals(expected == null ? null : expected.getName(), next == null ? null : next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void theFirstFinishOpensTheMainScreenAndALaterOneOnlyCloses() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(shown(intro.getWindow().getDecorView(), intro.getString(R.string.welcome_to) + " SkyCandy!") != null);
        finishIntro(intro, MainActivity.class);
        // The default here is true, so a pass proves the first finish wrote false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(intro).getBoolean("skycandyIntro", true));

        // A second intro built after the flag was stored must start nothing when finished.
        finishIntro(Robolectric.buildActivity(IntroActivity.class).setup().get(), null);
    }
}
