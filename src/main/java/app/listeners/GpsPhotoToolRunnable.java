/*
 * Calls runTask on the stored GpsPhotoToolActivityFc instance whenever the Runnable is executed,
 * invoking the instance method directly instead of a static dispatcher.
 */
package app.listeners;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolRunnable implements Runnable {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolRunnable(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runTask();
    }
}
