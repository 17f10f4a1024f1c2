/*
 * Receives the SunQualityFetcher summary for one free prediction request and closes the progress
 * dialog that requestPrediction opened. With a non-null summary it writes a history row and posts
 * MainFreeProgressTask to the UI thread; any exception posts MainFreeDialogTask, and a null
 * summary posts MainFreeDismissTask. The instance methods do the UI work: each returns when the
 * fragment is detached, otherwise cancels the dialog and shows either a connection-failure toast
 * or the result dialog. data has the same score-entry layout that showPredictionDialog reads.
 */
package com.pa.skycandy.fragments;

import android.app.ProgressDialog;

import com.pa.skycandy.R;

import java.util.Calendar;

import app.database.DbHelper;
import app.database.SunQualityFetcher;
import app.database.SunTimesHelper2;
import app.fragments.listeners.MainFreeDialogTask;
import app.fragments.listeners.MainFreeDismissTask;
import app.fragments.listeners.MainFreeProgressTask;

/**
 * Constructor values are final, so each fetch needs its own callback instance.
 */
public class PredictionFetchCallback implements SunQualityFetcher.SummaryCallback {
    public final MainFragmentFree fragment;
    public final String locationName;
    public final Long predictionTime;
    public final String latitude;
    public final String longitude;
    public final String zone;
    public final ProgressDialog dialog;

    public PredictionFetchCallback(MainFragmentFree fragment, String locationName, Long predictionTime, String latitude, String longitude, String zone, ProgressDialog dialog) {
        this.fragment = fragment;
        this.locationName = locationName;
        this.predictionTime = predictionTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zone = zone;
        this.dialog = dialog;
    }

    public static void reportFailureStatic(PredictionFetchCallback callback, ProgressDialog dialog) {
        callback.reportConnectionFailure(dialog);
    }

    public static void reportSuccessStatic(PredictionFetchCallback callback, ProgressDialog dialog, int[] data, String location) {
        callback.onSuccess(dialog, data, location);
    }

    public static void reportFailureDialogStatic(PredictionFetchCallback callback, ProgressDialog dialog) {
        callback.reportFailureDialog(dialog);
    }

    @Override
    public void onSummary(int[] data) {
        if (data != null) {
            try {
                // Checked first because requireActivity below throws once the fragment is
                // detached.
                if (!fragment.isAdded()) {
                    return;
                }
                SunTimesHelper2 sh = new SunTimesHelper2(fragment.requireActivity());
                final DbHelper dbHelper = new DbHelper(fragment.getActivity());
                final String title = locationName + ", " + sh.getLocationSummary();
                final String tsTime = String.valueOf(predictionTime);
                long date = Calendar.getInstance().getTimeInMillis();
                // The history row stores the event time from requestPrediction and, as a separate
                // value, the current time of saving. data[0], the percent score, is passed in two
                // positions.
                dbHelper.savePredictionToHistory(title, data[0], tsTime, "", latitude, longitude, String.valueOf(date), data[0], zone, locationName, true);
                dbHelper.close();
                fragment.requireActivity().runOnUiThread(new MainFreeProgressTask(this, dialog, data, locationName));
            } catch (final Exception ignore) {
                fragment.requireActivity().runOnUiThread(new MainFreeDialogTask(this, dialog));
            }
        } else {
            // Uses getActivity rather than requireActivity, so a detached fragment skips the
            // dismissal instead of throwing.
            final android.app.Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new MainFreeDismissTask(this, dialog));
            }
        }
    }

    @Override
    public void onError(String message) {
        // The message is not shown; the dialog is only dismissed.
        dialog.dismiss();
    }

    public final void reportFailureDialog(final ProgressDialog d) {
        if (!fragment.isAdded()) {
            return;
        }
        // cancel, unlike dismiss, also runs the dialog's cancel listener, if one is set.
        d.cancel();
        MainFragmentFree.showToastStatic(fragment, fragment.getString(R.string.connection_failure));
    }

    public final void reportConnectionFailure(final ProgressDialog dial) {
        if (!fragment.isAdded()) {
            return;
        }
        dial.cancel();
        MainFragmentFree.showToastStatic(fragment, fragment.getString(R.string.connection_failure));
    }

    /**
     * Passes resultsSaved false, so the result dialog keeps its progress bar for about four
     * seconds and then records the prediction time through showDebugOne.
     */
    public final void onSuccess(final ProgressDialog dial, final int[] data, final String locationTitle) {
        if (!fragment.isAdded()) {
            return;
        }
        dial.cancel();
        MainFragmentFree.showPredictionDialogStatic(fragment, data, locationTitle, false);
    }
}
