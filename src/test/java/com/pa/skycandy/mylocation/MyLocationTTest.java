/*
 * Robolectric test of how the main screen finds the device's location. The shadow location manager
 * switches providers off and on, answerPermissions answers the activity's permission request, and
 * deviceAt injects fixes. TestGeocoder, installed as a shadow, turns coordinates into the place
 * names registered with TestGeocoder.place. selectedAfterFix keeps sending the same fix until
 * LocationRepository's selected row matches it, so the test does not depend on when the app starts
 * listening for updates.
 */
package com.pa.skycandy.mylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.R;
import com.pa.skycandy.TestGeocoder;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.database.LocationRepository;
import app.model.WeatherDetails;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class MyLocationTTest {
    static {
        // Started once when the class loads, before the activity makes any request.
        TestServer.start();
    }

    /**
     * Both fields are created for each test instance from the Robolectric application.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    private void deviceAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // The shadow hands the fix to whatever listeners the app has registered with the manager.
        shadowOf(manager).simulateLocation(fix);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerPermissions(MainActivity main, int answer) {
        // Reads the last request the activity made. The result array has the same length, so every
        // requested permission gets the same answer.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, answer);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // as the system does when it delivers the answer: the request is over
        org.robolectric.util.ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        // Lets whatever the activity posts in response to the answer run.
        idle();
    }

    private WeatherDetails selectedAfterFix(MainActivity main, double lat, double lng) throws InterruptedException {
        // The polling below gives up after 10 s.
        long end = System.currentTimeMillis() + 10_000;
        WeatherDetails selected;
        do {
            deviceAt(lat, lng);
            Thread.sleep(50);
            idle();
            // A new repository each round reads the row as it is stored now.
            selected = new LocationRepository(main).getSelectedLocation();
        } while ((selected == null || Math.abs(Double.parseDouble(selected.getCity()) - lat) > 1e-6) && System.currentTimeMillis() < end);
        return selected;
    }

    /** Location off, then not permitted, then found: the device's place is row 1, kept on a later fix. */
    @Test
    public void deviceLocationIssuesThenFixIsKeptAsRowOne() throws Exception {
        // Registers two places the geocoder will return for these coordinates.
        TestGeocoder.place("Lisbon", 38.72, -9.14);
        TestGeocoder.place("Porto", 41.15, -8.61);
        // Both providers are off, so the activity starts with location disabled and shows the
        // issue view.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View issue = main.findViewById(R.id.location_issue);
        assertEquals(View.VISIBLE, issue.getVisibility());

        // The issue view opens the location settings; the user turns GPS on and comes back.
        issue.performClick();
        // The issue view started a settings request with code 123, and the same code is passed
        // back below as the settings result.
        assertEquals(123, shadowOf(main).getLastIntentSenderRequest().requestCode);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Simulates the return from settings with GPS now on. The app then asks for permission,
        // which the next line denies.
        shadowOf(main).callOnActivityResult(123, Activity.RESULT_OK, null);
        idle();
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals(View.VISIBLE, main.findViewById(R.id.permission_issue).getVisibility());

        // The user chooses the device location after all and allows it.
        ShadowDialog.getLatestDialog().findViewById(R.id.locationGps).performClick();
        // The grant is recorded in the shadow application as well as answered below, so the app's
        // later permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        WeatherDetails selected = selectedAfterFix(main, 38.72, -9.14);
        // Rating 1 marks the device's place, and the place name is read from getCountry.
        assertEquals(1, selected.getRating());
        assertEquals("Lisbon", selected.getCountry());
        assertEquals(View.GONE, issue.getVisibility());
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Lisbon", ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_header_location)).getText().toString());

        // Pulled to refresh after the device moved: row 1 follows it.
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh)).setRefreshing(true);
        // Calls the static refresh handler directly, as the swipe gesture would.
        MainActivity.onSwipeRefresh(main);
        selected = selectedAfterFix(main, 41.15, -8.61);
        assertEquals(1, selected.getRating());
        assertEquals("Porto", selected.getCountry());
        // Only one row exists, so the new fix updated row 1 instead of adding a row.
        assertEquals(1, new LocationRepository(main).getAllLocations().size());
    }
}
