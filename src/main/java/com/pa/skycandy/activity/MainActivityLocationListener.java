/*
 * Receives the outcomes of a MyLocationT location lookup and relays each one to the owning
 * MainActivity through its static run… helpers, which take the activity as their first argument. A
 * found location hides the issue view and progress bar, then updates the location info when the
 * location is non-null. A location-settings failure shows the issue view, and if the failure can
 * be resolved, tapping that view opens the system resolution dialog. A permission problem shows
 * the permission issue.
 */
package com.pa.skycandy.activity;

import android.content.IntentSender;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.common.api.ResolvableApiException;
import com.pa.skycandy.mylocation.MyLocationT;

/**
 * Forwards location lookup results to {@link MainActivity}.
 */
class MainActivityLocationListener implements MyLocationT.MyLocationListener {
    /**
     * The activity that every callback acts on, held for as long as the listener lives.
     */
    private final MainActivity activity;

    public MainActivityLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationCheckMet() {
        Log.e("MainActivity123", "onLocationCheckMet: ");
        MainActivity.runHideProgressBar(activity);
        MainActivity.runCheckLocationPermissions(activity);
    }

    @Override
    public void onLocationFound(Location location) {
        MainActivity.runHideLocationIssueView(activity);
        MainActivity.runHideProgressBar(activity);

        // A null location still clears the issue view and progress bar but leaves the shown
        // location info as it was.
        if (location != null) {
            MainActivity.runUpdateLocationInfo(activity, location);
        }
    }

    @Override
    public void onLocationError(String msg) {
        MainActivity.runHideProgressBar(activity);
        Log.e("MainActivity123", "onLocationError:" + msg);
    }

    @Override
    public void onLocationSettingNotMet(Exception e) {
        MainActivity.runShowLocationIssueView(activity);
        Log.e("MainActivity123", "onLocationSettingNotMet:" + e.getLocalizedMessage());
        // Only a ResolvableApiException carries a resolution the user can act on, so only that
        // case makes the issue view tappable.
        if (e instanceof ResolvableApiException) {
            // Tapping the issue view asks the user to change the location settings
            MainActivity.getLocationIssueView(activity).setOnClickListener(view -> {
                // The outcome of the settings dialog comes back to the activity's onActivityResult
                // with request code 123.
                try {
                    ((ResolvableApiException) e)
                            .startResolutionForResult(activity, 123);
                } catch (IntentSender.SendIntentException ex) {
                    // Going through onLocationError hides the progress bar and logs the failure to
                    // send the intent.
                    onLocationError("onLocationSettingNotMet:1:issue" + ex.getLocalizedMessage());
                }
            });
        } else {
            // A failure with no resolution is logged through onLocationError, and its message is
            // shown as the issue view's text instead of adding a tap handler.
            onLocationError("onLocationSettingNotMet:2:issue");
            String text = "Cannot find location:" + e.getLocalizedMessage();
            MainActivity.getLocationIssueView(activity).setText(text);
        }
    }

    @Override
    public void onLocationPermissionIssue(String msg) {
        Log.e("MainActivity123", "onLocationPermissionIssue:" + msg);
        MainActivity.runShowLocationPermissionIssue(activity);
    }

}
