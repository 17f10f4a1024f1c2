/*
 * Turns a click into a call to the static MainActivity.onDialogAction, supplying the activity and
 * AlertDialog captured at construction along with the clicked view.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogActionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MainDialogActionListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onDialogAction(activity, dialog, view);
    }
}
