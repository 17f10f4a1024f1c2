/*
 * Tests the sign-in screen that comes before the community spots map. Signed out, it starts
 * nothing until the sign-in button is pressed; the result of the started sign-in is then replayed
 * as success. A signed-in user must result, and the screen must start the spots map in a cleared
 * task and finish. A second instance, created while still signed in, must start the map at once.
 * The user is signed out after the test so the session does not reach other tests.
 */
package com.pa.skycandy.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.pa.skycandy.R;
import com.pa.skycandy.activity.CommunityLocationActivityT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Pins the emulated Android level for this class only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SignInActivityTest {

    @After
    public void signOut() {
        // FirebaseAuth.getInstance() returns one shared instance, so a session left signed in
        // would change the next test's starting state.
        FirebaseAuth.getInstance().signOut();
    }

    /** The intent MainActivity.onCommunityClick starts: sign in, then the spots map; signed in goes straight on. */
    @Test
    public void signInOpensSpotsMapAndSignedInGoesStraightOn() {
        // Signs out first as well, so the test starts from a signed-out state whatever ran before
        // it.
        FirebaseAuth.getInstance().signOut();
        Activity act = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Signed out, the screen must wait for the button rather than go on by itself.
        assertNull(shadowOf(act).getNextStartedActivity());
        act.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
        // Replays the sign-in request as finished with RESULT_OK, passing the request intent back
        // as the result data.
        shadowOf(act).receiveResult(r.intent, Activity.RESULT_OK, r.intent);
        // The sign-in result is handled through posted work, so the looper must idle before the
        // user and the next activity are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CommunityLocationActivityT.class.getName(), next.getComponent().getClassName());
        // The map starts in a cleared task, so Back from the map does not return to sign-in.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(act.isFinishing());

        // Still signed in from above, a new sign-in screen starts the map during setup without any
        // click.
        Activity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals(CommunityLocationActivityT.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
