/*
 * Runnable that, when run, passes its captured Activity and message to
 * PredictionCountdownTimer.callMainActivityNotify. It keeps the Activity referenced while the task
 * is kept.
 */
package app.fragments.listeners;

import android.app.Activity;

import com.pa.skycandy.fragments.PredictionCountdownTimer;

public final class MainFreeStorageTask implements Runnable {
  public final Activity activity;
  public final String message;

  public MainFreeStorageTask(Activity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    PredictionCountdownTimer.callMainActivityNotify(activity, message);
  }
}
