/*
 * Bridges a Google Maps long press to the static CommunityLocationActivityT.dispatchMapLongPress,
 * passing the stored activity and the LatLng that the map reports for the pressed point,
 * unchanged.
 */
package app.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationLongClickListener implements GoogleMap.OnMapLongClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityLocationLongClickListener(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapLongClick(LatLng point) {
        CommunityLocationActivityT.dispatchMapLongPress(activity, point);
    }
}
