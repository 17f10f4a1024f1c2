/*
 * Forwards a click to the static SunPositionActivity.onDialogClick with the AlertDialog captured
 * at construction and the clicked view; no activity reference is kept.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public SunPositionDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SunPositionActivity.onDialogClick(dialog, view);
    }
}
