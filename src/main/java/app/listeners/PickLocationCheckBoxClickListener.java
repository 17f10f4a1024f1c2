/*
 * Forwards a click to the static PickLocationActivity.onCheckBoxDialogClick with the activity,
 * CheckBox and AlertDialog captured at construction plus the clicked view. The CheckBox is passed
 * as the live widget, so any checked state the handler reads is the state at click time, not at
 * construction.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.PickLocationActivity;

public final class PickLocationCheckBoxClickListener implements View.OnClickListener {
    public final PickLocationActivity activity;
    public final CheckBox checkBox;
    public final AlertDialog dialog;

    public PickLocationCheckBoxClickListener(PickLocationActivity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PickLocationActivity.onCheckBoxDialogClick(activity, checkBox, dialog, view);
    }
}
