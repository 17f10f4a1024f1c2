/*
 * Drives the app from its launcher to MainActivity and then renders MainActivity's window into a
 * PNG. It polls for each newly started activity, builds it with Robolectric, and clicks through
 * the consent and intro screens. build turns an intent into a set-up activity, idle advances the
 * main looper in small steps alongside real time, and findFirst walks the view tree. TestServer
 * must start first, because classes that read a base URL read it when they load.
 */
package com.pa.skycandy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.pa.skycandy.activity.GDPRActivity;
import com.pa.skycandy.activity.IntroActivity;
import com.pa.skycandy.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The README's start command: launches the manifest's launcher on a fresh install (the device
 * gives location permission and a GPS fix that the geocoder names Lisbon), follows the
 * route (consent, intro) to MainActivity, prints each screen reached and saves a screenshot of
 * MainActivity to target/screenshot.png. Not a test: Surefire's default patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.LisbonGeocoder.class)
public class StartApp {

    /**
     * The device's geocoder: it names every fix Lisbon. (Robolectric's ShadowGeocoder keeps its
     * answer per Geocoder object, and the app makes a new one for each lookup.)
     */
    @Implements(Geocoder.class)
    public static class LisbonGeocoder {
        /**
         * Ignores maxResults and returns one address that carries the queried coordinates, so any
         * lookup gets the same locality.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setLocality("Lisbon");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void start() throws Exception {
        // Must run before the first activity is built, since classes that read a base URL read it
        // when they load.
        TestServer.start();
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // The device gives location permission and a GPS fix (Lisbon).
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager locationManager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.72);
        fix.setLongitude(-9.14);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = build(launch);
        // Gives up after 60 s; if MainActivity is never reached, the screenshot shows whatever
        // screen is current.
        long end = System.currentTimeMillis() + 60_000;
        while (!(current instanceof MainActivity) && System.currentTimeMillis() < end) {
            idle(200);
            // Checks intents started by the current activity first, then by the application, since
            // a screen may start the next one from either context.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            // Nothing started yet, so the loop idles again until the deadline.
            if (next == null) continue;
            current = build(next);
            if (current instanceof GDPRActivity) {
                // Toggles the privacy switch, lets its handlers run, then presses next to move on.
                current.findViewById(R.id.privacyswitch).performClick();
                idle(100);
                current.findViewById(R.id.nextButton).performClick();
            } else if (current instanceof IntroActivity) {
                // Intro buttons are found by their visible Skip and Finish labels rather than by
                // id; findFirst returns null when no shown view has the label.
                findFirst(current.getWindow().getDecorView(), TextView.class, "Skip").performClick();
                idle(100);
                findFirst(current.getWindow().getDecorView(), TextView.class, "Finish").performClick();
            }
        }
        idle(500);
        // The fix is sent again with a current time once MainActivity is up, so location listeners
        // it registered during setup receive it.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        idle(3000);
        View root = current.getWindow().getDecorView();
        // Uses the size the decor view was laid out at; under native graphics mode, draw paints
        // real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, so a target folder must exist there.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + current.getClass().getSimpleName() + ": " + png.getAbsolutePath());
    }

    private static Activity build(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; its class name is loaded and narrowed to an
        // Activity subclass.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Reached " + screen.getName());
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper for about the given time, letting the splash's threads and timers work. */
    private static void idle(long millis) throws InterruptedException {
        // Each round advances the looper clock by 50 ms and sleeps 20 ms of real time, so
        // background threads can post their results. With millis 200, at most ten rounds run;
        // because it is a do-while, even 0 runs one round.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Depth-first search for the first shown view of the given type whose text equals text, or any
     * such view when text is null. When text is given, the view is cast to TextView, so type must
     * be a TextView kind.
     */
    private static <T extends View> T findFirst(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown()
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
