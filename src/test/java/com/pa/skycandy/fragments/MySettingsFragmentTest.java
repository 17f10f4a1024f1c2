/*
 * Robolectric tests of the general settings screen reached from the main drawer. openFromDrawer
 * builds MainActivity, selects the settings item and starts NewSettingsActivity from the captured
 * intent. fragmentOf idles the main looper and then takes the MySettingsFragment out of the
 * container. Each test first fixes the subscription state through SplashActivityTest.launchAs, and
 * tearDown resets billing afterwards. The export test also registers DeviceCalendar as the
 * calendar content provider, runs the sync through the alarm receiver, and reads back the events
 * the provider recorded.
 */
package com.pa.skycandy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.AlertSettingsActivity;
import com.pa.skycandy.activity.MainActivity;
import com.pa.skycandy.activity.NewSettingsActivity;
import com.pa.skycandy.billing.SplashActivityTest;
import com.pa.skycandy.billing.UpgradeActivityT;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;
import com.pa.skycandy.services.kt.BackgroundJobsTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MySettingsFragmentTest {
    static {
        // The static block runs once when the class loads, so the test server is up before any
        // activity is built.
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Without this reset, the billing state set by launchAs would carry into the next test.
        SplashActivityTest.resetBilling();
    }

    /** The drawer's settings item opens the general settings. */
    private ActivityController<NewSettingsActivity> openFromDrawer() {
        // setup() takes the activity through create, start and resume, so its drawer view exists
        // before it is searched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_settings));
        // getNextStartedActivity returns and consumes the intent the shadow recorded. Building the
        // settings activity from that same intent checks that the drawer passes along what the
        // screen needs.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewSettingsActivity.class, intent).setup();
    }

    private static MySettingsFragment fragmentOf(NewSettingsActivity activity) {
        // Idling first lets a pending fragment transaction commit; without it findFragmentById
        // could still return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (MySettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void generalSettingsChangeTheThemeAndOpenTheAlertSettings() {
        // true launches as a subscriber, so the premium entries below are expected to be enabled.
        SplashActivityTest.launchAs(true);
        ActivityController<NewSettingsActivity> controller = openFromDrawer();
        MySettingsFragment settings = fragmentOf(controller.get());
        assertNotNull(settings.findPreference(settings.getString(R.string.NAL_pref_animation_key)));
        assertNotNull(settings.findPreference(settings.getString(R.string.NAL_pref_tips_key)));
        assertNotNull(settings.findPreference(settings.getString(R.string.NAL_pref_location_interval)));
        // A category itself always reports disabled; its entries show whether it is enabled.
        assertTrue(settings.findPreference(settings.getString(R.string.NAL_pref_alerts_screen_key)).isEnabled());

        ListPreference theme = settings.findPreference(settings.getString(R.string.NAL_pref_app_theme));
        // Picks the mode the app is not in: a current mode of 1 gives 0, and any other mode gives
        // 1, so the listener always sees a real change.
        int other = MyApp.getThemeMode() == 1 ? 0 : 1;
        // callChangeListener runs the fragment's listener without storing the value; true means
        // the listener accepted it.
        assertTrue(theme.callChangeListener(String.valueOf(other)));
        // The theme switch and the activity recreation it triggers are posted, so the looper must
        // run before the mode is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other, MyApp.getThemeMode());

        // The fragment is fetched again because the theme change recreates the activity; the
        // earlier reference would hold a stale view.
        MySettingsFragment recreated = fragmentOf(controller.get());
        // Mode 1 expects a black background and mode 0 the tertiary colour, read from the same
        // context the fragment uses.
        int background = ContextCompat.getColor(recreated.requireContext(), other == 1 ? R.color.black : R.color.colorTertiary);
        assertEquals(background, ((ColorDrawable) recreated.requireView().getBackground()).getColor());
        PreferenceScreen alerts = recreated.findPreference(recreated.getString(R.string.NAL_pref_alerts_screen_key));
        // With a subscription, clicking the alerts screen starts AlertSettingsActivity instead of
        // an upgrade prompt.
        alerts.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AlertSettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutASubscriptionThePremiumCategoryIsDisabledAndOffersTheUpgrade() {
        // false launches without a subscription, so the premium entries should be disabled.
        SplashActivityTest.launchAs(false);
        NewSettingsActivity activity = openFromDrawer().get();
        MySettingsFragment settings = fragmentOf(activity);
        Preference premium = settings.findPreference(settings.getString(R.string.NAL_prefs_premium_category_key));
        assertFalse(settings.findPreference(settings.getString(R.string.NAL_pref_alerts_screen_key)).isEnabled());
        assertFalse(settings.findPreference(settings.getString(R.string.NAL_pref_auto_backup_calendar_key)).isEnabled());
        // The category's click listener is invoked directly, so the test runs it whatever the
        // category's enabled state is.
        premium.getOnPreferenceClickListener().onPreferenceClick(premium);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Drops activities started earlier, so the next read returns the one the positive button
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handling is posted, so the looper must run before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpgradeActivityT.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheExportOnAsksForTheAccountAndASyncWritesDeviceCalendarEvents() {
        // The test WorkManager lets the sync that the receiver enqueues run inside the test.
        Application app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // Granting the calendar and account permissions up front keeps the screen from stopping at
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.GET_ACCOUNTS);
        // The only account, so it is the first row of the account dialog.
        shadowOf(AccountManager.get(app)).addAccount(new Account("sky@example.com", "com.google"));
        // Registering under the calendar authority routes the app's calendar queries and inserts
        // to DeviceCalendar.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        DbHelper db = new DbHelper(app);
        // A saved location gives the sync a place to score, so it has events to write.
        db.saveLocation(2, 48.85, 2.35, "Paris", "Europe/Paris", true, false);
        db.close();
        // The export settings are premium, so the test launches as a subscriber.
        SplashActivityTest.launchAs(true);

        // The calendar switch is clicked first and then the auto-backup switch; the second click
        // is expected to show the account dialog read below.
        MySettingsFragment settings = fragmentOf(openFromDrawer().get());
        ((SwitchPreference) settings.findPreference(settings.getString(R.string.NAL_pref_calendar_key))).performClick();
        ((SwitchPreference) settings.findPreference(settings.getString(R.string.NAL_pref_auto_backup_calendar_key))).performClick();
        AlertDialog accounts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking row 0 picks the only account. The app then finds its calendar through
        // DeviceCalendar.query, which always answers id 7, and stores that id as a string.
        accounts.getListView().performItemClick(accounts.getListView().getAdapter().getView(0, null, accounts.getListView()), 0, 0);
        assertEquals("7", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.NAL_NAL_pref_calendar_id_key), ""));

        // Calls the receiver directly with the "calendar" service extra, as a delivered alarm
        // would.
        new ServicesAlarmBroadcastReceiver().onReceive(app,
                new Intent(app, ServicesAlarmBroadcastReceiver.class).putExtra("service", "calendar"));
        // waitFor returns null at its deadline, so this fails if fewer than 8 events have been
        // inserted by then.
        assertNotNull(BackgroundJobsTest.waitFor(() -> calendar.events.size() >= 8 ? true : null));
        // Events must carry the calendar id that was saved from the account choice.
        assertEquals("7", calendar.events.get(0).getAsString(CalendarContract.Events.CALENDAR_ID));
    }

    /** The device's calendar provider, as the host plays it: one calendar (id 7) of the account. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Inserted rows in order. An event's id is its index plus 1, which insert returns and
         * update relies on.
         */
        final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // No setup is needed; true tells the framework the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri or selection, gets the same one-row cursor of id and
            // owner, so the app always finds calendar 7 for the account.
            MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.OWNER_ACCOUNT});
            calendars.addRow(new Object[]{7, "sky@example.com"});
            return calendars;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the values. The returned uri ends in the new list size, so the third insert
            // returns an id of 3.
            events.add(values);
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Maps the uri's id back to a list index: id 3 replaces element 2. Ids outside 1 to
            // size change nothing and report 0 rows.
            int id = (int) ContentUris.parseId(uri);
            if (id < 1 || id > events.size()) return 0;
            events.set(id - 1, values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is given for any uri.
            return null;
        }
    }
}
