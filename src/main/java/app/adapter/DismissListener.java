/*
 * Click listener that holds one AlertDialog and, on click, hands it with the clicked view to
 * SunPredictionAdapter.onDialogCancelClick.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SunPredictionAdapter.onDialogCancelClick(this.dialog, view);
    }
}
