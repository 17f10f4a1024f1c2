/*
 * Runnable that, when run, calls SunsetTimesFragment.updateScrollTipStatic on the fragment it
 * captured.
 */
package app.fragments.listeners;

import com.pa.skycandy.fragments.SunsetTimesFragment;

public final class SunsetTimesRefreshTask implements Runnable {
  public final SunsetTimesFragment fragment;

  public SunsetTimesRefreshTask(SunsetTimesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    SunsetTimesFragment.updateScrollTipStatic(fragment);
  }
}
