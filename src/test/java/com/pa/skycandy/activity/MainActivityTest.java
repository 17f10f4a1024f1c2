/*
 * Robolectric tests of the main screen, with helpers that the other screen tests reuse. openMain
 * grants location permission and stores the premium reminder's don't-show-again flag before
 * building the activity. drawer fires a navigation item and pops the activity it started. The
 * tests map each drawer item to its screen, including the premium items that first show an upgrade
 * offer. They then open the saved-locations dialog from the drawer header and run pull-to-refresh
 * with location providers off and then on.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.billing.UpgradeActivityT;
import com.pa.skycandy.firebase.SignInActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        // Started when the class loads, before any main screen is built.
        TestServer.start();
    }

    /** The main screen of a free user who gave location permission and turned the premium reminder off. */
    public static MainActivity openMain() {
        android.app.Application ctx = ApplicationProvider.getApplicationContext();
        shadowOf(ctx).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // commit() writes synchronously, so the flag is stored before the activity is created and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("premium_feature_dont_show_again", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a drawer item and returns the screen it starts (null: none). */
    public static Intent drawer(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Runs the item as if it were tapped, with no flags, so the activity's selection handling
        // runs.
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the next started intent; this is null when the item only showed a dialog.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        MainActivity main = openMain();
        // Items and screens are paired by index, so the two arrays must stay the same length and
        // order.
        int[] items = {R.id.nav_sun_times, R.id.nav_calendar, R.id.nav_gps_photo_tool, R.id.nav_community,
                R.id.nav_gallery, R.id.nav_alarm_timing, R.id.nav_settings, R.id.nav_more_apps};
        Class<?>[] screens = {NewSunsetTimesActivity.class, CalendarActivity.class, GpsPhotoToolActivityFc.class, SignInActivity.class,
                CommunityGalleryActivity.class, AlarmTimingInfo.class, NewSettingsActivity.class, MoreAppsActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i].getName(), drawer(main, items[i]).getComponent().getClassName());
        }
        // Premium screens show a free user the upgrade offer, whose button opens the upgrade screen.
        int[] premiumItems = {R.id.nav_predictions, R.id.nav_sun_position};
        // Each premium item's dialog has a different upgrade button id, again paired by index.
        int[] upgradeButtons = {R.id.goUpgrade, R.id.tvUpgrade};
        for (int i = 0; i < premiumItems.length; i++) {
            // A free user gets an offer dialog instead of a new screen.
            assertEquals(null, drawer(main, premiumItems[i]));
            ShadowDialog.getLatestDialog().findViewById(upgradeButtons[i]).performClick();
            assertEquals(UpgradeActivityT.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void savedLocationsDialogPullToRefreshAndTheLocationIssue() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are off before the activity is built, so the location-issue view is
        // visible on open.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.location_issue).getVisibility());

        NavigationView nav = main.findViewById(R.id.nav_view);
        // A tap on the header's location line.
        android.view.ViewGroup header = (android.view.ViewGroup) nav.getHeaderView(0);
        // The header is measured and laid out by hand at 480 px wide, so the location line has
        // real bounds to touch; the height assertion below confirms it.
        header.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, 480, header.getMeasuredHeight());
        View line = header.findViewById(R.id.nav_header_location);
        android.graphics.Rect at = new android.graphics.Rect();
        line.getDrawingRect(at);
        // Converts the line's rect into header coordinates, the space in which the touch events
        // are dispatched.
        header.offsetDescendantRectToMyCoords(line, at);
        assertTrue(at.height() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the line's centre, 50 ms apart, form a tap delivered through the
        // header's own touch dispatch.
        header.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        header.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog locations = ShadowDialog.getLatestDialog();
        assertTrue(locations.isShowing());
        assertNotNull(locations.findViewById(R.id.rvAddedLocations));
        locations.findViewById(R.id.cancelDialog).performClick();

        // Location turned on: a pull refreshes and finds it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only GPS is re-enabled; it is given a current position in Lisbon.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.72);
        fix.setLongitude(-9.14);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        // The refresh listener is a private field of SwipeRefreshLayout, so reflection reads it
        // and onRefresh is called directly in place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // After the refresh, the location-issue view is gone and the refresh spinner has stopped.
        assertEquals(View.GONE, main.findViewById(R.id.location_issue).getVisibility());
        assertTrue(!swipe.isRefreshing());
    }
}
