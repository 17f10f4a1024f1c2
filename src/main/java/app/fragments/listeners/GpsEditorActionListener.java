/*
 * Editor-action listener that forwards the text view, action id and key event to
 * GpsPhotoToolMapFragment.onEditorAction with the captured fragment. The event is null unless an
 * Enter key triggered the action, and a true result means the action was consumed.
 */
package app.fragments.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

public final class GpsEditorActionListener implements TextView.OnEditorActionListener {
  public final GpsPhotoToolMapFragment fragment;

  public GpsEditorActionListener(GpsPhotoToolMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return GpsPhotoToolMapFragment.onEditorAction(fragment, view, actionId, event);
  }
}
