/*
 * Robolectric tests of the sunrise and sunset screen and its calculation helper. The first two
 * tests save a location with DbHelper, open NewSunsetTimesActivity, and use waitFor to poll the
 * apiOrCache label until the screen reports where the day came from. They then change the day with
 * the next and previous buttons or the date picker. The second test stops the server partway
 * through and restarts it on the same port in a finally block, so later tests can still reach it.
 * The last test calls SunrisesetCalcHelper directly, with no activity.
 */
package com.pa.skycandy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.NewSunsetTimesActivity;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.helpers.SunrisesetCalcHelper;
import com.pa.skycandy.model.SunRiseSetTimes;
import com.pa.skycandy.views.SunsetTimesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SunsetTimesFragmentTest {
    static {
        // Started once when the class loads, before any test builds an activity.
        TestServer.start();
    }

    /**
     * Polls at most 200 times with 50 ms sleeps, about 10 s, and idles the main looper each round
     * so posted results reach the label. On timeout it returns quietly and leaves the next
     * assertion to fail.
     */
    private static void waitFor(NewSunsetTimesActivity a, String text) throws InterruptedException {
        TextView info = a.findViewById(R.id.apiOrCache);
        for (int i = 0; i < 200 && !info.getText().toString().startsWith(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A saved location's day comes from the stand-in server, is stored, and steps ±1 day; a free user stops after 3 days. */
    @Test
    public void dayFromServerStoredAndFreeUserStopsAtThreeDays() throws Exception {
        // This first activity only serves as a context for DbHelper; the screen under test is
        // built again from the drawer's intent.
        NewSunsetTimesActivity a = Robolectric.buildActivity(NewSunsetTimesActivity.class).get();
        DbHelper db = new DbHelper(a);
        db.saveLocation(1, 40.7306, -73.9352, "New York", "America/New_York", true, false);
        android.content.Intent intent = com.pa.skycandy.activity.SunPositionActivityTest.openFromDrawer(R.id.nav_sun_times);
        assertEquals(NewSunsetTimesActivity.class.getName(), intent.getComponent().getClassName());
        a = Robolectric.buildActivity(NewSunsetTimesActivity.class, intent).setup().get();
        waitFor(a, "API");
        assertTrue(((TextView) a.findViewById(R.id.apiOrCache)).getText().toString().startsWith("API: 11/"));
        String sunset = ((SunsetTimesView) a.findViewById(R.id.sunsetView)).getPhaseTime();
        assertTrue(sunset, sunset.matches("\\d{1,2}:\\d{2}.*"));
        Button date = a.findViewById(R.id.set_date_btn);
        String today = date.getText().toString();
        // Turns the button text into the database key, so the stored row can be looked up:
        // "Jun-21-2030" becomes "2030-06-21".
        String key = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("MMM-dd-yyyy").parse(today));
        Cursor c = db.getSunRiseSetTimes(40.7306, -73.9352, "New York", key);
        assertNotNull(c);
        c.close();

        // Three next-day steps, each waited on, use up the free user's allowance.
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.btn_next_day).performClick();
            waitFor(a, "API");
        }
        String third = date.getText().toString();
        assertTrue(!third.equals(today));
        // The dialog shown so far is kept, so the check below can prove that a new dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        // A fourth step is expected to open the upgrade dialog and leave the date unchanged.
        a.findViewById(R.id.btn_next_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != before);
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.tvUpgrade));
        assertEquals(third, date.getText().toString());
        // Stepping back is still allowed after the limit.
        a.findViewById(R.id.btn_previous_day).performClick();
        waitFor(a, "API");
        assertTrue(!third.equals(date.getText().toString()));
    }

    /** The date picker loads any day (also for a free user); when the server fails, the screen says so. */
    @Test
    public void datePickerAndServerFailure() throws Exception {
        NewSunsetTimesActivity a = Robolectric.buildActivity(NewSunsetTimesActivity.class).get();
        new DbHelper(a).saveLocation(1, 38.72, -9.14, "Lisbon", "Europe/Lisbon", true, false);
        // Built without an intent, unlike the first test.
        a = Robolectric.buildActivity(NewSunsetTimesActivity.class).setup().get();
        waitFor(a, "API");
        Button date = a.findViewById(R.id.set_date_btn);
        date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 5 is June and the picker is set to 21 June 2030.
        picker.updateDate(2030, 5, 21);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        ((TextView) a.findViewById(R.id.apiOrCache)).setText("");
        waitFor(a, "API");
        assertEquals("Jun-21-2030", date.getText().toString());
        assertTrue(((SunsetTimesView) a.findViewById(R.id.sunsetView)).getPhaseTime().startsWith("09:"));

        // The url is kept so the server can be restarted on the same port.
        String url = skycandy.stub.StubServer.url();
        skycandy.stub.StubServer.stop();
        try {
            a.findViewById(R.id.btn_previous_day).performClick();
            TextView issue = a.findViewById(R.id.someIssue);
            // The same polling as waitFor, but on the issue text: at most 200 rounds of 50 ms.
            for (int i = 0; i < 200 && !issue.getText().toString().equals("NA2"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("NA2", issue.getText().toString());
            assertEquals(View.GONE, a.findViewById(R.id.scrollView).getVisibility());
        } finally {
            // Extracts the port from the url: a url ending in ":8080/" gives "8080". Restarting in
            // finally keeps later tests working even when an assertion above fails.
            skycandy.stub.StubServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/", "$1")));
        }
    }

    /** The formula's sunset lies in the evening (no 12-hour shift) and the night length shows its own minutes. */
    @Test
    public void formulaSunsetIsEvening() {
        // New York on the June solstice.
        SunRiseSetTimes t = new SunrisesetCalcHelper(40.7306, -73.9352, "America/New_York", "2024-06-21").getAllSunTimes();
        assertTrue(t.getSunset(), t.getSunset().matches("08:\\d\\d PM"));
        // The two values must add up to 86400, the seconds in one day, so both are in seconds.
        assertEquals(86400, t.getDayMinutes() + t.getNightMinutes());
        // The day length must fall between 15 and 17 hours, that is between 54000 and 61200
        // seconds.
        assertTrue(t.getDayMinutes() > 15 * 3600 && t.getDayMinutes() < 15 * 3600 + 7200);
    }
}
