/*
 * Robolectric tests of SunPredictionsActivity, which shows a row of five days with sunrise and
 * sunset scores for each saved location picked for predictions, fetched from the local test
 * server. scoredCells lays out the list and returns the cell texts once enough of them carry
 * percentages. waitFor polls until its supplier stops returning null. The tests cover two
 * locations and the score dialog, day numbering for a place whose date is ahead of the device's, a
 * fourth pick dropping the oldest of three, and pull-to-refresh bringing in a newly picked
 * location. Each test writes its locations and picks to the database before building the activity.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.helpers.MyLocationHelper;
import com.pa.skycandy.model.UserLocation;

import org.junit.Test;
import com.pa.skycandy.services.kt.BackgroundJobsTest;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;

/** The 5-day predictions screen for the saved locations picked for predictions. */
@RunWith(RobolectricTestRunner.class)
public class SunPredictionsActivityTest {
    static { TestServer.start(); }

    /**
     * Delegates to BackgroundJobsTest's polling helper. Callers pass a supplier that returns null
     * until its condition holds, then assert that the result is not null.
     */
    private static <T> T waitFor(Supplier<T> check) {
        return BackgroundJobsTest.waitFor(check);
    }

    /** The day cells' texts of each location row, once every row shows five scored days. */
    private static ArrayList<String> scoredCells(RecyclerView rv) {
        ArrayList<String> cells = new ArrayList<>();
        // a tall list, so that both rows are laid out on the small test screen
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // Null means not ready yet: fewer than two rows laid out, or any row with fewer than five
        // day cells.
        if (rv.getChildCount() < 2) return null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each location row holds its own nested RecyclerView of day cells, and only the first
            // five of them are read.
            RecyclerView days = rv.getChildAt(i).findViewById(R.id.sunPrdictions);
            if (days.getChildCount() < 5) return null;
            for (int d = 0; d < 5; d++) {
                cells.add(((TextView) days.getChildAt(d).findViewById(R.id.tv_sunrise)).getText().toString());
                cells.add(((TextView) days.getChildAt(d).findViewById(R.id.tv_sunset)).getText().toString());
            }
        }
        // today's sunrise may be over: the service answers the next event after now, leaving N/A
        int scored = 0;
        // Two rows of five days give 20 cells; at least 16 must be percentages, which leaves room
        // for a few N/A cells.
        for (String c : cells) if (c.matches("\\d+%")) scored++;
        if (scored < 16) return null;
        return cells;
    }

    @Test
    public void twoSavedLocationsShowFiveDaysOfScoresAndOpenTheScoreDialog() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.saveLocation(1, 48.85, 2.35, "Paris", "Europe/Paris", true, false);
        db.saveLocation(2, 40.71, -74.0, "New York", "America/New_York", false, false);
        db.setPredictionsLocations(new ArrayList<>(Arrays.asList(1L, 2L)));
        db.close();

        SunPredictionsActivity act = Robolectric.buildActivity(SunPredictionsActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv_predictions);
        ArrayList<String> cells = waitFor(() -> scoredCells(rv));
        assertNotNull("two rows of five scored days", cells);
        // the 4-hour cache now holds both locations: a second open asks for nothing
        UserLocation paris = new UserLocation(), newYork = new UserLocation();
        paris.setId(1L);
        newYork.setId(2L);
        // Only the ids are set, so the validity check goes by id. An empty result means neither
        // location needs a fetch.
        assertTrue(new MyLocationHelper(act).checkPredictionValidity(Arrays.asList(paris, newYork)).isEmpty());

        RecyclerView days = rv.getChildAt(0).findViewById(R.id.sunPrdictions);
        // The fifth day's sunset cell of the first row opens the score dialog, which must hold the
        // share view.
        days.getChildAt(4).findViewById(R.id.tv_sunset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.share_prediction);
        assertNotNull(dialog);
    }

    @Test
    public void aPlaceAheadOfTheDeviceHasItsDaysCountedOnItsOwnCalendar() {
        // TimeZone.setDefault changes the zone for the whole JVM, so the device zone is kept here
        // and restored in finally to avoid skewing later tests.
        java.util.TimeZone device = java.util.TimeZone.getDefault();
        // the device 12 hours behind UTC, Wellington 12 or 13 ahead: their dates always differ
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Etc/GMT+12"));
        // A forecast request of an earlier test, answered to that test's looper, leaves this set.
        com.pa.skycandy.network.SunburstApiCall.isSunburstApiRunning.set(false);
        try {
            DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
            db.saveLocation(1, -41.29, 174.78, "Wellington", "Pacific/Auckland", true, false);
            db.setPredictionsLocations(new ArrayList<>(Arrays.asList(1L)));
            db.close();
            SunPredictionsActivity act = Robolectric.buildActivity(SunPredictionsActivity.class).setup().get();
            com.pa.skycandy.util.PredictionsUtilT stored = new com.pa.skycandy.util.PredictionsUtilT(act);
            // Polls the store the screen writes to until location 1 has predictions, and returns
            // them.
            java.util.List<com.pa.skycandy.model.PredictionT> days = waitFor(() -> stored.getPredictions(1L).isEmpty() ? null : stored.getPredictions(1L));
            assertNotNull(days);

            java.time.ZoneId wellington = java.time.ZoneId.of("Pacific/Auckland");
            java.time.LocalDate today = java.time.LocalDate.now(wellington);
            int sunsets = 0;
            // Days without a sunset time are skipped. Every other day must fall on Wellington's
            // today plus its offset: if Wellington is on the 15th while the device is still on the
            // 14th, day 0's sunset must fall on the 15th.
            for (com.pa.skycandy.model.PredictionT day : days) {
                if (day.getValidAtSunset().isEmpty()) continue;
                sunsets++;
                org.junit.Assert.assertEquals(today.plusDays(day.getDaysFromToday()),
                        java.time.Instant.parse(day.getValidAtSunset()).atZone(wellington).toLocalDate());
            }
            // At least four days must carry a sunset, so the loop above cannot pass on a nearly
            // empty list.
            assertTrue(sunsets >= 4);
        } finally {
            java.util.TimeZone.setDefault(device);
        }
    }

    @Test
    public void aFourthPickInManageLocationsDropsTheOldest() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        // Four places one degree of latitude apart; only place 1 gets true for the first flag, and
        // places 1 to 3 are picked.
        for (int id = 1; id <= 4; id++) db.saveLocation(id, 40.0 + id, 2.0, "Place " + id, "Europe/Paris", id == 1, false);
        db.setPredictionsLocations(new ArrayList<>(Arrays.asList(1L, 2L, 3L)));
        db.close();

        SunPredictionsActivity act = Robolectric.buildActivity(SunPredictionsActivity.class).setup().get();
        // Opens the manage-locations dialog through the options menu item.
        shadowOf(act).clickMenuItem(R.id.mi_manage_locations);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.rv_locations);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // Clicks the fourth row, place 4. With three picks already made, the oldest pick, place 1
        // in row 0, has to go.
        rv.getChildAt(3).findViewById(R.id.rl_container).performClick();
        // The dropped oldest pick loses its check mark at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        org.junit.Assert.assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        // Saving writes the picks, which are then read back from the database as ids 2, 3 and 4
        // after sorting.
        dialog.findViewById(R.id.saveButton).performClick();

        ArrayList<Integer> picked = new ArrayList<>();
        for (com.pa.skycandy.model.MyLocation l : new MyLocationHelper(act).getAllLocations())
            if (l.getmIsPredictionsSelected() == 1) picked.add(l.getmLocationId());
        java.util.Collections.sort(picked);
        org.junit.Assert.assertEquals(Arrays.asList(2, 3, 4), picked);

        // The screen then fetches the picks one after another; the test ends once all three are
        // stored, so that none of its requests runs on into the next test.
        ArrayList<UserLocation> picks = new ArrayList<>();
        for (int id : picked) {
            UserLocation pick = new UserLocation();
            pick.setId((long) id);
            picks.add(pick);
        }
        // Waits until none of the three picks needs a fetch, so no request is still in flight when
        // the test ends.
        assertNotNull(waitFor(() -> new MyLocationHelper(act).checkPredictionValidity(picks).isEmpty() ? true : null));
    }

    @Test
    public void pullToRefreshShowsANewlyPickedLocation() throws Exception {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.saveLocation(1, 48.85, 2.35, "Paris", "Europe/Paris", true, false);
        db.saveLocation(2, 40.71, -74.0, "New York", "America/New_York", false, false);
        db.setPredictionsLocations(new ArrayList<>(Arrays.asList(1L)));
        SunPredictionsActivity act = Robolectric.buildActivity(SunPredictionsActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv_predictions);
        // Waits until the list shows only Paris before the picks change.
        assertNotNull(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1 ? true : null));

        // New York is picked behind the screen's back; only a refresh should bring it into the
        // list.
        db.setPredictionsLocations(new ArrayList<>(Arrays.asList(1L, 2L)));
        db.close();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = act.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets the test fire onRefresh after setRefreshing(true), as a swipe would.
        java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertNotNull("two rows of five scored days", waitFor(() -> scoredCells(rv)));
        // The spinner must be off again once both rows are scored.
        org.junit.Assert.assertFalse(swipe.isRefreshing());
    }
}
