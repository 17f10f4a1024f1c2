/*
 * Passes SunForecastHelper2 results back to the premium fragment's screen. Error and
 * premium-result callbacks first check that the fragment is still attached, then post a
 * ForecastUiRunnable to the UI thread; mode 0 is used for errors and mode 1 for results. Premium
 * results also refresh the predictions adapter and may schedule the score worker, depending on a
 * shared preference. Location lists go straight to the fragment's adapter setup. The two static
 * helpers hide the prediction-issue text, or show it with the server-issue message.
 */
package com.pa.skycandy.fragments;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.pa.skycandy.R;
import com.pa.skycandy.helpers.SunForecastHelper2;
import com.pa.skycandy.model.PredictionT;
import com.pa.skycandy.model.UserLocation;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

class MainFragmentPremium$2 implements SunForecastHelper2.SunForecastHelperCallback {
final MainFragmentPremium fragment;
public MainFragmentPremium$2(MainFragmentPremium mainFragmentPremium) {
    this.fragment = mainFragmentPremium;
}

    public static void hidePredictionIssue(MainFragmentPremium$2 mainFragmentPremium$2) {
        // 8 is View.GONE, so the issue text takes no layout space.
        MainFragmentPremium.getPredictionIssue(mainFragmentPremium$2.fragment).setVisibility(8);
    }

    public static void showServerIssue(MainFragmentPremium$2 mainFragmentPremium$2) {
        // 0 is View.VISIBLE, so the issue text is shown before its message is set.
        MainFragmentPremium.getPredictionIssue(mainFragmentPremium$2.fragment).setVisibility(0);
        MainFragmentPremium.getPredictionIssue(mainFragmentPremium$2.fragment).setText(mainFragmentPremium$2.fragment.getResources().getString(R.string.server_issue));
    }

    @Override // com.pa.skycandy.helpers.SunForecastHelper2.SunForecastHelperCallback
    public void onSunForecastError(int i) {
        // requireActivity throws when the fragment is detached, so isAdded guards it; the error
        // code i is not used.
        if (this.fragment.isAdded()) {
            this.fragment.requireActivity().runOnUiThread(new ForecastUiRunnable(this, 0));
        }
    }

    @Override // com.pa.skycandy.helpers.SunForecastHelper2.SunForecastHelperCallback
    public void onSunForecastHelperApiStatus(@NonNull String str) {
        // There is no isAdded check here; the status string is written straight into the debug
        // text view.
        MainFragmentPremium.getDebugApiTriggerStatus(this.fragment).setText(str);
    }

    @Override // com.pa.skycandy.helpers.SunForecastHelper2.SunForecastHelperCallback
    public void onSunForecastHelperPremiumUser(@NonNull List<UserLocation> list, @NonNull List<PredictionT> list2) {
        if (this.fragment.isAdded()) {
            this.fragment.requireActivity().runOnUiThread(new ForecastUiRunnable(this, 1));
            // The adapter can still be null here, in which case the new items are dropped.
            if (MainFragmentPremium.getSunPredictionsAdapter(this.fragment) != null) {
                MainFragmentPremium.getSunPredictionsAdapter(this.fragment).updateItems(list, list2);
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.fragment.requireContext());
            // With SCORE_LOCATION on, the score worker is scheduled only when the first location
            // has id 1; an empty list or any other first id skips it. With the setting off or
            // missing, it is always scheduled.
            if (defaultSharedPreferences.getBoolean("SCORE_LOCATION", false)) {
                if (list.isEmpty() || list.get(0).getId() != 1) {
                    return;
                }
                ServicesAlarmBroadcastReceiver.scoreWorker(this.fragment.requireContext());
                return;
            }
            ServicesAlarmBroadcastReceiver.scoreWorker(this.fragment.requireContext());
        }
    }

    @Override // com.pa.skycandy.helpers.SunForecastHelper2.SunForecastHelperCallback
    public void onSunForecastLocations(@NonNull ArrayList<UserLocation> arrayList) {
        if (this.fragment.isAdded()) {
            // The update only runs while the fragment is attached.
            MainFragmentPremium.applyAdapterList(this.fragment, arrayList);
        }
    }

}
