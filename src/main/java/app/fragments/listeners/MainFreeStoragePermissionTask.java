/*
 * Runnable that calls PredictionCountdownTimer.waitThenNotify with the Activity and message
 * captured at construction. It holds a strong reference to the Activity for as long as the task
 * itself is kept.
 */
package app.fragments.listeners;

import android.app.Activity;

import com.pa.skycandy.fragments.PredictionCountdownTimer;

public final class MainFreeStoragePermissionTask implements Runnable {
  public final Activity activity;
  public final String message;

  public MainFreeStoragePermissionTask(Activity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    PredictionCountdownTimer.waitThenNotify(activity, message);
  }
}
