/*
 * Wraps a call to the static GpsPhotoToolActivityFc.runDeferredTask with the stored activity in a
 * Runnable; whoever executes it decides the thread it runs on.
 */
package app.listeners;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolDeferredRunnable implements Runnable {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolDeferredRunnable(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GpsPhotoToolActivityFc.runDeferredTask(activity);
    }
}
