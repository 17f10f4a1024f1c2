/*
 * Delivers every click to the static MainActivity.onDialogButton, handing over the activity and
 * the AlertDialog captured when the listener was built.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MainActivity activity;

    public MainDialogListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onDialogButton(activity, dialog, view);
    }
}
