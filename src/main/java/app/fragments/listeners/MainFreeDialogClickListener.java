/*
 * Click listener that keeps only an AlertDialog. On each click it passes that dialog and the
 * clicked view to MainFragmentFree.cancelDialogStatic.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.MainFragmentFree;

public final class MainFreeDialogClickListener implements View.OnClickListener {
  public final AlertDialog dialog;

  public MainFreeDialogClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    MainFragmentFree.cancelDialogStatic(dialog, v);
  }
}
