/*
 * Counts down to a sun event, writing HH:MM:SS into the fragment's sunsetText every interval. When
 * finished, it shows the rising or setting message, resets the saved date and starts
 * MainPremiumPermissionTask on a new thread. resetAfterDelay blocks for five minutes, resets the
 * saved date and posts MainPremiumStorageTask to the UI thread, so it must run off the main
 * thread.
 */
package com.pa.skycandy.fragments;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pa.skycandy.R;
import com.pa.skycandy.activity.MainActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.database.SunTimesHelper2;
import app.fragments.listeners.MainPremiumPermissionTask;
import app.fragments.listeners.MainPremiumStorageTask;

public class SunsetCountdown extends CountDownTimer {

    public final Activity activity;
    public final MainFragmentPremium fragment;
    public final SunTimesHelper2 sunTimesHelper;
    public final int mode;
    /**
     * Holds the place name passed to MainPremiumPermissionTask.
     */
    public final String text;

    public SunsetCountdown(MainFragmentPremium fragment, long timeRemaining,
                           long countUpInterval, int mode,
                           SunTimesHelper2 sunTimesHelper,
                           Activity activity, String curPlaceName) {
        super(timeRemaining, countUpInterval);
        this.fragment = fragment;
        this.mode = mode;
        this.sunTimesHelper = sunTimesHelper;
        this.activity = activity;
        this.text = curPlaceName;
    }

    public static void notifyMainActivityFrom(Activity activity, String locationName) {
        notifyMainActivity(activity, locationName);
    }

    public static void sleepAndResetFrom(Activity activity, String locationName) {
        resetAfterDelay(activity, locationName);
    }

    public static void notifyMainActivity(Activity activity, String locationName) {
        // Throws ClassCastException when the activity is not a MainActivity.
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.refreshLocation(locationName);
    }

    public static void resetAfterDelay(Activity activity, String locationName) {
        try {
            // 300000 ms is five minutes, blocking the calling thread.
            Thread.sleep(300000);
            SunTimesHelper2 sunTimesHelper2 = new SunTimesHelper2(activity);
            sunTimesHelper2.updateDatePreferences(0L, -1);
            // The saved date is reset even for other activities. Only the UI task is skipped.
            if (!(activity instanceof MainActivity)) {
                return;
            }
            activity.runOnUiThread(new MainPremiumStorageTask(activity, locationName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView sunsetText = MainFragmentPremium.getSunsetText(fragment);
        // sunsetText becomes null after the fragment's onDestroy, and the timer then stops itself.
        if (sunsetText == null) {
            cancel();
            return;
        }
        // For example, 3,725,000 ms prints 01:02:05. Hours are not wrapped, so 26 hours prints 26.
        String hms = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
        sunsetText.setText(hms);

    }

    @Override
    public void onFinish() {
        TextView sunsetText = MainFragmentPremium.getSunsetText(fragment);
        if (sunsetText == null) {
            return;
        }
        // Time's up! Mode 0 counts down to sunrise.
        if (mode == 0) {
            sunsetText.setText(fragment.getResources().getString(R.string.rising_message));
            sunTimesHelper.updateDatePreferences(0L, -1);
        } else {
            sunsetText.setText(fragment.getResources().getString(R.string.setting_message));
            sunTimesHelper.updateDatePreferences(0L, -1);
        }

        // Runs on its own thread, outside the UI thread.
        Runnable runnable = new MainPremiumPermissionTask(activity, text);
        new Thread(runnable).start();
    }
}
