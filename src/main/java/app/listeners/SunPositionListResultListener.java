/*
 * LocationSearcher.ListCallback that hands each result list, without any checks, to
 * SunPositionActivity.onListResult along with the activity captured at construction.
 */
package app.listeners;

import com.pa.skycandy.activity.SunPositionActivity;

import api.LocationSearcher;

import java.util.List;

public final class SunPositionListResultListener implements LocationSearcher.ListCallback {
    public final SunPositionActivity activity;

    public SunPositionListResultListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List list) {
        SunPositionActivity.onListResult(this.activity, list);
    }
}
