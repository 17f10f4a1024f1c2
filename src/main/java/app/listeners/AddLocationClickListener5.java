/*
 * Forwards a click to the static AddLocationActivity.onDialogClick, handing it the activity and
 * AlertDialog captured at construction along with the clicked view; both references are final and
 * never reassigned.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationClickListener5 implements View.OnClickListener {
    public final AddLocationActivity activity;
    public final AlertDialog dialog;

    public AddLocationClickListener5(AddLocationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AddLocationActivity.onDialogClick(activity, dialog, view);
    }
}
