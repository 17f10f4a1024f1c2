/*
 * Click listener that runs actions[1] and then dismisses the held dialog through
 * DialogUtils.dispatchOptionOne; an exception from the action propagates and leaves the dialog
 * showing.
 */
package app.database;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ActionOneDismissListener implements View.OnClickListener {
    public final Utilities.Action[] actions;
    public final AlertDialog dialog;

    public ActionOneDismissListener(Utilities.Action[] actions, AlertDialog dialog) {
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.dispatchOptionOne(actions, dialog, v);
    }
}
