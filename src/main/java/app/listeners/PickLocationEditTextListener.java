/*
 * Handles a dialog button press by passing the captured EditText and LatLng, plus the dialog and
 * button code, to the static PickLocationActivity.onLocationNameConfirmed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.activity.PickLocationActivity;

public final class PickLocationEditTextListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, so the handler receives the coordinates known when the listener was
     * built, not any later map position.
     */
    public final LatLng position;
    public final EditText editText;
    public final PickLocationActivity activity;

    public PickLocationEditTextListener(PickLocationActivity activity, EditText editText, LatLng position) {
        this.activity = activity;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PickLocationActivity.onLocationNameConfirmed(activity, editText, position, dialogInterface, which);
    }
}
