/*
 * Wraps a SplashActivity so that startPreparation can be handed to any API taking a Runnable; run
 * passes the stored activity to that static method.
 */
package app.ui.callbacks;

import com.pa.skycandy.billing.SplashActivity;

/** Runs {@link SplashActivity#startPreparation}. */
public final class SplashStepOneRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashStepOneRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.startPreparation(activity);
    }
}
