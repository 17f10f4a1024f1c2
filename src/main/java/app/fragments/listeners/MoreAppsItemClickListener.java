/*
 * Click listener for one list row. It keeps an AppListAdapter and a position, both fixed at
 * construction, and passes them with the clicked view to AppListAdapter.openLinkFrom, so the
 * position is the one current when the listener was made.
 */
package app.fragments.listeners;

import android.view.View;

import com.pa.skycandy.fragments.MoreAppsFragment.AppListAdapter;

public final class MoreAppsItemClickListener implements View.OnClickListener {
  public final AppListAdapter handler;
  public final int position;

  public MoreAppsItemClickListener(AppListAdapter handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    AppListAdapter.openLinkFrom(handler, position, v);
  }
}
