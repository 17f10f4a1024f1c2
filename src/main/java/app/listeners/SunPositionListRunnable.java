/*
 * Wraps a call to the static SunPositionActivity.applyItems in a Runnable, keeping the activity
 * and the raw List reference from construction. The list is not copied, so later changes to it are
 * visible when run executes.
 */
package app.listeners;

import com.pa.skycandy.activity.SunPositionActivity;

import java.util.List;

public final class SunPositionListRunnable implements Runnable {
    public final SunPositionActivity activity;
    public final List items;

    public SunPositionListRunnable(SunPositionActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        SunPositionActivity.applyItems(activity, items);
    }
}
