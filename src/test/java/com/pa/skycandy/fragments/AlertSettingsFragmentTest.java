/*
 * Tests the alert settings screen reached from the general settings' alerts entry. With a
 * subscription, the score notification switch must arm an alarm when turned on and clear it when
 * turned off. The limit list's summary must show the chosen value as a percentage. Without a
 * subscription, the splash must turn a stored premium notification off, and the switch must arm
 * nothing. Choosing four locations must show the extra-locations offer and keep the stored limit
 * at three. Billing state is reset after each test through SplashActivityTest.resetBilling.
 */
package com.pa.skycandy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.AlertSettingsActivity;
import com.pa.skycandy.activity.NewSettingsActivity;
import com.pa.skycandy.billing.SplashActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.database.DbHelper;
import app.location.LocationPrefs;

@RunWith(RobolectricTestRunner.class)
public class AlertSettingsFragmentTest {
    static {
        // Runs once, when the class loads, before any test in it.
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Keeps a subscription set up by launchAs(true) from reaching the next test.
        SplashActivityTest.resetBilling();
    }

    /** General settings' alerts entry opens the alert settings (the drawer's path is in MySettingsFragmentTest). */
    private AlertSettingsFragment openAlertSettings() {
        // Opens general settings and finds its fragment in the container, then clicks the alerts
        // entry. It builds the alert screen from the intent that click started and returns that
        // screen's fragment. Each build is followed by idling so fragment transactions have
        // committed before findFragmentById.
        NewSettingsActivity general = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MySettingsFragment settings = (MySettingsFragment) general.getSupportFragmentManager().findFragmentById(R.id.container);
        ((PreferenceScreen) settings.findPreference(settings.getString(R.string.NAL_pref_alerts_screen_key))).performClick();
        Intent intent = shadowOf(general).getNextStartedActivity();
        AlertSettingsActivity alerts = Robolectric.buildActivity(AlertSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertSettingsFragment) alerts.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void togglesArmTheirAlarmsAndTheLimitSummaryShowsAPercentage() {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted so that turning a notification on is not blocked by a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Runs the launcher as a subscriber first, so the app is premium before the alert screen
        // opens.
        SplashActivityTest.launchAs(true);
        AlertSettingsFragment alerts = openAlertSettings();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        SwitchPreference score = alerts.findPreference(alerts.getString(R.string.NAL_pref_score_permanent_notification_key));
        // Turning the switch on must schedule an alarm, and turning it off again must leave none
        // scheduled.
        score.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        score.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        ListPreference limit = alerts.findPreference(alerts.getString(R.string.NAL_pref_alert_limit_key));
        // Calls only the change listener, which sets the summary; "70" is shown as "70%".
        limit.callChangeListener("70");
        assertEquals("70%", limit.getSummary().toString());
    }

    @Test
    public void withoutASubscriptionTheSplashTurnsThePremiumNotificationsOffAndNoToggleArmsAnAlarm() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String scoreKey = app.getString(R.string.NAL_pref_score_permanent_notification_key);
        // Stores the premium notification as on before the launch, so the launcher's unsubscribed
        // path has something to turn off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(scoreKey, true).commit();
        SplashActivityTest.launchAs(false);
        // A missing key would read as true here, so false means the launch wrote false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(scoreKey, true));

        // The settings' alerts entry is disabled; the alert screen, were it open, arms nothing.
        AlertSettingsActivity alerts = Robolectric.buildActivity(AlertSettingsActivity.class).setup().get();
        // The alert screen is built directly, without the disabled settings entry; idling lets its
        // fragment commit.
        shadowOf(Looper.getMainLooper()).idle();
        AlertSettingsFragment fragment = (AlertSettingsFragment) alerts.getSupportFragmentManager().findFragmentById(R.id.container);
        ((SwitchPreference) fragment.findPreference(scoreKey)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no subscription, the click must leave no alarm scheduled.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void choosingMoreLocationsThanTheLimitOffersExtraLocationsAndKeepsTheLimit() {
        // Saves four locations with ids 1 to 4 and latitudes 51 to 54, one more than the limit of
        // three checked below.
        DbHelper db = new DbHelper(ApplicationProvider.getApplicationContext());
        for (int i = 1; i <= 4; i++) {
            db.saveLocation(i, 50.0 + i, 8.0, "Place " + i, "Europe/Berlin", false, false);
        }
        db.close();
        // The locations entry is enabled only while alerts are on.
        Context ctx = ApplicationProvider.getApplicationContext();
        // Turns alerts on before the screen opens, because the locations entry is enabled only
        // then.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(ctx.getString(R.string.NAL_pref_alerts_key), true).commit();
        AlertSettingsFragment alerts = openAlertSettings();
        alerts.findPreference(alerts.getString(R.string.NAL_pref_alert_location_key)).performClick();
        // The locations entry opens a dialog with a list of rows.
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.list);
        // Measuring and laying out the list lets it create row holders; without this,
        // findViewHolderForAdapterPosition would find no holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Checks all four rows, one more than the limit allows.
        for (int i = 0; i < 4; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkedTextView1).performClick();
        }
        // Saving four choices over the limit must replace the list with the offer dialog, once the
        // looper has idled.
        list.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(offer.findViewById(R.id.add_one_location));
        // The offer's message is formatted with the limit, 3.
        assertEquals(alerts.getString(R.string.location_limit_message, 3),
                ((TextView) offer.findViewById(R.id.message)).getText().toString());
        // The stored location limit is still 3 after the offer.
        assertEquals(3, new LocationPrefs(alerts.requireContext()).getLocation());
    }
}
