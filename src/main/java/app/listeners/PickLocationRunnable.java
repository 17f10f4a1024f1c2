/*
 * When run, calls the static PickLocationActivity.showTapAndHoldHint for the captured activity, on
 * whichever thread executes it.
 */
package app.listeners;

import com.pa.skycandy.activity.PickLocationActivity;

public final class PickLocationRunnable implements Runnable {
    public final PickLocationActivity activity;

    public PickLocationRunnable(PickLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PickLocationActivity.showTapAndHoldHint(activity);
    }
}
