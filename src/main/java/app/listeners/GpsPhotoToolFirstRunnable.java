/*
 * Wraps a call to the static GpsPhotoToolActivityFc.runFirstTask with the stored activity in a
 * Runnable; whoever executes it decides the thread it runs on.
 */
package app.listeners;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolFirstRunnable implements Runnable {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolFirstRunnable(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GpsPhotoToolActivityFc.runFirstTask(activity);
    }
}
