/*
 * Click listener that forwards each click, with the captured MainFragmentFree, to
 * MainFragmentFree.closeTipClickStatic.
 */
package app.fragments.listeners;

import android.view.View;

import com.pa.skycandy.fragments.MainFragmentFree;

public final class MainFreeActionClickListener implements View.OnClickListener {
  public final MainFragmentFree fragment;

  public MainFreeActionClickListener(MainFragmentFree fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    MainFragmentFree.closeTipClickStatic(fragment, view);
  }
}
