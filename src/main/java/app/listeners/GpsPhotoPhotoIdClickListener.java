/*
 * Carries a photo id and a dialog to the static GpsPhotoToolActivityFc.onPhotoDialogClick when its
 * view is clicked, along with the activity.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoPhotoIdClickListener implements View.OnClickListener {
    /**
     * A primitive copied at construction, so later changes to the caller's variable never reach
     * this listener.
     */
    public final long photoId;
    public final AlertDialog dialog;
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoPhotoIdClickListener(GpsPhotoToolActivityFc activity, long photoId, AlertDialog dialog) {
        this.activity = activity;
        this.photoId = photoId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GpsPhotoToolActivityFc.onPhotoDialogClick(activity, photoId, dialog, view);
    }
}
