/*
 * Click listener that passes each click, with the fragment captured at construction, to
 * PhotoSpotsPickLocationFragment.invokeOnDoneClicked.
 */
package app.fragments.listeners;

import android.view.View;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationTapClickListener implements View.OnClickListener {
  public final PhotoSpotsPickLocationFragment fragment;

  public PickLocationTapClickListener(PhotoSpotsPickLocationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    PhotoSpotsPickLocationFragment.invokeOnDoneClicked(fragment, v);
  }
}
