/*
 * Runnable that, when run, passes the Activity and message it captured to
 * SunsetCountdown.sleepAndResetFrom. It keeps the Activity referenced while the task is kept.
 */
package app.fragments.listeners;

import android.app.Activity;

import com.pa.skycandy.fragments.SunsetCountdown;

public final class MainPremiumPermissionTask implements Runnable {
  public final Activity activity;
  public final String message;

  public MainPremiumPermissionTask(Activity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    SunsetCountdown.sleepAndResetFrom(activity, message);
  }
}
