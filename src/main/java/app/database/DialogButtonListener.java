/*
 * Click listener that keeps one dialog and passes it, with the clicked view, to
 * DialogUtils.dispatchCancel.
 */
package app.database;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public DialogButtonListener(AlertDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        DialogUtils.dispatchCancel(dialog,view);
    }
}
