/*
 * Relays a click to the static GpsPhotoToolActivityFc.onToolClick with the activity captured at
 * construction and the clicked view, and keeps nothing else.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolClickListener implements View.OnClickListener {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolClickListener(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GpsPhotoToolActivityFc.onToolClick(activity, view);
    }
}
