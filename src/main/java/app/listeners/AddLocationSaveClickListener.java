/*
 * Click listener that forwards each click, together with the activity captured at construction, to
 * the static handler AddLocationActivity.onSaveClick.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationSaveClickListener implements View.OnClickListener {
    public final AddLocationActivity activity;

    public AddLocationSaveClickListener(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddLocationActivity.onSaveClick(this.activity, view);
    }
}
