/*
 * Click listener that runs actions[2] and then dismisses the held dialog through
 * DialogUtils.dispatchOptionTwo; the array needs at least three entries or the click throws.
 */
package app.database;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ActionTwoDismissListener implements View.OnClickListener {
    public final Utilities.Action[] actions;
    public final AlertDialog dialog;

    public ActionTwoDismissListener(Utilities.Action[] actions, AlertDialog dialog) {
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.dispatchOptionTwo(actions, dialog, v);
    }
}
