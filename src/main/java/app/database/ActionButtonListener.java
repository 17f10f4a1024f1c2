/*
 * Holds an actions array and the dialog it was built with, and forwards each click, with the
 * clicked view, to DialogUtils.dispatchOptionZeroCancel.
 */
package app.database;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ActionButtonListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Utilities.Action[] actions;
    public ActionButtonListener(Utilities.Action[] actions, AlertDialog dialog){
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.dispatchOptionZeroCancel(actions,dialog,view);
    }
}
