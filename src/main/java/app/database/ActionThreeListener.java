/*
 * Click listener that runs actions[3] through DialogUtils.dispatchOptionThree; it holds no dialog,
 * so no dialog is closed by it.
 */
package app.database;

import android.view.View;

public final class ActionThreeListener implements View.OnClickListener {
    public final Utilities.Action[] actions;

    public ActionThreeListener(Utilities.Action[] actions) {
        this.actions = actions;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.dispatchOptionThree(actions, v);
    }
}
