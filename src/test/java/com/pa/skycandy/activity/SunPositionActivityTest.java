/*
 * Robolectric tests of the sun-position screen opened from MainActivity's drawer, against the
 * local test server. openFromDrawer builds MainActivity, discards what it started on its own,
 * selects a drawer item and returns the intent that item started, or null. A free user gets an
 * upgrade dialog instead of the screen. A premium user with a saved Lisbon location sees legends
 * that follow the time slider, the date buttons and the date picker, along with a map-type menu
 * and a search result that moves the marker. The premium flag is a static field, so it is reset
 * after each test.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.helpers.DbHelper;

import app.listeners.SunPositionListResultListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;
import java.util.Locale;


@RunWith(RobolectricTestRunner.class)
public class SunPositionActivityTest {
    static {
        TestServer.start();
    }

    @After
    public void reset() {
        // isPremium is static and outlives a test, so without this reset a premium test would leak
        // into the free-user check that follows.
        SplashActivity.isPremium = false;
    }

    /** MainActivity's drawer item, after what the main screen itself started (the permission request). */
    public static Intent openFromDrawer(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(SunPositionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void freeUserGetsTheUpgradeDialogFromTheDrawer() {
        Intent started = openFromDrawer(R.id.nav_sun_position);
        // The intent doubles as the failure message, so a failing run shows what was started.
        assertNull(String.valueOf(started), started);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.tvUpgrade));
    }

    /** A premium user opens the map from the drawer; the legend follows the date and time set; map type and search work. */
    @Test
    public void premiumUserSeesTheSunTimesAndAzimuthsForTheChosenDateAndTime() throws Exception {
        // Gives the database a Lisbon location before MainActivity and the screen are built.
        new DbHelper(ApplicationProvider.getApplicationContext()).saveLocation(1, 38.72, -9.14, "Lisbon", "Europe/Lisbon", true, false);
        SplashActivity.isPremium = true;
        Intent intent = openFromDrawer(R.id.nav_sun_position);
        SunPositionActivity a = Robolectric.buildActivity(SunPositionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Each legend is a label, a newline, then an HH:MM time; (?s) lets .* span the newline.
        assertTrue(text(a, R.id.legend_up), text(a, R.id.legend_up).matches("(?s).*\n\\d\\d:\\d\\d.*"));
        assertTrue(text(a, R.id.legend_down).matches("(?s).*\n\\d\\d:\\d\\d.*"));
        assertTrue(text(a, R.id.legend_noon).matches("(?s).*\n\\d\\d:\\d\\d.*"));
        assertTrue(text(a, R.id.legend_azimuth).matches("(?s).*\n\\d+°"));

        // Time slider: 06:00 and 18:00 of the day give the sun in the east and in the west.
        SeekBar seek = a.findViewById(R.id.seek_time);
        // Progress is minutes since midnight, so 8 * 60 is 08:00, which the current-time legend
        // must show.
        seek.setProgress(8 * 60);
        assertTrue(text(a, R.id.legend_current).contains("08:00"));
        // Pulls the whole-degree azimuth from the legend's last line: for a text ending "\n97°" it
        // yields 97.
        int morning = Integer.parseInt(text(a, R.id.legend_azimuth).replaceAll("(?s).*\n(\\d+)°", "$1"));
        seek.setProgress(18 * 60);
        int evening = Integer.parseInt(text(a, R.id.legend_azimuth).replaceAll("(?s).*\n(\\d+)°", "$1"));
        // At 08:00 the sun must lie east (60 to 140 degrees) and at 18:00 west (220 to 300); both
        // numbers go into the message of a failing run.
        assertTrue(morning + " " + evening, morning > 60 && morning < 140 && evening > 220 && evening < 300);

        // Date -/+ and the picker.
        Button date = a.findViewById(R.id.set_date_btn);
        String today = date.getText().toString();
        a.findViewById(R.id.incrementDateByOne).performClick();
        assertNotEquals(today, date.getText().toString());
        // A day forward then a day back must restore today's exact text.
        a.findViewById(R.id.decrementDateByOne).performClick();
        assertEquals(today, date.getText().toString());
        String sunriseToday = text(a, R.id.legend_up);
        date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 0 is January; the positive button applies the date to the
        // screen.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(date.getText().toString(), date.getText().toString().contains("Jan 15, 2030"));
        assertNotEquals(sunriseToday, text(a, R.id.legend_up));
        // A January evening in Lisbon puts the sun in the west as well.
        seek.setProgress(17 * 60);
        int januaryEvening = Integer.parseInt(text(a, R.id.legend_azimuth).replaceAll("(?s).*\n(\\d+)°", "$1"));
        assertTrue(String.valueOf(januaryEvening), januaryEvening > 220 && januaryEvening < 300);

        // Map type menu.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // The map must hold four polylines for the chosen day.
        assertEquals(4, map[0].getPolylinesForTest().size());
        a.findViewById(R.id.map_type).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem satellite = popup.getMenu().findItem(R.id.sun_position_map_satellite);
        // The popup's listener is called directly with the satellite item, and the map type must
        // follow it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(satellite);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());

        // Place search: the host's Geocoder gives no answer here, so the test hands the search's
        // callback the address found (Sydney): the point moves there, keeping the day and time.
        Address sydney = new Address(Locale.US);
        sydney.setLatitude(-33.87);
        sydney.setLongitude(151.21);
        sydney.setFeatureName("Sydney");
        // A listener built on the activity receives a one-element list, as the search would hand
        // over its result.
        new SunPositionListResultListener(a).onResult(Collections.singletonList(sydney));
        shadowOf(Looper.getMainLooper()).idle();
        // The first marker takes the address's feature name as its title.
        assertEquals("Sydney", map[0].getMarkersForTest().get(0).getTitle());
        assertTrue(date.getText().toString().contains("Jan 15, 2030"));
    }

    /** Turning the device with the date picker open re-creates the screen: the picker closes and opens again from its button. */
    @Test
    public void aRotationWithTheDatePickerOpenKeepsTheScreen() {
        new DbHelper(ApplicationProvider.getApplicationContext()).saveLocation(1, 38.72, -9.14, "Lisbon", "Europe/Lisbon", true, false);
        SplashActivity.isPremium = true;
        ActivityController<SunPositionActivity> controller =
                Robolectric.buildActivity(SunPositionActivity.class, openFromDrawer(R.id.nav_sun_position)).setup();
        controller.get().findViewById(R.id.set_date_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys and rebuilds the activity as a configuration change does, and get()
        // returns the new instance.
        SunPositionActivity a = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment survives under the "datePicker" tag, yet the button still opens a
        // DatePickerDialog that is showing.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("datePicker"));
        a.findViewById(R.id.set_date_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
