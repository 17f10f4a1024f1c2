/*
 * Click listener that forwards each click, with the captured activity, to the static
 * SunPositionActivity.onNextClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionNextClickListener implements View.OnClickListener {
    public final SunPositionActivity activity;

    public SunPositionNextClickListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SunPositionActivity.onNextClick(this.activity, view);
    }
}
