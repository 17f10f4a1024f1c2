/*
 * When run, calls the static MainActivity.onDelayedRun for the captured activity on whichever
 * thread executes it.
 */
package app.listeners;

import com.pa.skycandy.activity.MainActivity;

public final class MainRunnable implements Runnable {
    public final MainActivity activity;

    public MainRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.onDelayedRun(activity);
    }
}
