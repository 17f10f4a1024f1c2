/*
 * Tests the premium main screen for a returning subscriber with Lisbon selected. Each test
 * launches through the splash with an owned product; SplashActivity.isPremium is then set and the
 * splash's intent builds the main screen. The first test waits until the prediction list shows the
 * server's expected sunset scores and checks that the history row and the layout are right. It
 * then replays a refused token. The second stops the server and expects the server-issue line.
 * sunsetsShown works out each cell's expected text from StubServer.qualityPercent for Lisbon's
 * coordinates.
 */
package com.pa.skycandy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.MainActivity;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.billing.SplashActivityTest;

import app.adapter.SunPredictionAdapter;
import app.database.SunTimesHelper2;
import app.model.PredictionItem;
import skycandy.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentPremiumTest {
    /**
     * The same point is saved as the selected place and passed to qualityPercent, so the expected
     * scores match the stored place.
     */
    private static final LatLng LISBON = new LatLng(38.72, -9.14);

    static {
        // Runs once, when the class loads, before any test in it.
        TestServer.start();
    }

    @After
    public void tearDown() {
        // A subscription from one test must not make the next start as premium.
        SplashActivityTest.resetBilling();
    }

    /** A returning subscriber with Lisbon selected starts the app from its launcher. */
    private static Intent launchAsSubscriber() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // Consent, background flag and a seen intro are stored, so the splash routes straight to
        // the main screen.
        ctx.getSharedPreferences("GDPRFileSkyCandy", Context.MODE_PRIVATE).edit()
                .putBoolean("hasAcceptedGDPRSC", true).putBoolean("USER_LOC_BG_ELIGIBLE", true).commit();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("skycandyIntro", false).commit();
        new SunTimesHelper2(ctx).saveLocation(2, LISBON, "Lisbon", true);

        // launchAs(true) gives the store an owned product and returns the intent the splash
        // started.
        Intent main = SplashActivityTest.launchAs(true);
        assertTrue(SplashActivity.isPremium);
        return main;
    }

    @Test
    public void aSubscriberReachesThePremiumScreenWithItsPredictionList() throws Exception {
        // Taken before the launch, so a sunset that passes while the test runs can still show its
        // score in sunsetsShown.
        long start = System.currentTimeMillis();
        Intent main = launchAsSubscriber();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // A premium launch must put the premium fragment in the main container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragmentPremium);
        RecyclerView list = activity.findViewById(R.id.rv_predictions);
        // First waits for the adapter to have rows, then for the rows to show the expected scores.
        MainFragmentFreeTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        MainFragmentFreeTest.await(() -> sunsetsShown(list, start));

        // The coming sunrise is kept in the history under the place's name and time zone.
        try (android.database.Cursor history = new app.database.DbHelper(activity).getReadableDatabase().rawQuery(
                "SELECT prediction_location, prediction_time_zone FROM predictions_hirstory", null)) {
            // The history table must hold a row, and its first row carries the place's name and
            // time zone.
            assertTrue(history.moveToFirst());
            assertEquals("Lisbon", history.getString(0));
            assertEquals("Europe/Lisbon", history.getString(1));
        }

        // The tip that shows leaves the list its height.
        MainFragmentPremium premium = (MainFragmentPremium) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The tip must be a direct child of the main layout.
        assertTrue(premium.tipView.getParent() == premium.mainLayout);
        // Lays the layout out at 480 by 800, so the list height over 100 and a tip height above
        // zero show that both fit.
        premium.mainLayout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        premium.mainLayout.layout(0, 0, 480, 800);
        assertTrue(list.getHeight() > 100 && premium.tipView.getHeight() > 0);

        // A refused token asks for a new one (fetchToken hides the issue line) and fetches again.
        MainFragmentPremium.getPredictionIssue(premium).setVisibility(View.VISIBLE);
        // Runs the prediction task with a token the server refuses.
        MainFragmentPremium.runPredictionTask(premium, "Bearer expired");
        // Once the new token is fetched the issue line is hidden, and the list must again show the
        // expected scores.
        MainFragmentFreeTest.await(() -> MainFragmentPremium.getPredictionIssue(premium).getVisibility() == View.GONE);
        MainFragmentFreeTest.await(() -> sunsetsShown(list, start));
    }

    @Test
    public void withTheServerDownASubscriberSeesTheServerIssue() throws Exception {
        Intent main = launchAsSubscriber();
        // Keeps the server's port, so the restart in finally uses the same address.
        int port = java.net.URI.create(StubServer.url()).getPort();
        // Stopped after the launch, so only the main screen's requests fail.
        StubServer.stop();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            MainFragmentPremium premium = (MainFragmentPremium) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            TextView issue = MainFragmentPremium.getPredictionIssue(premium);
            // Waits until the issue line is visible and shows the server_issue text.
            MainFragmentFreeTest.await(() -> issue.getVisibility() == View.VISIBLE
                    && issue.getText().toString().equals(activity.getString(R.string.server_issue)));
        } finally {
            // Restarted in finally, so later tests find the server even when the wait fails.
            StubServer.start(port);
        }
    }

    /**
     * Whether the first row's five sunset cells show the stand-in's score for each day's sunset, or
     * "P" once that sunset is past; one that passed while the test ran may still show its score.
     */
    private static boolean sunsetsShown(RecyclerView list, long since) {
        // A tall layout lets the list create and bind its rows; without rows the check is false.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        if (list.getChildCount() == 0) return false;
        // The first row holds its own list of day cells, whose adapter exposes the predictions.
        RecyclerView days = list.getChildAt(0).findViewById(R.id.sunPrdictions);
        List<?> items = ((SunPredictionAdapter) days.getAdapter()).predictions;
        // False until the predictions exist and at least five cells are laid out.
        if (items == null || days.getChildCount() < 5) return false;
        for (int d = 0; d < 5; d++) {
            PredictionItem item = (PredictionItem) items.get(d);
            if (item == null) return false;
            // Each item's summary is read as an ISO instant for that day's sunset.
            long sunset = Instant.parse(item.getSummary()).toEpochMilli();
            // Rounds the expected score, so 71.6 becomes 72 and is shown as "72%".
            long score = Math.round(StubServer.qualityPercent(false, LISBON.latitude, LISBON.longitude, sunset));
            boolean past = sunset < System.currentTimeMillis();
            String shown = ((TextView) days.getChildAt(d).findViewById(R.id.tv_sunset)).getText().toString();
            // A score of zero or less must show "N/A", and a past sunset must show "P". A past
            // sunset at or after the start time may still show its score.
            if (!shown.equals(score <= 0 ? "N/A" : past ? "P" : score + "%")
                    && !(past && sunset >= since && shown.equals(score + "%"))) return false;
        }
        return true;
    }

    /** The same for a subscriber: a selected place without a longitude leaves the premium screen open. */
    @Test
    public void aSelectedLocationWithoutCoordinatesStillOpensThePremiumScreen() throws Exception {
        Intent main = launchAsSubscriber();
        app.database.DbHelper db = new app.database.DbHelper(ApplicationProvider.getApplicationContext());
        // Empties the longitude of every saved place after the launch, so only the main screen
        // reads the unreadable value.
        db.getWritableDatabase().execSQL("UPDATE locations SET longitude = ''");
        db.close();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragmentPremium);
    }
}
