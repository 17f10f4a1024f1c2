/*
 * Ties a click in a marker's dialog to the static
 * CommunityLocationActivityT.dispatchShareChannelTwo, supplying the activity, AlertDialog and map
 * Marker captured at construction, plus the clicked view.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.Marker;
import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityMarkerDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Marker marker;
    public final CommunityLocationActivityT activity;

    /**
     * All three references are final, so an instance always reports the same marker and dialog;
     * another marker needs a new listener.
     */
    public CommunityMarkerDialogListener(CommunityLocationActivityT activity, AlertDialog dialog, Marker marker) {
        this.activity = activity;
        this.dialog = dialog;
        this.marker = marker;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchShareChannelTwo(activity, dialog, marker, view);
    }
}
