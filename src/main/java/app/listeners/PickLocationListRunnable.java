package app.listeners;

import com.pa.skycandy.activity.PickLocationActivity;

import java.util.List;

public final class PickLocationListRunnable implements Runnable {
    /**
     * Stored by reference, not copied, so changes made before run() are what deliverSearchResults
     * receives.
     */
    public final List items;
    public final PickLocationActivity activity;

    public PickLocationListRunnable(PickLocationActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        PickLocationActivity.deliverSearchResults(activity, items);
    }
}
