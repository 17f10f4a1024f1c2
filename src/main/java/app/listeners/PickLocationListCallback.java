/*
 * Implements LocationSearcher.ListCallback by giving each result list, with the captured activity,
 * to the static PickLocationActivity.onSearchResults, unchanged and uncopied.
 */
package app.listeners;

import com.pa.skycandy.activity.PickLocationActivity;

import java.util.List;

import api.LocationSearcher;

public final class PickLocationListCallback implements LocationSearcher.ListCallback {
    public final PickLocationActivity activity;

    public PickLocationListCallback(PickLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List list) {
        PickLocationActivity.onSearchResults(activity, list);
    }
}
