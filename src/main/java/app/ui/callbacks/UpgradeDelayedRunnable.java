/*
 * Captures an UpgradeActivityT and an int at construction. Its run method passes both unchanged to
 * the static runDelayed, so a given instance calls it with the same index on every run.
 */
package app.ui.callbacks;

import com.pa.skycandy.billing.UpgradeActivityT;

/** Runs {@link UpgradeActivityT#runDelayed} with a fixed index. */
public final class UpgradeDelayedRunnable implements java.lang.Runnable {
    public final UpgradeActivityT activity;
    public final int index;

    public UpgradeDelayedRunnable(UpgradeActivityT activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        UpgradeActivityT.runDelayed(activity, index);
    }
}
