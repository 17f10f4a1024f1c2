/*
 * Activity-result callback that casts each result to Map and passes it, with the captured
 * fragment, to AlertSettingsFragment.forwardPermissionResult. A result that is not a Map throws
 * ClassCastException at the cast.
 */
package app.fragments.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.fragments.AlertSettingsFragment;

import java.util.Map;

public final class AlertSettingsMapResultListener implements ActivityResultCallback {
  public final AlertSettingsFragment fragment;

  public AlertSettingsMapResultListener(AlertSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onActivityResult(Object result) {
    AlertSettingsFragment.forwardPermissionResult(fragment, (Map) result);
  }
}
