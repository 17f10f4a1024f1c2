/*
 * Click listener that runs actions[0] through DialogUtils.dispatchOptionZero and closes no dialog;
 * the clicked view is passed on but not used.
 */
package app.database;

import android.view.View;

public final class ActionZeroListener implements View.OnClickListener {
    public final Utilities.Action[] actions;

    public ActionZeroListener(Utilities.Action[] actions) {
        this.actions = actions;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.dispatchOptionZero(actions, v);
    }
}
