/*
 * Click listener that captures a fragment and an AlertDialog. Each click passes both of them, plus
 * the clicked view, to MainFragmentFree.dismissDialogListener.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.MainFragmentFree;

public final class MainFreeDialogButtonListener implements View.OnClickListener {
  public final MainFragmentFree fragment;
  public final AlertDialog dialog;

  public MainFreeDialogButtonListener(
      MainFragmentFree fragment, AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    MainFragmentFree.dismissDialogListener(fragment, dialog, v);
  }
}
