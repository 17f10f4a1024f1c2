/*
 * Dialog button callback holding an activity, an EditText and a LatLng captured at construction.
 * On a button press it forwards them, with the dialog and the button identifier, to
 * CommunityLocationActivityT.dispatchEditLocationDialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationEditLocationListener implements DialogInterface.OnClickListener {
    public final CommunityLocationActivityT activity;
    public final EditText editText;
    public final LatLng latLng;

    public CommunityLocationEditLocationListener(CommunityLocationActivityT activity, EditText editText, LatLng latLng) {
        this.activity = activity;
        this.editText = editText;
        this.latLng = latLng;
    }

    /**
     * which is the framework's identifier for the pressed button, passed through untouched so the
     * handler can tell the buttons apart.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CommunityLocationActivityT.dispatchEditLocationDialog(this.activity, this.editText, this.latLng, dialogInterface, which);
    }
}
