/*
 * Click listener for a dialog button that runs actions[4] through DialogUtils.dispatchOptionFour
 * and then dismisses the dialog it holds, which closes it without firing its cancel listener.
 */
package app.database;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ActionFourDismissListener implements View.OnClickListener {
    public final Utilities.Action[] actions;
    public final AlertDialog dialog;

    public ActionFourDismissListener(Utilities.Action[] actions, AlertDialog dialog) {
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.dispatchOptionFour(actions, dialog, v);
    }
}
