/*
 * Sends each click to the static MainActivity.onCheckBoxDialogConfirm, passing the activity,
 * CheckBox and AlertDialog captured at construction.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainCheckBoxDialogListener2 implements View.OnClickListener {
    public final CheckBox checkBox;
    public final AlertDialog dialog;
    public final MainActivity activity;

    public MainCheckBoxDialogListener2(MainActivity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Order here is activity, checkbox, dialog, unlike MainCheckBoxDialogListener, which
        // passes the dialog before the checkbox; mixing them up would misroute the arguments.
        MainActivity.onCheckBoxDialogConfirm(activity, checkBox, dialog, view);
    }
}
