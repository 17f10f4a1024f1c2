/*
 * Activity-result callback that casts each result to Map and passes it, with the captured
 * fragment, to PhotoSpotsPickLocationFragment.invokeHandlePermissionResult. A non-Map result
 * throws ClassCastException at the cast.
 */
package app.fragments.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

import java.util.Map;

public final class PickLocationResultListener implements ActivityResultCallback {
  public final PhotoSpotsPickLocationFragment fragment;

  public PickLocationResultListener(PhotoSpotsPickLocationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onActivityResult(Object o) {
    PhotoSpotsPickLocationFragment.invokeHandlePermissionResult(
        fragment, (Map) o);
  }
}
