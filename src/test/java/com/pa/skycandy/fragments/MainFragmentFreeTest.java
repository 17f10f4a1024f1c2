/*
 * Tests the free main screen with Lisbon saved and selected, through MainActivityTest.openMain. It
 * checks that the sunset countdown ticks and that the tip can be closed. One free prediction is
 * allowed; within three hours a second request offers an upgrade or the stored result. A selected
 * place with an empty longitude must not stop the screen from opening. The shared helpers
 * openMainForLisbon and await are package-level, so MainFragmentPremiumTest reuses await.
 */
package com.pa.skycandy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.MainActivity;
import com.pa.skycandy.activity.MainActivityTest;
import com.pa.skycandy.billing.UpgradeActivityT;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.database.SunTimesHelper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentFreeTest {
    static {
        // Runs once, when the class loads, before any test in it.
        TestServer.start();
    }

    /** The main screen with Lisbon saved and selected. */
    static MainActivity openMainForLisbon() {
        // Saves Lisbon with id 2 and marks it selected, before the screen opens and reads it.
        new SunTimesHelper2(ApplicationProvider.getApplicationContext()).saveLocation(2, new LatLng(38.72, -9.14), "Lisbon", true);
        return MainActivityTest.openMain();
    }

    /**
     * Polls the condition for up to 20 s of real time. Each pass sleeps 50 ms so background
     * threads can post their results, then idles the main looper to run them. The final assertion
     * fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theCountdownRunsForTheSelectedLocationAndATipShows() {
        MainActivity main = openMainForLisbon();
        TextView countdown = main.findViewById(R.id.main_sunset_text);
        String before = countdown.getText().toString();
        // The countdown must read as hours, minutes and seconds, such as 05:12:09; the failure
        // message shows the actual text.
        assertTrue(before, before.matches("\\d\\d:\\d\\d:\\d\\d"));
        // Three seconds of looper time must change the countdown text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, countdown.getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.crossingHorText)).getText().toString().startsWith("Lisbon"));

        View closeTip = main.findViewById(R.id.close_tip);
        assertNotNull(closeTip);
        // Closing the tip removes its view from the layout, not just its visibility.
        closeTip.performClick();
        assertNull(main.findViewById(R.id.close_tip));
    }

    @Test
    public void oneFreePredictionThenTheStoredOneOrUpgrade() throws Exception {
        MainActivity main = openMainForLisbon();
        main.findViewById(R.id.predict_button).performClick();
        // Waits until the result dialog with its score view is showing, since the prediction
        // arrives from a background request.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.prediction_results_score) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        // The score line is a whole percentage followed by the chance_for_beauty_sky text, such as
        // "63% " and then that text.
        assertTrue(((TextView) result.findViewById(R.id.prediction_results_score)).getText().toString()
                .matches("\\d+% " + main.getString(R.string.chance_for_beauty_sky)));
        // A stored time above zero under FREE_USER_PREDICTION marks the free prediction as used.
        await(() -> PreferenceManager.getDefaultSharedPreferences(main).getLong("FREE_USER_PREDICTION", 0) > 0);
        assertEquals(View.VISIBLE, result.findViewById(R.id.results_container).getVisibility());
        result.findViewById(R.id.close_dialog).performClick();

        // Within 3 hours: the stored prediction or an upgrade.
        main.findViewById(R.id.predict_button).performClick();
        // A second request now shows the limit dialog rather than a new prediction.
        Dialog limit = ShadowDialog.getLatestDialog();
        limit.findViewById(R.id.tvUpgrade).performClick();
        // The limit dialog's upgrade option starts the upgrade screen.
        assertEquals(UpgradeActivityT.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        limit.findViewById(R.id.tvShowPrediction).performClick();
        // The other option shows the stored prediction in a new dialog.
        Dialog stored = ShadowDialog.getLatestDialog();
        // The first six characters are "Lisbon", since the name may carry more text after it.
        assertEquals("Lisbon", ((TextView) stored.findViewById(R.id.locationName)).getText().toString().substring(0, 6));
        assertEquals(View.VISIBLE, stored.findViewById(R.id.results_container).getVisibility());
    }

    /** A selected place whose stored longitude is empty opens the main screen instead of crashing it. */
    @Test
    public void aSelectedLocationWithoutCoordinatesStillOpensTheMainScreen() {
        // Every saved place gets an empty-string longitude, so the selected place's coordinates
        // cannot be read as a number.
        new SunTimesHelper2(ApplicationProvider.getApplicationContext()).saveLocation(2, new LatLng(38.72, -9.14), "Lisbon", true);
        app.database.DbHelper db = new app.database.DbHelper(ApplicationProvider.getApplicationContext());
        db.getWritableDatabase().execSQL("UPDATE locations SET longitude = ''");
        db.close();
        MainActivity main = MainActivityTest.openMain();
        // The main screen's layout must still be present after opening with the unreadable
        // coordinates.
        assertNotNull(main.findViewById(R.id.crossingHorText));
    }
}
