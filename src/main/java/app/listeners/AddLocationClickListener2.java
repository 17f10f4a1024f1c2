/*
 * Sends each click, along with the AddLocationActivity captured at construction, to the static
 * AddLocationActivity.handleActionClick, passing the clicked view through unchanged.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationClickListener2 implements View.OnClickListener {
    public final AddLocationActivity activity;

    public AddLocationClickListener2(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddLocationActivity.handleActionClick(activity, view);
    }
}
