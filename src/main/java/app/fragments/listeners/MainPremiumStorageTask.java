/*
 * Runnable that holds an Activity and a message. When run, it gives both to
 * SunsetCountdown.notifyMainActivityFrom, so the call can be handed to any Runnable runner.
 */
package app.fragments.listeners;

import android.app.Activity;

import com.pa.skycandy.fragments.SunsetCountdown;

public final class MainPremiumStorageTask implements Runnable {
  public final Activity activity;
  public final String message;

  public MainPremiumStorageTask(Activity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    SunsetCountdown.notifyMainActivityFrom(activity, message);
  }
}
