/*
 * Routes every click on the view it is attached to into the static
 * AddLocationActivity.handleClick, with the captured activity as first argument.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationClickListener implements View.OnClickListener {
    public final AddLocationActivity activity;

    public AddLocationClickListener(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddLocationActivity.handleClick(activity, view);
    }
}
