/*
 * Click listener that runs actions[1] through DialogUtils.dispatchOptionOneCancel and then cancels
 * the held dialog; if the action throws, the error is printed and the dialog stays open.
 */
package app.database;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ActionOneCancelListener implements View.OnClickListener {
    public final Utilities.Action[] actions;
    public final AlertDialog dialog;

    public ActionOneCancelListener(Utilities.Action[] actions, AlertDialog dialog) {
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.dispatchOptionOneCancel(actions, dialog, v);
    }
}
