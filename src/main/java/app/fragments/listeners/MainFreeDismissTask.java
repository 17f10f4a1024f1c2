/*
 * Runnable that stores a PredictionFetchCallback and a ProgressDialog. When run, it hands both to
 * PredictionFetchCallback.reportFailureStatic, so that call can run whenever its runner chooses.
 */
package app.fragments.listeners;

import android.app.ProgressDialog;

import com.pa.skycandy.fragments.PredictionFetchCallback;

public final class MainFreeDismissTask implements Runnable {
  public final PredictionFetchCallback tasks;
  public final ProgressDialog progressDialog;

  public MainFreeDismissTask(PredictionFetchCallback tasks, ProgressDialog progressDialog) {
    this.tasks = tasks;
    this.progressDialog = progressDialog;
  }

  @Override
  public void run() {
    PredictionFetchCallback.reportFailureStatic(tasks, progressDialog);
  }
}
