/*
 * Runnable that defers a call to PredictionFetchCallback.reportSuccessStatic. The call uses the
 * callback, ProgressDialog, int array and message captured at construction.
 */
package app.fragments.listeners;

import android.app.ProgressDialog;

import com.pa.skycandy.fragments.PredictionFetchCallback;

public final class MainFreeProgressTask implements Runnable {
  public final PredictionFetchCallback tasks;
  public final ProgressDialog progressDialog;
  /**
   * The array is stored by reference and not copied, so the call sees any writes made to it after
   * construction when the task runs.
   */
  public final int[] counts;
  public final String message;

  public MainFreeProgressTask(
      PredictionFetchCallback tasks, ProgressDialog progressDialog, int[] counts, String message) {
    this.tasks = tasks;
    this.progressDialog = progressDialog;
    this.counts = counts;
    this.message = message;
  }

  @Override
  public void run() {
    PredictionFetchCallback.reportSuccessStatic(tasks, progressDialog, counts, message);
  }
}
