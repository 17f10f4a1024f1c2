/*
 * Click listener that sends each click, with the captured fragment, to
 * SunsetTimesFragment.handleUpgradeClick.
 */
package app.fragments.listeners;

import android.view.View;

import com.pa.skycandy.fragments.SunsetTimesFragment;

public final class SunsetTimesClickListener implements View.OnClickListener {
  public final SunsetTimesFragment fragment;

  public SunsetTimesClickListener(SunsetTimesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    SunsetTimesFragment.handleUpgradeClick(fragment, view);
  }
}
