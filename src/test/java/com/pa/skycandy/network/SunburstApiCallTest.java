/*
 * Runs SunburstApiCall with an expired token and checks which callback it reaches. call builds a
 * Paris UserLocation and calls getQuality with a callback that records each callback as a string.
 * It then polls the main looper for up to 20 s until something is recorded, and asserts that the
 * shared isSunburstApiRunning flag ended false. Only tokenTryAgain differs between the two checks,
 * so it alone decides the outcome.
 */
package com.pa.skycandy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.pa.skycandy.TestServer;
import com.pa.skycandy.model.UserLocation;
import com.pa.skycandy.util.PredictionsUtilT;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A refused token asks the helper for a new one while a retry is allowed, else ends in an error. */
@RunWith(RobolectricTestRunner.class)
public class SunburstApiCallTest {
    static {
        // Started once when the class loads, before the first call reaches the server.
        TestServer.start();
    }

    /** Runs one quality call with the token and returns the callback's calls. */
    private static List<String> call(String token, boolean tokenTryAgain) throws InterruptedException {
        Context ctx = ApplicationProvider.getApplicationContext();
        UserLocation paris = new UserLocation();
        paris.setId(1L);
        paris.setLat(48.85);
        paris.setLng(2.35);
        paris.setTimeZone("Europe/Paris");
        List<String> calls = new ArrayList<>();
        // tokenTryAgain is the case under test; the next boolean is true in both calls.
        new SunburstApiCall(ctx, paris, new PredictionsUtilT(ctx), tokenTryAgain, true, new SunburstApiCall.SunburstApiCallCallback() {
            public void onPredictionSuccess(int status) { calls.add("success " + status); }
            public void onPredictionError(int errorCode) { calls.add("error " + errorCode); }
            public void refreshToken(boolean again) { calls.add("refresh " + again); }
        }).getQuality(token);
        // The loop stops at the first recorded callback or at the deadline. On timeout the list is
        // empty, and the equality checks fail.
        for (long end = System.currentTimeMillis() + 20_000; calls.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The flag is process-wide, so a finished call must leave it false for the next call.
        assertFalse(SunburstApiCall.isSunburstApiRunning.get());
        return calls;
    }

    @Test
    public void aRefusedTokenIsRefreshedOnceThenReportedAsAnError() throws Exception {
        // With a retry allowed, the refusal must lead to exactly one refresh request; without one,
        // exactly one error with code 7.
        assertEquals(List.of("refresh true"), call("expired", true));
        assertEquals(List.of("error 7"), call("expired", false));
    }
}
