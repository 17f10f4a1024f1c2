/*
 * Forwards a click to the static PickLocationActivity.onCheckBoxDialogClick with the activity,
 * CheckBox and AlertDialog captured at construction, then the clicked view.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.PickLocationActivity;

public final class PickLocationCheckBoxListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CheckBox checkBox;
    public final PickLocationActivity activity;

    public PickLocationCheckBoxListener(PickLocationActivity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go as activity, checkbox, dialog, matching the constructor's order; all three
        // are final, so each dialog needs its own listener.
        PickLocationActivity.onCheckBoxDialogClick(activity, checkBox, dialog, view);
    }
}
