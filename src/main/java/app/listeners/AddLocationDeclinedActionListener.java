/*
 * Utilities.Action that holds an add-location activity given at construction. When executed, it
 * calls that activity's handleDeclinedAction, so the response logic stays inside the activity.
 */
package app.listeners;

import com.pa.skycandy.activity.AddLocationActivity;

import app.database.Utilities;

public final class AddLocationDeclinedActionListener implements Utilities.Action {
    public final AddLocationActivity activity;

    public AddLocationDeclinedActionListener(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        this.activity.handleDeclinedAction();
    }
}
