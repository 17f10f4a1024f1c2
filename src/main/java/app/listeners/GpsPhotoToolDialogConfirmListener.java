/*
 * Click listener that holds an activity, an AlertDialog and a long value, and on each click
 * forwards all three with the view to GpsPhotoToolActivityFc.onDialogConfirmClick.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolDialogConfirmListener implements View.OnClickListener {
    public final GpsPhotoToolActivityFc activity;
    public final AlertDialog dialog;
    /**
     * Captured once at construction and passed on every click; this class does not interpret it.
     */
    public final long value;

    public GpsPhotoToolDialogConfirmListener(GpsPhotoToolActivityFc activity, AlertDialog dialog, long value) {
        this.activity = activity;
        this.dialog = dialog;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        GpsPhotoToolActivityFc.onDialogConfirmClick(this.activity, this.dialog, this.value, view);
    }
}
