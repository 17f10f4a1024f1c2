/*
 * Map long-click listener that passes the pressed position and the captured fragment to
 * PhotoSpotsPickLocationFragment.invokeSetCustomLocation. GoogleMap supplies the map coordinates
 * of the long press as a LatLng.
 */
package app.fragments.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationLongPressListener implements GoogleMap.OnMapLongClickListener {
  public final PhotoSpotsPickLocationFragment fragment;

  public PickLocationLongPressListener(PhotoSpotsPickLocationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onMapLongClick(LatLng latLng) {
    PhotoSpotsPickLocationFragment.invokeSetCustomLocation(fragment, latLng);
  }
}
