/*
 * Runnable that, when run, calls PredictionFetchCallback.reportFailureDialogStatic with the
 * callback and ProgressDialog it captured. This lets that call be posted wherever a Runnable is
 * accepted.
 */
package app.fragments.listeners;

import android.app.ProgressDialog;

import com.pa.skycandy.fragments.PredictionFetchCallback;

public final class MainFreeDialogTask implements Runnable {
  public final PredictionFetchCallback tasks;
  public final ProgressDialog progressDialog;

  public MainFreeDialogTask(PredictionFetchCallback tasks, ProgressDialog progressDialog) {
    this.tasks = tasks;
    this.progressDialog = progressDialog;
  }

  @Override
  public void run() {
    PredictionFetchCallback.reportFailureDialogStatic(tasks, progressDialog);
  }
}
