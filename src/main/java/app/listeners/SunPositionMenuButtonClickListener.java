/*
 * Click listener that forwards each click, with the captured activity, to the static
 * SunPositionActivity.onMenuButtonClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionMenuButtonClickListener implements View.OnClickListener {
    public final SunPositionActivity activity;

    public SunPositionMenuButtonClickListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SunPositionActivity.onMenuButtonClick(this.activity, view);
    }
}
