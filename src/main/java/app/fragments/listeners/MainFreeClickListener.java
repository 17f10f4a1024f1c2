/*
 * Click listener that sends each click, with the captured fragment, to
 * MainFragmentFree.upgradeClickStatic.
 */
package app.fragments.listeners;

import android.view.View;

import com.pa.skycandy.fragments.MainFragmentFree;

public final class MainFreeClickListener implements View.OnClickListener {
  public final MainFragmentFree fragment;

  public MainFreeClickListener(MainFragmentFree fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    MainFragmentFree.upgradeClickStatic(fragment, v);
  }
}
