package com.pa.skycandy.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenWidgetProviderTest {
    static { TestServer.start(); }

    private Context ctx;
    private int widgetId;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // With a SynchronousExecutor, enqueued work runs as soon as it is enqueued, so the
        // Score_Worker query reads a settled state.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        widgetId = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(HomeScreenWidgetProvider.class, R.layout.widget_home_screen);
    }

    @After
    public void tearDown() {
        BillingClient.clearOwnedProductsForTest();
    }

    private void update() throws InterruptedException {
        ctx.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(ctx, HomeScreenWidgetProvider.class));
        // Runs the main looper 100 times with 30 ms pauses, about 3 seconds in all, so the
        // broadcast and the billing callbacks posted to the main thread run before any assertion.
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30); }
    }

    @Test
    public void unpaidShowsUpgradePrompt() throws Exception {
        update();
        View view = shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(widgetId);
        assertEquals(ctx.getString(R.string.widget_premium_version_required_message),
                ((TextView) view.findViewById(R.id.widget_data)).getText().toString());
    }

    @Test
    public void paidRunsScoreWorker() throws Exception {
        BillingClient.setOwnedProductsForTest(MyBilling.PREMIUM_MONTHLY_299);
        update();
        List<WorkInfo> work = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("Score_Worker").get();
        assertEquals(1, work.size());
    }
}
