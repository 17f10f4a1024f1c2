/*
 * Relays a click to the static GpsPhotoToolActivityFc.onToolViewClick with the stored activity and
 * the clicked view; it differs from the onToolClick listener only in its target method.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolViewClickListener implements View.OnClickListener {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolViewClickListener(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GpsPhotoToolActivityFc.onToolViewClick(activity, view);
    }
}
