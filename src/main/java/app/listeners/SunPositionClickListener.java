/*
 * Relays a click to the static SunPositionActivity.onSunPositionClick with the activity captured
 * at construction and the clicked view, keeping no other state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionClickListener implements View.OnClickListener {
    public final SunPositionActivity activity;

    public SunPositionClickListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SunPositionActivity.onSunPositionClick(activity, view);
    }
}
