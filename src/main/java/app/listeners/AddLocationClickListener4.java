/*
 * Delivers every click on its view to the static AddLocationActivity.handleButtonClick, with the
 * AddLocationActivity held since construction as first argument.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationClickListener4 implements View.OnClickListener {
    public final AddLocationActivity activity;

    public AddLocationClickListener4(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddLocationActivity.handleButtonClick(activity, view);
    }
}
