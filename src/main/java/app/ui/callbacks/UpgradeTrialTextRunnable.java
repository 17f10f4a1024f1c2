/*
 * Holds an UpgradeActivityT so that rotateTrialText can run as a Runnable. Each run makes one call
 * with the activity stored at construction.
 */
package app.ui.callbacks;

import com.pa.skycandy.billing.UpgradeActivityT;

/** Runs {@link UpgradeActivityT#rotateTrialText}. */
public final class UpgradeTrialTextRunnable implements java.lang.Runnable {
    public final UpgradeActivityT activity;

    public UpgradeTrialTextRunnable(UpgradeActivityT activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpgradeActivityT.rotateTrialText(activity);
    }
}
