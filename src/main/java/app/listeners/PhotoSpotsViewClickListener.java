/*
 * Shared click listener for the pick-location screen: every click passes the captured activity and
 * the clicked view to PhotoSpotsPickLocationActivity.onViewClick.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.PhotoSpotsPickLocationActivity;

public final class PhotoSpotsViewClickListener implements View.OnClickListener {
    public final PhotoSpotsPickLocationActivity activity;

    public PhotoSpotsViewClickListener(PhotoSpotsPickLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoSpotsPickLocationActivity.onViewClick(this.activity, view);
    }
}
