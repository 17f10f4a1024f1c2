/*
 * Forwards a click to the static MainActivity.onLocationDialogClick with the activity,
 * AlertDialog, address string and LatLng captured at construction plus the clicked view. All four
 * are final, so each listener stays tied to the address and coordinates it was built with.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.activity.MainActivity;

public final class MainLocationDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final String address;
    public final LatLng latLng;

    public MainLocationDialogClickListener(MainActivity activity, AlertDialog dialog, String address, LatLng latLng) {
        this.activity = activity;
        this.dialog = dialog;
        this.address = address;
        this.latLng = latLng;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onLocationDialogClick(activity, dialog, address, latLng, view);
    }
}
