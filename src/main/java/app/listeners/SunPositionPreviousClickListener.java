/*
 * Click listener that forwards each click, with the captured activity, to the static
 * SunPositionActivity.onPreviousClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionPreviousClickListener implements View.OnClickListener {
    public final SunPositionActivity activity;

    public SunPositionPreviousClickListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SunPositionActivity.onPreviousClick(this.activity, view);
    }
}
