/*
 * Shows the countdown to the saved sunrise or sunset on the free main screen. Once a second onTick
 * writes the remaining time into the fragment's sunset text, and it cancels itself once that view
 * reference is null. onFinish shows the rising message for event type 0, or the setting message
 * otherwise, calls updateDatePreferences(0, -1) and starts MainFreeStoragePermissionTask on a new
 * thread. The static helpers let a worker thread wait five minutes, update the saved date again
 * and notify MainActivity on the UI thread.
 */
package com.pa.skycandy.fragments;

import android.app.Activity;
import android.os.CountDownTimer;

import com.pa.skycandy.R;
import com.pa.skycandy.activity.MainActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.database.SunTimesHelper2;
import app.fragments.listeners.MainFreeStorageTask;
import app.fragments.listeners.MainFreeStoragePermissionTask;

public class PredictionCountdownTimer extends CountDownTimer {
    public final MainFragmentFree fragment;
    public final int eventType;
    public final SunTimesHelper2 sunTimes;
    public final Activity activity;
    public final String text;

    public PredictionCountdownTimer(MainFragmentFree fragment, long millisInFuture, long countDownInterval, int event, SunTimesHelper2 sunTimesHelper2, Activity activity, String locationName) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.eventType = event;
        this.sunTimes = sunTimesHelper2;
        this.activity = activity;
        this.text = locationName;
    }

    @Override
    public void onFinish() {
        // Skips everything, the date update included, once the fragment's view reference is gone.
        if (MainFragmentFree.getSunsetText(fragment) == null) {
            return;
        }
        if (eventType == 0)
            MainFragmentFree.getSunsetText(fragment).setText(fragment.getResources().getString(R.string.rising_message));
        else
            MainFragmentFree.getSunsetText(fragment).setText(fragment.getResources().getString(R.string.setting_message));
        sunTimes.updateDatePreferences(0, -1);
        new Thread(new MainFreeStoragePermissionTask(activity, text)).start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (MainFragmentFree.getSunsetText(fragment) == null) {
            this.cancel();
        } else {
            // Hours are not wrapped at 24. For example, 3,725,000 ms prints 01:02:05, and 25 hours
            // remaining prints 25 in the hours field.
            String millis = String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            );
            MainFragmentFree.getSunsetText(fragment).setText(millis);
        }
    }

    public static void waitThenNotifyStatic(final Activity activity, String locationText) {
        waitThenNotify(activity, locationText);
    }

    // Waits five minutes after the event, then resets the saved date and notifies the main screen
    public static void waitThenNotify(final Activity a, String location) {
        try {
            Thread.sleep(1000 * 5 * 60);
            SunTimesHelper2 sh = new SunTimesHelper2(a);
            sh.updateDatePreferences(0, -1);
            // The saved date is already updated before this check, so an activity that is not
            // MainActivity still gets the date change but no UI notice.
            if (!(a instanceof MainActivity)) {
                return;
            }
            a.runOnUiThread(new MainFreeStorageTask(a, location));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callMainActivityNotify(final Activity activity, String locationText) {
        showMainActivityMessage(activity, locationText);
    }

    /**
     * The cast throws ClassCastException unless the caller passes a MainActivity; only
     * waitThenNotify checks the type first.
     */
    public static void showMainActivityMessage(final Activity activity, String locationText) {
        ((MainActivity) activity).updateForLocation(locationText);
    }
}
