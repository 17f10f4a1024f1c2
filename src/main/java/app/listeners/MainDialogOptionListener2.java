/*
 * Sends each click to the static MainActivity.onDialogAlternateOption, passing the activity and
 * AlertDialog held since construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogOptionListener2 implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MainDialogOptionListener2(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onDialogAlternateOption(activity, dialog, view);
    }
}
