/*
 * Relays a click to the static SunPositionActivity.onButtonClick with the activity captured at
 * construction and the clicked view, keeping no other state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionButtonClickListener implements View.OnClickListener {
    public final SunPositionActivity activity;

    public SunPositionButtonClickListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SunPositionActivity.onButtonClick(activity, view);
    }
}
