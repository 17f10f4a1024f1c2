/*
 * Runs the alarm-started background jobs end to end. setUp clears SunburstApiCall's running flag,
 * gives WorkManager a single background thread, saves Paris, and makes the selected location the
 * only alerts location. Each test then sets preferences and calls alarm with a service name, which
 * the receiver reads from its extra. It then waits with await or waitFor for the notification,
 * alarm or stored rows the job produces. waitFor is public and static, so the settings test also
 * uses it to wait for calendar events.
 */
package com.pa.skycandy.services.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import androidx.work.Configuration;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.helpers.PrefDataHelper;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/** The alarm-started workers, each started by the alarm intent Android delivers to the receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    static { TestServer.start(); }

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // A forecast request that an earlier test class left unanswered keeps this process-wide flag set.
        com.pa.skycandy.network.SunburstApiCall.isSunburstApiRunning.set(false);
        // The workers block in doWork until network callbacks arrive on the main looper: they run on
        // their own thread while the test idles the main looper.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        // Saves Paris, then reads the selected row's location_id and stores it as the only alerts
        // location.
        DbHelper db = new DbHelper(ctx);
        db.saveLocation(7, 48.85, 2.35, "Paris", "Europe/Paris", true, false);
        android.database.Cursor c = db.getSelectedLocation();
        // The cursor is expected to hold the Paris row just saved.
        c.moveToFirst();
        db.setAlertsLocations(new ArrayList<>(Collections.singletonList(c.getInt(c.getColumnIndex("location_id")))));
        c.close();
        db.close();
    }

    private void alarm(String service) {
        // Follows the same path as a delivered alarm: the receiver picks the job from the
        // "service" extra.
        new ServicesAlarmBroadcastReceiver().onReceive(ctx,
                new Intent(ctx, ServicesAlarmBroadcastReceiver.class).putExtra("service", service));
    }

    private StatusBarNotification await(String tag) {
        return waitFor(() -> {
            // Each poll scans the active notifications for the tag and returns null until one with
            // that tag exists.
            for (StatusBarNotification n : ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications())
                if (tag.equals(n.getTag())) return n;
            return null;
        });
    }

    /** Idles the main looper until check gives a value (at most 20 s); null when it never does. */
    public static <T> T waitFor(Supplier<T> check) {
        // The deadline is 20 s. check runs after each idle, so main-looper callbacks have already
        // run. The 50 ms sleep gives the worker thread time to go on.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = check.get();
            if (t != null) return t;
            // An interrupt ends the wait by rethrowing it unchecked.
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return null;
    }

    private android.content.SharedPreferences.Editor prefs() {
        // Each caller ends with commit, so the values are written before the job reads them.
        return PreferenceManager.getDefaultSharedPreferences(ctx).edit();
    }

    @Test
    public void alertAtLimitNotifiesAndRearms() {
        // A limit of "0", so any score reaches it and the alert is sent.
        prefs().putBoolean(ctx.getString(R.string.NAL_pref_alerts_key), true)
                .putString(ctx.getString(R.string.NAL_pref_alert_limit_key), "0").commit();
        // Expected to arm the next alert, which the assert checks. The list is then cleared, so
        // the later check sees only the alarm the job arms.
        new PrefDataHelper(ctx).setAlertNotificationData1(false, -1, null, false);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
        shadowOf(am).getScheduledAlarms().clear();

        alarm("alert");

        StatusBarNotification n = await("Alert Notifications");
        assertNotNull(n);
        // Alert notifications carry id 4.
        assertEquals(4, n.getId());
        assertTrue(n.getNotification().extras.getString(Notification.EXTRA_TITLE).matches("\\d+% .*"));
        // Waited for, because the worker arms the next alarm on its own thread.
        assertNotNull("next alert armed", waitFor(() -> shadowOf(am).getNextScheduledAlarm()));
    }

    @Test
    public void countdownShowsHoursAndMinutesAndRearms() {
        prefs().putBoolean(ctx.getString(R.string.NAL_pref_countdown_permanent_notification_key), true)
                .putLong(ctx.getString(R.string.NAL_pref_date_key), System.currentTimeMillis() + (2 * 60 + 30) * 60000L + 20000).commit();

        alarm("countdown");

        StatusBarNotification n = await("Countdown Notifications");
        assertNotNull(n);
        assertEquals("2 hours and 30 minutes", n.getNotification().extras.getString(Notification.EXTRA_TITLE));
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(waitFor(() -> shadowOf(am).getNextScheduledAlarm()));
    }

    /** With the device-location setting on, the countdown tells of the device's place, not the selected one. */
    @Test
    public void countdownFromTheDeviceLocationShowsTheDevicesPlace() {
        DbHelper db = new DbHelper(ctx);
        // Lisbon is saved with the two flags reversed compared to Paris; the test treats it as the
        // device's place.
        db.saveLocation(1, 38.72, -9.14, "Lisbon", "Europe/Lisbon", false, true);
        db.close();
        prefs().putBoolean(ctx.getString(R.string.NAL_pref_countdown_permanent_notification_key), true)
                .putBoolean("SCORE_LOCATION", true)
                .putLong(ctx.getString(R.string.NAL_pref_date_key), System.currentTimeMillis() + (2 * 60 + 30) * 60000L + 20000).commit();

        alarm("countdown");

        StatusBarNotification n = await("Countdown Notifications");
        assertNotNull(n);
        assertTrue(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith("Lisbon"));
    }

    @Test
    public void scoreNotificationForSelectedLocation() {
        prefs().putBoolean(ctx.getString(R.string.NAL_pref_score_permanent_notification_key), true).commit();

        alarm("score");

        StatusBarNotification n = await("Score Notifications");
        assertNotNull(n);
        // Score notifications carry id 2.
        assertEquals(2, n.getId());
        assertTrue(n.getNotification().extras.getString(Notification.EXTRA_TITLE).startsWith("Paris"));
        assertTrue(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).matches("\\d+% .+"));
    }

    @Test
    public void scoreNotificationFromTheDeviceLocationShowsTheDevicesPlace() {
        DbHelper db = new DbHelper(ctx);
        db.saveLocation(1, 38.72, -9.14, "Lisbon", "Europe/Lisbon", false, true);
        db.close();
        // The same device-location setting as the countdown test, here applied to the score job.
        prefs().putBoolean(ctx.getString(R.string.NAL_pref_score_permanent_notification_key), true)
                .putBoolean("SCORE_LOCATION", true).commit();

        alarm("score");

        StatusBarNotification n = await("Score Notifications");
        assertNotNull(n);
        assertTrue(n.getNotification().extras.getString(Notification.EXTRA_TITLE).startsWith("Lisbon"));
    }

    @Test
    public void calendarSyncStoresFiveDaysOfScores() {
        prefs().putBoolean(ctx.getString(R.string.NAL_pref_calendar_key), true).commit();

        alarm("calendar");

        app.database.DbHelper db = new app.database.DbHelper(ctx);
        // app.database.DbHelper is a different class from the helpers DbHelper used in setUp. The
        // wait ends once at least 8 prediction ids are stored.
        int[] ids = waitFor(() -> { int[] a = db.getCalendarPredictionIds(); return a.length >= 8 ? a : null; });
        assertNotNull(ids);
    }
}
