/*
 * Robolectric tests that start PredictionFetcher against the test server and idle the main looper
 * by hand until the listener is called or a deadline passes. One test sends an unknown bearer
 * token, retries with it, and expects exactly one auth failure and no predictions. The other
 * points the sunburst URL property at an unused loopback port and expects search status 2.
 * TestServer is started in a static initializer, so it runs once for the class before any fetcher
 * is built.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.pa.skycandy.TestServer;

import java.util.ArrayList;

import app.model.GeoLocation;
import app.model.PredictionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The premium row's fetch: a refused token asks the screen for a new one, once per fetcher. */
@RunWith(RobolectricTestRunner.class)
public class PredictionFetcherTest {
    static {
        TestServer.start();
    }

    @Test
    public void anUnknownTokenReportsOneAuthFailureAndNoPredictions() throws Exception {
        // One-element arrays serve as counters because the anonymous listener can only capture
        // effectively final locals.
        int[] authFailures = {0}, ready = {0};
        GeoLocation lisbon = new GeoLocation();
        lisbon.setLatitude(38.72);
        lisbon.setLongitude(-9.14);
        PredictionFetcher fetcher = new PredictionFetcher(ApplicationProvider.getApplicationContext(), "Bearer unknown", lisbon,
                new PredictionFetcher.PredictionListener() {
                    @Override
                    public void onPredictionsReady(long query, int searchStatus, ArrayList<PredictionItem> predictions) {
                        ready[0]++;
                    }

                    @Override
                    public void onAuthFailure(boolean status) {
                        assertEquals(true, status);
                        authFailures[0]++;
                    }
                });
        fetcher.start();
        // Polls every 50 ms for up to 20 s, idling the main looper each time so callbacks posted
        // to it are delivered; the loop ends as soon as the first auth failure is counted.
        for (long end = System.currentTimeMillis() + 20_000; authFailures[0] == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fetcher.retryFetch("Bearer unknown", lisbon);
        // A fixed 3 s of idling with no early exit, so a second auth failure or a late prediction
        // result has time to show up before the counts are checked.
        for (long end = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, authFailures[0]);
        assertEquals(0, ready[0]);
    }
    @Test
    public void anUnreachableServerIsReportedToTheListener() throws Exception {
        int[] status = {-9};
        GeoLocation lisbon = new GeoLocation();
        lisbon.setLatitude(38.72);
        lisbon.setLongitude(-9.14);
        String url = System.getProperty("skycandy.api.sunburst");
        // The fetch is aimed at port 1 on the loopback address so the connection fails; the
        // earlier value is put back in finally so later tests reach the test server again.
        System.setProperty("skycandy.api.sunburst", "http://127.0.0.1:1");
        try {
            new PredictionFetcher(ApplicationProvider.getApplicationContext(), "Bearer unknown", lisbon,
                    new PredictionFetcher.PredictionListener() {
                        @Override
                        public void onPredictionsReady(long query, int searchStatus, ArrayList<PredictionItem> predictions) {
                            status[0] = searchStatus;
                        }

                        @Override
                        public void onAuthFailure(boolean status) {
                        }
                    }).start();
            // Waits until onPredictionsReady overwrites the starting value -9, or until 10 s have
            // passed.
            for (long end = System.currentTimeMillis() + 10_000; status[0] == -9 && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.setProperty("skycandy.api.sunburst", url);
        }
        assertEquals(2, status[0]);
    }
}
