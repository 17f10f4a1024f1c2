/*
 * Forwards each click to the static GpsPhotoToolActivityFc.onDialogClose with the AlertDialog
 * captured at construction; it holds no activity reference.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public GpsPhotoDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GpsPhotoToolActivityFc.onDialogClose(dialog, view);
    }
}
