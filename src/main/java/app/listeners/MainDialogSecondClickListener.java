/*
 * Forwards a click to the static MainActivity.onDialogSecondClick with the activity and
 * AlertDialog captured at construction plus the clicked view; the first and third dialog listeners
 * share this shape with different targets.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogSecondClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MainDialogSecondClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onDialogSecondClick(activity, dialog, view);
    }
}
