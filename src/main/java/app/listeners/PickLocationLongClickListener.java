/*
 * As a GoogleMap long-click listener, sends the pressed point's LatLng, together with the activity
 * captured at construction, to the static PickLocationActivity.onMapLongClicked.
 */
package app.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.activity.PickLocationActivity;

public final class PickLocationLongClickListener implements GoogleMap.OnMapLongClickListener {
    public final PickLocationActivity activity;

    public PickLocationLongClickListener(PickLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        PickLocationActivity.onMapLongClicked(activity, latLng);
    }
}
