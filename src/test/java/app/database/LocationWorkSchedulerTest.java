/*
 * Robolectric test of LocationWorkScheduler with a test WorkManager, a shadowed LocationManager
 * and the TestGeocoder shadow. With both location providers disabled, initialize should post a
 * notification titled "Location Issue" and queue no "Score_Worker" unique work. The test then
 * grants location permissions, enables GPS, registers a geocoder place and simulates a position at
 * the same coordinates. After that, a second initialize should queue the work.
 */
package app.database;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.pa.skycandy.TestGeocoder;
import com.pa.skycandy.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class LocationWorkSchedulerTest {
    static {
        TestServer.start();
    }

    private final Application app = ApplicationProvider.getApplicationContext();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    /**
     * Returns at the deadline as well as on success, so the assertions after each call decide
     * whether the test fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private boolean locationIssueShown() {
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if ("Location Issue".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return true;
        }
        return false;
    }

    private boolean scoreWorkQueued() {
        try {
            // get blocks on WorkManager's future; any exception from it is treated as nothing
            // queued.
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Score_Worker").get();
            return !infos.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /** Background device location: off gives the "Location Issue" notification; a fix goes on to the score worker. */
    @Test
    public void backgroundLocationFailsWithNotificationThenHandsTheFixToTheScoreWorker() throws Exception {
        // WorkManager has to be set up for tests before the scheduler calls
        // WorkManager.getInstance; the work runs on one background thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Both providers are off, so the first run should end in the notification and not in a
        // score request.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        new LocationWorkScheduler(app, 0).initialize();
        waitFor(this::locationIssueShown);
        assertTrue(locationIssueShown());
        assertFalse(scoreWorkQueued());

        // The geocoder shadow gets a place at exactly the simulated coordinates, 38.72 and -9.14,
        // so a lookup for that position can resolve to a name.
        TestGeocoder.place("Lisbon", 38.72, -9.14);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.72);
        fix.setLongitude(-9.14);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        new LocationWorkScheduler(app, 0).initialize();
        waitFor(this::scoreWorkQueued);
        assertTrue(scoreWorkQueued());
    }
}
