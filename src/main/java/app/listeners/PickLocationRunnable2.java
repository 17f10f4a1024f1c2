package app.listeners;

import com.pa.skycandy.activity.PickLocationActivity;

public final class PickLocationRunnable2 implements Runnable {
    public final PickLocationActivity activity;

    public PickLocationRunnable2(PickLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Differs from PickLocationRunnable only in its target: the probable-location hint rather than the
        // tap-and-hold hint.
        PickLocationActivity.showProbableLocationHint(activity);
    }
}
