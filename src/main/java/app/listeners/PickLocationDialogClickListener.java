/*
 * Forwards a click to the static PickLocationActivity.onAddressDialogCancel with the AlertDialog
 * captured at construction and the clicked view, holding no activity reference.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.PickLocationActivity;

public final class PickLocationDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public PickLocationDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PickLocationActivity.onAddressDialogCancel(dialog, view);
    }
}
