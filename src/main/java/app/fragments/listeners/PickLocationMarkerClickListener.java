/*
 * Marker click listener that returns the result of
 * PhotoSpotsPickLocationFragment.invokeHandleMarkerClick for the captured fragment and the clicked
 * marker. A true result suppresses GoogleMap's default of centering the camera and opening the
 * info window.
 */
package app.fragments.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationMarkerClickListener implements GoogleMap.OnMarkerClickListener {
  public final PhotoSpotsPickLocationFragment fragment;

  public PickLocationMarkerClickListener(PhotoSpotsPickLocationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    return PhotoSpotsPickLocationFragment.invokeHandleMarkerClick(fragment, marker);
  }
}
