/*
 * Click listener that sends each click, with the captured MainFragmentPremium, to
 * MainFragmentPremium.closeTipFrom.
 */
package app.fragments.listeners;

import android.view.View;

import com.pa.skycandy.fragments.MainFragmentPremium;

public final class MainPremiumClickListener implements View.OnClickListener {
  public final MainFragmentPremium fragment;

  public MainPremiumClickListener(MainFragmentPremium fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    MainFragmentPremium.closeTipFrom(fragment, view);
  }
}
