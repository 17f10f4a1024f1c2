/*
 * Robolectric test of the privacy screen. It toggles the privacy switch twice and checks the
 * stored flag after each click. It then taps the privacy-policy and terms buttons and checks the
 * view intents they start against the activity's link constants.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.pa.skycandy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GDPRActivityTest {

    @Test
    public void theSwitchIsStoredAndTheLinksOpenTheBrowser() {
        GDPRActivity gdpr = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        gdpr.findViewById(R.id.privacyswitch).performClick();
        // The default passed here is false, so the assertion holds only if the first click
        // actually wrote true.
        assertTrue(gdpr.getSharedPreferences("privacySwitchisChecked", Context.MODE_PRIVATE).getBoolean("privacySwitchisChecked", false));
        gdpr.findViewById(R.id.privacyswitch).performClick();
        // The default is now true, so a pass proves the second click wrote false rather than
        // leaving the key unset.
        assertFalse(gdpr.getSharedPreferences("privacySwitchisChecked", Context.MODE_PRIVATE).getBoolean("privacySwitchisChecked", true));

        gdpr.findViewById(R.id.ppbutton).performClick();
        // Each call takes one intent off the shadow's queue, so the terms check below reads only
        // the intent started by the second button.
        Intent privacy = shadowOf(gdpr).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(GDPRActivity.PP_LINK, privacy.getDataString());
        gdpr.findViewById(R.id.tou).performClick();
        assertEquals(GDPRActivity.TOU_LINK, shadowOf(gdpr).getNextStartedActivity().getDataString());
        // Opening either link must leave this screen open.
        assertFalse(gdpr.isFinishing());
    }
}
