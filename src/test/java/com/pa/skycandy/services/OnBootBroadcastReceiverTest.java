/*
 * Tests what the boot receiver does depending on the subscription. setUp turns on the calendar and
 * permanent countdown settings and arms a countdown alarm. boot sends the boot broadcast to the
 * app's package and idles the main looper so the receiver runs. With no owned product, the
 * countdown setting must end false and no alarm may remain. With the monthly premium product, the
 * alarms are cleared first and exactly two must be armed again. tearDown clears the owned products
 * so each test starts unpaid.
 */
package com.pa.skycandy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.android.billingclient.api.BillingClient;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.billing.MyBilling;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(RobolectricTestRunner.class)
public class OnBootBroadcastReceiverTest {
    static { TestServer.start(); }

    private Context ctx;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // SynchronousExecutor runs enqueued work on the calling thread, so work the receiver
        // starts finishes before the assertions.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // commit writes the values at once, before the alarm is armed and the broadcast reads
        // them.
        prefs.edit().putBoolean(ctx.getString(R.string.NAL_pref_calendar_key), true)
                .putBoolean(ctx.getString(R.string.NAL_pref_countdown_permanent_notification_key), true).commit();
        // Arms a countdown alarm, so the unpaid boot has an alarm to cancel.
        ServicesAlarmBroadcastReceiver.setCountdownAlarm(ctx, 420000, false, false);
    }

    @After
    public void tearDown() {
        // The owned products are set through a static test hook, so without clearing them a later
        // test would start as paid.
        BillingClient.clearOwnedProductsForTest();
    }

    private AlarmManager boot() {
        // setPackage limits the broadcast to this app, so its own receiver gets it.
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(ctx.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void unpaidBootResetsToFreeAndCancelsAlarms() {
        AlarmManager am = boot();
        // The default is true, so this passes only if false was actually written.
        assertFalse(prefs.getBoolean(ctx.getString(R.string.NAL_pref_countdown_permanent_notification_key), true));
        assertNull(shadowOf(am).getNextScheduledAlarm());
    }

    @Test
    public void paidBootRearms() {
        BillingClient.setOwnedProductsForTest(MyBilling.PREMIUM_MONTHLY_299);
        // Removes the alarm setUp armed, so the count below covers only what the boot armed.
        shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().clear();
        AlarmManager am = boot();
        assertEquals(2, shadowOf(am).getScheduledAlarms().size());
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
    }
}
