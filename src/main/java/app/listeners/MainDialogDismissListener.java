/*
 * Forwards a click to the static MainActivity.onDialogDismiss with the MainActivity and
 * AlertDialog fixed at construction, plus the view that was clicked.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MainDialogDismissListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onDialogDismiss(activity, dialog, view);
    }
}
