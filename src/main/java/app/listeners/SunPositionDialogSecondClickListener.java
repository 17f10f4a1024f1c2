/*
 * Forwards a click to the static SunPositionActivity.onSecondDialogClick with the activity and
 * AlertDialog captured at construction plus the clicked view, unlike the first dialog listener,
 * which holds only the dialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionDialogSecondClickListener implements View.OnClickListener {
    public final SunPositionActivity activity;
    public final AlertDialog dialog;

    public SunPositionDialogSecondClickListener(SunPositionActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SunPositionActivity.onSecondDialogClick(activity, dialog, view);
    }
}
