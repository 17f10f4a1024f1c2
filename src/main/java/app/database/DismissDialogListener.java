/*
 * Click listener that dismisses its held dialog through DialogUtils.dispatchDismiss; unlike
 * cancel, dismiss does not fire the dialog's cancel listener.
 */
package app.database;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.dispatchDismiss(dialog, v);
    }
}
