/*
 * Robolectric test that taps the help drawer item on the main screen, shows the licences section
 * of the resulting dialog and presses its how-it-works button. It then builds the started help
 * screen and checks that the introductory text is visible.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pa.skycandy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HowItWorksActivityTTest {

    @Test
    public void theHelpDialogOpensHowItWorks() {
        MainActivity main = MainActivityTest.openMain();
        // The help item starts no activity; it shows a dialog, which the following steps read as
        // the latest dialog.
        assertNull(MainActivityTest.drawer(main, R.id.nav_help));
        // The licences view is fetched before the click so its visibility can be read after the
        // toggle.
        View licences = ShadowDialog.getLatestDialog().findViewById(R.id.licenses_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.licenses).performClick();
        assertEquals(View.VISIBLE, licences.getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.howItWorksButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HowItWorksActivityT.class.getName(), intent.getComponent().getClassName());

        HowItWorksActivityT help = Robolectric.buildActivity(HowItWorksActivityT.class, intent).setup().get();
        // shown matches only visible text views, so this proves the text is on screen and not
        // merely inflated.
        assertTrue(IntroActivityTest.shown(help.getWindow().getDecorView(), help.getString(R.string.this_app_predicts)) != null);
    }
}
