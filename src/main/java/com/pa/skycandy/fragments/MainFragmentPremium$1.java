/*
 * Runs the on-screen countdown to the next sunrise or sunset, writing the remaining time as hours,
 * minutes and seconds into the fragment's sun timer text each tick. When the count ends it shows a
 * rising or setting message, clears the stored event date through PrefDataHelper and starts a
 * LocationUpdateRunnable on a new thread. The static helpers let that follow-up work wait five
 * minutes before refreshing, then push the refresh back onto the UI thread.
 */
package com.pa.skycandy.fragments;

import android.app.Activity;
import android.os.CountDownTimer;

import com.pa.skycandy.R;
import com.pa.skycandy.activity.MainActivity;
import com.pa.skycandy.helpers.PrefDataHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class MainFragmentPremium$1 extends CountDownTimer {
    final MainFragmentPremium fragment;
    final int event;
    final PrefDataHelper prefDataHelper;
    final Activity activity;
    final String locName;

    public MainFragmentPremium$1(MainFragmentPremium mainFragmentPremium, long j, long j2, int i, PrefDataHelper prefDataHelper, Activity activity, String str) {
        super(j, j2);
        this.fragment = mainFragmentPremium;
        this.event = i;
        this.prefDataHelper = prefDataHelper;
        this.activity = activity;
        this.locName = str;
    }

    // Waits five minutes, clears the stored event date and refreshes the main views.
    public static void refreshAfterDelay(Activity activity, String str) {
        try {
            // Blocks the calling thread for the whole 300000 ms, so this belongs on a background
            // thread and never on the UI thread.
            Thread.sleep(300000);
            new PrefDataHelper(activity).setPrefDate(0, -1);
            // The stored date is cleared for any activity, but the UI refresh only runs for a
            // MainActivity.
            if (!(activity instanceof MainActivity)) {
                return;
            }
            activity.runOnUiThread(new LocationUpdateRunnable(activity, str, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast is unchecked, so passing any activity other than MainActivity throws
     * ClassCastException.
     */
    public static void refreshViews(Activity activity, String str) {
        ((MainActivity) activity).updateAllViews(str);
    }

    @Override
    public void onFinish() {
        // If the timer view is gone, this returns early and the stored event date is left as it
        // was.
        if (MainFragmentPremium.getSunTimer(this.fragment) == null) {
            return;
        }
        int i = this.event;
        // Event 0 selects the rising message; any other value selects the setting message.
        if (i == 0) {
            MainFragmentPremium.getSunTimer(this.fragment).setText(this.fragment.getResources().getString(R.string.rising_message));
            this.prefDataHelper.setPrefDate(0, -1);
        } else {
            MainFragmentPremium.getSunTimer(this.fragment).setText(this.fragment.getResources().getString(R.string.setting_message));
            this.prefDataHelper.setPrefDate(0, -1);
        }
        new Thread(new LocationUpdateRunnable(this.activity, this.locName, 2)).start();
    }

    @Override
    public void onTick(long j) {
        if (MainFragmentPremium.getSunTimer(this.fragment) == null) {
            // Cancelling stops further ticks once the view is gone, so later ticks never touch a
            // missing view.
            cancel();
        } else {
            // For example, j = 3723000 gives 1 hour, 62 % 60 = 2 minutes and 3723 % 60 = 3
            // seconds, shown as "01:02:03"; hours are not wrapped, so 100 or more hours print
            // three digits.
            MainFragmentPremium.getSunTimer(this.fragment).setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toHours(j)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j) % TimeUnit.HOURS.toMinutes(1)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) % TimeUnit.MINUTES.toSeconds(1))));
        }
    }
}
