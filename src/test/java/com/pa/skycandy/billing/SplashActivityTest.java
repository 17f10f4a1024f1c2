/*
 * Tests where the launcher screen sends the user: a fresh install passes through consent and the
 * intro, and a later launch goes straight to the main screen. With consent stored but no
 * background flag, the launcher shows the background notice first. The public static helpers
 * resetBilling, launchAs and launchSplash are shared with the other test classes. Those classes
 * clear the billing state after each test and start the app as a subscriber or not through these
 * helpers. launchSplash waits for the routing by running the main looper until an activity is
 * started.
 */
package com.pa.skycandy.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;

import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.BackgroundEligibilityActivity;
import com.pa.skycandy.activity.GDPRActivity;
import com.pa.skycandy.activity.IntroActivity;
import com.pa.skycandy.activity.IntroActivityTest;
import com.pa.skycandy.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static {
        // Runs once, when the class loads, before any test in it; the other test classes here make
        // the same call in their static blocks.
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Clears the owned products and flags after each test, so a subscription from one test
        // cannot change the routing or premium state in the next.
        resetBilling();
    }

    /** The store owns nothing again and the purchase flags are as a new process starts them. */
    public static void resetBilling() {
        // The order matters only in that all three run before the next test launches anything; the
        // two static flags outlive a single activity.
        BillingClient.clearOwnedProductsForTest();
        SplashActivity.billingReady = true;
        SplashActivity.isPremium = false;
    }

    /** Starts the app from its launcher with the store's answer, and returns the screen it routes to. */
    public static Intent launchAs(boolean subscriber) {
        // Only the subscriber case gives the store an owned product; otherwise it answers with
        // none.
        if (subscriber) BillingClient.setOwnedProductsForTest(MyBilling.PREMIUM_MONTHLY_299);
        Intent next = launchSplash();
        // After routing, billingReady must be true when a product is owned and false when none is,
        // so the store's answer has been read by then.
        assertEquals(subscriber, SplashActivity.billingReady);
        return next;
    }

    /** Launches the manifest's launcher and returns the screen it routes to. */
    public static Intent launchSplash() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // The package's launcher intent must point at SplashActivity; if the manifest's launcher
        // changes, this assertion fails before anything starts.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Runs the main looper in 500 ms steps until the splash starts something, for at most 15 s
        // of real time; if nothing starts, next stays null and the caller's check of it fails.
        for (long end = System.currentTimeMillis() + 15_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The splash must finish itself, so Back does not return to it.
        assertTrue(splash.isFinishing());
        return next;
    }

    /** Opens the screen the intent names, clicks the view and returns the screen it opens. */
    private static Intent clickThrough(Class<? extends Activity> screen, Intent intent, int viewId, Class<?> expected) {
        // Checks that the intent names the expected screen, builds that screen from it and clicks
        // the view. It then checks that exactly the expected next screen was started and that the
        // clicked screen finished.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        activity.findViewById(viewId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void freshInstallGoesThroughConsentAndIntroThenLaterLaunchesGoStraightToMain() {
        // With no stored consent the launcher opens the consent screen; its next button leads to
        // the intro.
        Intent gdpr = launchSplash();
        Intent intro = clickThrough(GDPRActivity.class, gdpr, R.id.nextButton, IntroActivity.class);
        IntroActivityTest.finishIntro(Robolectric.buildActivity(IntroActivity.class, intro).setup().get(), MainActivity.class);

        // Preferences written during the first pass persist within the test, so a second launch
        // skips consent and intro.
        assertEquals(MainActivity.class.getName(), launchSplash().getComponent().getClassName());
    }

    @Test
    public void consentWithoutTheEligibilityFlagShowsTheBackgroundNoticeFirst() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // Stores consent and a seen intro, but leaves out the background flag that this path must
        // set.
        ctx.getSharedPreferences("GDPRFileSkyCandy", Context.MODE_PRIVATE).edit().putBoolean("hasAcceptedGDPRSC", true).commit();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("skycandyIntro", false).commit();

        // The launcher must route to the background notice, whose iRead button leads to the main
        // screen.
        clickThrough(BackgroundEligibilityActivity.class, launchSplash(), R.id.iRead, MainActivity.class);
        // Clicking iRead must store the eligibility flag under the same preferences file as the
        // consent; the relaunch below depends on it.
        assertTrue(ctx.getSharedPreferences("GDPRFileSkyCandy", Context.MODE_PRIVATE).getBoolean("USER_LOC_BG_ELIGIBLE", false));
        assertEquals(MainActivity.class.getName(), launchSplash().getComponent().getClassName());
    }
}
