/*
 * Forwards a click to the static MainActivity.onCheckBoxDialogClick with the activity, AlertDialog
 * and CheckBox captured at construction, plus the clicked view.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainCheckBoxDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CheckBox checkBox;
    public final MainActivity activity;

    public MainCheckBoxDialogListener(MainActivity activity, AlertDialog dialog, CheckBox checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go as activity, dialog, checkbox, the reverse of MainCheckBoxDialogListener2,
        // so the two classes cannot be swapped without reordering.
        MainActivity.onCheckBoxDialogClick(activity, dialog, checkBox, view);
    }
}
