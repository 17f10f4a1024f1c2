/*
 * Dialog cancel listener that forwards the cancelled DialogInterface and the captured fragment to
 * MainFragmentFree.onDialogCancelStatic. It fires when the dialog is cancelled, not on every
 * dismissal.
 */
package app.fragments.listeners;

import android.content.DialogInterface;

import com.pa.skycandy.fragments.MainFragmentFree;

public final class MainFreeCancelListener implements DialogInterface.OnCancelListener {
  public final MainFragmentFree fragment;

  public MainFreeCancelListener(MainFragmentFree fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    MainFragmentFree.onDialogCancelStatic(fragment, dialog);
  }
}
