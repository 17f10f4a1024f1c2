/*
 * Tests the upgrade screen reached from the banner in the main drawer's header. The first test
 * lets the store's purchase flow end without a purchase and checks the prices shown and that
 * nothing restarts. The second arranges a completed purchase before a plan is picked. It then
 * follows the restart into the splash and on to a main screen without the banner. Billing state is
 * reset after each test through SplashActivityTest.resetBilling. Each step clicks a view and then
 * idles the main looper so posted store callbacks run before the checks.
 */
package com.pa.skycandy.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTTest {
    static {
        // Runs once, when the class loads, before any test in it.
        TestServer.start();
    }

    @After
    public void tearDown() {
        // A purchase made in one test must not leave the next starting as premium.
        SplashActivityTest.resetBilling();
    }

    /** The upgrade banner of the drawer's header opens the upgrade screen. */
    private UpgradeActivityT openFromBanner() {
        // Idling right after setup lets work posted during the main screen's start run before its
        // started activities are cleared.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first start's location permission request is not this job's.
        shadowOf(main).clearNextStartedActivities();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The banner sits in the navigation view's first header, not in the activity's own layout.
        nav.getHeaderView(0).findViewById(R.id.upgrade_banner).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UpgradeActivityT.class.getName(), intent.getComponent().getClassName());
        // The upgrade screen is built from the intent the banner started, so any extras it carries
        // reach the screen.
        return Robolectric.buildActivity(UpgradeActivityT.class, intent).setup().get();
    }

    @Test
    public void subscribeShowsTheStoresPricesAndAnUnpaidAccountStaysUnpaid() {
        UpgradeActivityT upgrade = openFromBanner();
        // Subscribe asks the store for prices; the looper must idle for the answer to be posted
        // back.
        upgrade.findViewById(R.id.SubscribeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast is the is_subscribed text with the boolean appended, so an unpaid account
        // shows it followed by "false".
        assertEquals(upgrade.getString(R.string.is_subscribed) + false, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.MonthlySelection).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.SubscribeButton).getVisibility());
        assertEquals("$2.99 ", ((TextView) upgrade.findViewById(R.id.MonthlyPrice)).getText().toString());
        // The yearly price is shown per month: 23.99 / 12.
        assertEquals("$2.00 ", ((TextView) upgrade.findViewById(R.id.YearlyPrice)).getText().toString());

        // The store's flow ends without a purchase: nothing restarts.
        upgrade.findViewById(R.id.MonthlySelection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(upgrade).getNextStartedActivity());
    }

    @Test
    public void aCompletedPurchaseRestartsTheSplashWhichOpensThePremiumMainScreen() {
        // A returning user: consent, intro and background notice are behind them.
        Context ctx = ApplicationProvider.getApplicationContext();
        ctx.getSharedPreferences("GDPRFileSkyCandy", Context.MODE_PRIVATE).edit()
                .putBoolean("hasAcceptedGDPRSC", true).putBoolean("USER_LOC_BG_ELIGIBLE", true).commit();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("skycandyIntro", false).commit();
        UpgradeActivityT upgrade = openFromBanner();
        upgrade.findViewById(R.id.SubscribeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Arms the store so that the next purchase flow it runs ends in a completed purchase; this
        // must come before the plan is clicked.
        BillingClient.completeNextPurchaseFlowForTest();
        // Picking the yearly plan runs the armed flow, and idling delivers its result.
        upgrade.findViewById(R.id.YearlySelection).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so screens opened before the purchase do not stay on the
        // back stack.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Builds the splash from the restart intent, then runs the main looper in 500 ms steps for
        // up to 10 s of real time until it routes onward.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The restarted splash must have read the new purchase and set the static premium flag
        // before it routes.
        assertTrue(SplashActivity.isPremium);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity premiumMain = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        NavigationView nav = premiumMain.findViewById(R.id.nav_view);
        // A main screen built from the splash's intent while premium hides the header's upgrade
        // banner.
        assertEquals(View.GONE, nav.getHeaderView(0).findViewById(R.id.upgrade_banner).getVisibility());
    }
}
