/*
 * Wraps a SplashActivity so that startRouting can be handed to any API taking a Runnable; run
 * passes the stored activity to that static method.
 */
package app.ui.callbacks;

import com.pa.skycandy.billing.SplashActivity;

/** Runs {@link SplashActivity#startRouting}. */
public final class SplashStepTwoRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashStepTwoRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.startRouting(activity);
    }
}
