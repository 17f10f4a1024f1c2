/*
 * Robolectric test of SunQualityFetcher with its stub server stopped: the callback should get
 * exactly one onError with the connection_failure string and no onSummary. The stub is restarted
 * on its old port in finally, so later tests in the run can reach it.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import skycandy.stub.StubServer;

/** The free one-shot score: with the services unreachable it reports the connection failure once. */
@RunWith(RobolectricTestRunner.class)
public class SunQualityFetcherTest {
    static {
        TestServer.start();
    }

    @Test
    public void anUnreachableServiceReportsTheConnectionFailureOnce() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        List<String> calls = new ArrayList<>();
        // The port is read from the stub's URL before stopping, so the same address can be served
        // again afterwards.
        int port = URI.create(StubServer.url()).getPort();
        StubServer.stop();
        try {
            new SunQualityFetcher(ctx, "sunset", "-9.14,38.72", "0", new SunQualityFetcher.SummaryCallback() {
                public void onError(String message) { calls.add(message); }
                public void onSummary(int[] scores) { calls.add("score " + scores[0]); }
            }).start();
            for (long end = System.currentTimeMillis() + 20_000; calls.isEmpty() && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // An extra half second of idling after the first callback gives a second callback time
            // to arrive, so the equality check catches duplicates as well as a missing error.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            StubServer.start(port);
        }
        assertEquals(List.of(ctx.getString(R.string.connection_failure)), calls);
    }
}
