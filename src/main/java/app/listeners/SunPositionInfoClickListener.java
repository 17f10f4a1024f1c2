/*
 * Relays a click to the static SunPositionActivity.onInfoClick with the activity captured at
 * construction and the clicked view, keeping no other state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionInfoClickListener implements View.OnClickListener {
    public final SunPositionActivity activity;

    public SunPositionInfoClickListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SunPositionActivity.onInfoClick(activity, view);
    }
}
