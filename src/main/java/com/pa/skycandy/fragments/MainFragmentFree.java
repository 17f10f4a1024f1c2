/*
 * Drives the free-tier main screen. onViewCreated binds the views, then onStart shows a random
 * tip, writes the location status line and wires the predict button, and onResume refreshes the
 * last-prediction text and starts the sun blink. A predict tap either shows an upsell dialog or,
 * once LocationRepository reports the free prediction expired, checks the selected location and
 * the network, shows a progress dialog and calls fetchPredictionRemote on a new thread; its
 * PredictionFetchCallback later opens showPredictionDialog. The selected location is read anew
 * through LocationRepository on each use: its country field holds the name, city and state hold
 * the two coordinate strings, and zone holds the time zone.
 */
package com.pa.skycandy.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;
import com.pa.skycandy.billing.UpgradeActivityT;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.fragments.listeners.MainFreeActionClickListener;
import app.fragments.listeners.MainFreeCancelListener;
import app.fragments.listeners.MainFreeButtonsClickListener;
import app.fragments.listeners.MainFreeClickListener;
import app.fragments.listeners.MainFreeDialogButtonListener;
import app.fragments.listeners.MainFreeDialogClickListener;
import app.fragments.listeners.MainFragmentButtonsClickListener;
import app.fragments.listeners.MainFragmentClickListener;

import app.database.DbHelper;
import app.database.DialogUtils;
import app.database.LocationRepository;
import app.database.PredictionHelper;
import app.database.SunTimesHelper2;
import app.database.Utilities;
import app.database.SunQualityFetcher;

import app.model.GeoLocation;
import app.model.WeatherDetails;

public class MainFragmentFree extends Fragment {

    public TextView sunsetText;
    public TextView lastPredictionText;
    public ImageView sunImage;
    public TextView crossingText;
    public LinearLayout mainContainer;
    public RelativeLayout tipView;
    /**
     * Holds whichever half of the blink cycle started last, so onDestroy can cancel it.
     */
    public Animation blinkAnimation;
    public Button predictButton;
    /**
     * Null until ensurePrefs runs, so every reader calls ensurePrefs first.
     */
    public SharedPreferences prefs;
    /**
     * Custom tip layouts, picked in addTipView after the text tips; each must have a
     * RelativeLayout root and a close_tip view.
     */
    public static final int[] tipLayoutIds = {
        R.layout.custom_tip1
    };
    public DialogUtils dialogHelper;

    /**
     * Builds a new repository on each call, so the list is never cached between calls.
     */
    private ArrayList<WeatherDetails> loadSavedLocations() {
        return new LocationRepository(getActivity()).getAllLocations();
    }

    /**
     * Returns null when no location is selected, and every caller checks for that.
     */
    private WeatherDetails currentLocation() {
        return new LocationRepository(getActivity()).getSelectedLocation();
    }

    /**
     * Needs an attached activity for the preferences context; after the first call the same
     * instance is reused.
     */
    private void ensurePrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        }
    }

    private DialogUtils getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DialogUtils();
        }
        return dialogHelper;
    }

    /**
     * Shows only the predict button and hides the info button, the last prediction and the
     * summary; showInfoState reverses this.
     */
    public static void showPredictButtonState(final Button predict, final Button infoMore, final TextView lastPrediction, final TextView resultsTV, final View view) {
        predict.setVisibility(View.VISIBLE);
        infoMore.setVisibility(View.GONE);
        lastPrediction.setVisibility(View.GONE);
        resultsTV.setVisibility(View.GONE);
    }

    public static void cancelDialog(final AlertDialog finalDialog, final View view) {
        finalDialog.cancel();
    }

    public static void showInfoState(final Button predict, final Button infoMore, final TextView lastPrediction, final TextView resultsTV, View view) {

        infoMore.setVisibility(View.VISIBLE);
        predict.setVisibility(View.GONE);
        lastPrediction.setVisibility(View.VISIBLE);
        resultsTV.setVisibility(View.VISIBLE);
    }

    /**
     * Alternates two half-cycle alpha fades: fi 0 fades from 1 to 0.2, fi 1 fades back, and each
     * end listener starts the other half, so the loop continues until an early return stops it.
     * With milli 4500 each half lasts 2250 ms. Any fi other than 0 or 1 does nothing. It stops
     * once sunImage is null or the animation preference is off, and that preference defaults to
     * false.
     */
    public void animateSun(final ImageView imageView, int fi, final int milli) {
        if (sunImage == null) {
            return;
        }
        ensurePrefs();
        if (!prefs.getBoolean(getResources().getString(R.string.NAL_pref_animation_key), false)) {
            return;
        }
        if (fi == 0) {
            blinkAnimation = new AlphaAnimation(1, 0.2f);
            blinkAnimation.setDuration(milli / 2);
            blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animateSun(imageView, 1, milli);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            imageView.startAnimation(blinkAnimation);
        } else if (fi == 1) {
            blinkAnimation = new AlphaAnimation(0.2f, 1);
            blinkAnimation.setDuration(milli / 2);
            blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animateSun(imageView, 0, milli);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            imageView.startAnimation(blinkAnimation);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_free, container, false);
    }

    /**
     * Writes the crossing status line. With a selected location it shows the GPS-disabled message,
     * or the name plus the crossing text once that name is not a placeholder and both coordinate
     * strings are present. Without a selection it matches locationName case-insensitively against
     * the saved locations. silent suppresses only the crossing text, never the GPS-disabled
     * message, and an empty locationName with no selection writes nothing.
     */
    public void checkLocation(final String locationName, final boolean silent) {
        List<GeoLocation> matchingLocations = new ArrayList<GeoLocation>();
        final WeatherDetails selectedLocation = currentLocation();
        if (selectedLocation != null) {
            final GeoLocation geoLocation = new GeoLocation();
            String selectedName = selectedLocation.getCountry();
            // Upper-casing makes this GPS-disabled check case-insensitive, unlike the plain
            // contains checks in requestPrediction and startCountdown.
            if (selectedName.toUpperCase().contains("GPS DISABLED")) {
                setCrossingText(getResources().getString(R.string.no_location) + " \nGPS DISABLED");
                return;
            }
            if (!selectedName.contains(getResources().getString(R.string.not_available_name_for_location)) && !selectedName.contains(getResources().getString(R.string.no_location))
                    && selectedLocation.getCity() != null && selectedLocation.getState() != null && !selectedLocation.getCity().isEmpty() && !selectedLocation.getState().isEmpty()) {
                geoLocation.setTimestamp(selectedLocation.getRating());
                geoLocation.setName(selectedLocation.getCountry());
                // parseDouble throws NumberFormatException when a non-empty coordinate string is
                // not numeric.
                geoLocation.setLongitude(Double.parseDouble(selectedLocation.getCity()));
                geoLocation.setLatitude(Double.parseDouble(selectedLocation.getState()));
                geoLocation.setAddress(selectedLocation.getZone());
                matchingLocations.add(geoLocation);
            }
            // matchingLocations holds at most one entry, which is added only when the name is not a
            // placeholder and both coordinates are present.
            if ((matchingLocations.size() == 1) && !silent) {
                setCrossingText(matchingLocations.get(0).getName() + "\n" + getResources().getString(R.string.crossing));
            }
        } else if (!locationName.isEmpty()) {
            for (WeatherDetails savedLocation : loadSavedLocations()) {
                if (locationName.equalsIgnoreCase(savedLocation.getCountry())) {
                    if (!silent) {
                        setCrossingText(locationName + "\n" + getResources().getString(R.string.crossing));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Returns an empty string when nothing is selected. updateLastPrediction then matches the
     * first row, because any title contains "".
     */
    public final String currentLocationName() {
        WeatherDetails weatherDetails = currentLocation();
        String fullLocation;
        if (weatherDetails == null) {
            fullLocation = "";
        } else {
            fullLocation = weatherDetails.getCountry();
        }
        return fullLocation;
    }

    /**
     * Reopens the first free-user prediction row with resultsSaved true, so the dialog shows the
     * stored result at once with no delay. It does nothing when the fragment is detached or there
     * are no rows, and the dialog is skipped if buildScoreEntry returns null.
     */
    public final void loadLastPrediction() {
        if (getActivity() == null) {
            return;
        }
        DbHelper dbHelper = new DbHelper(getActivity());
        Cursor cursor = dbHelper.getFreeUserPredictions();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the stored score is kept; buildScoreEntry turns it into the three-entry
                // array that showPredictionDialog reads.
                final int[] scoreEntry = PredictionHelper.buildScoreEntry(cursor.getInt(cursor.getColumnIndex("sunburst_score")));
                showPredictionDialog(scoreEntry, cursor.getString(cursor.getColumnIndex("prediction_location")), true);
            }
            cursor.close();
        }
        dbHelper.close();
    }

    /**
     * Runs on the worker thread that showPredictionDialog starts. It sleeps four seconds, then
     * posts showDebugOne to the UI thread, which records the prediction time and reveals the
     * results.
     */
    public final void delayedReveal(final TextView debugTxt, final View loading, final LinearLayout resultsLO) {
        try {
            Thread.sleep(4 * 1000);
        } catch (final Exception e) {
            debugTxt.setText("Debug: 2");
        }
        // requireActivity throws once the fragment is detached. The fallback then posts "Debug: 2"
        // through the view, the results stay hidden and no prediction time is saved.
        try {
            requireActivity().runOnUiThread(() -> showDebugOneStatic(this, debugTxt, loading, resultsLO));
        } catch (final Exception e) {
            debugTxt.post(() -> debugTxt.setText("Debug: 2"));
        }
    }

    /**
     * Each check runs in order: attached, location selected, coordinates present and title not a
     * placeholder, network connected. Any failure writes a message or a toast and returns before a
     * progress dialog exists. date is the saved event time that onPredictClick passes in.
     */
    public final void requestPrediction(final Long date) {
        if (!isAdded()) {
            return;
        }
        final WeatherDetails location = currentLocation();
        String latitude;
        String longitude;
        String locationTitle;
        String TZ;
        if (location == null) {
            setCrossingText(getResources().getString(R.string.no_location));
            showToast(getString(R.string.no_location_for_prediction));
            return;
        } else {
            latitude = location.getCity();
            longitude = location.getState();
            locationTitle = location.getCountry();
            TZ = location.getZone();
        }
        if (latitude == null || longitude == null || latitude.isEmpty() || longitude.isEmpty() || locationTitle.contains("GPS DISABLED") || locationTitle.contains(getResources().getString(R.string.no_location)) || locationTitle.contains(getResources().getString(R.string.not_available_name_for_location))) {
            // Only the GPS-disabled case adds the suffix to the no-location text.
            setCrossingText(locationTitle.contains("GPS DISABLED") ? getResources().getString(R.string.no_location) + " \n ( GPS DISABLED)" : getResources().getString(R.string.no_location));
            if (!isAdded()) {
                return;
            }
            showToast(getString(R.string.no_location_for_prediction));
            return;
        } else {
            if (!getDialogHelper().isNetworkConnected(requireActivity())) {
                if (isAdded()) {
                    showToast(getString(R.string.offline_message));
                }
                return;
            }
        }
        // The progress dialog passes through fetchPredictionRemote into PredictionFetchCallback,
        // which closes it on every path it handles.
        final ProgressDialog pd = getDialogHelper().showProgressDialog(getActivity(), getResources().getString(R.string.connection_attempt_message));
        Calendar tsTimeline = Calendar.getInstance();
        tsTimeline.setTimeInMillis(date);
        // The fetch runs off the UI thread, so fetchPredictionRemote and its attachment check run
        // on this new thread.
        new Thread(() -> fetchPredictionStatic(this, longitude, latitude, locationTitle, date, TZ, pd)).start();
    }

    /**
     * Builds the request for the event type held in the "type" preference. The two coordinate
     * strings are joined as "longitude,latitude".
     */
    public final void fetchPredictionRemote(
            final String longitude,
            final String latitude,
            final String locationTitle,
            final Long predictionTime,
            final String zone,
            final ProgressDialog pd) {
        ensurePrefs();
        if (!isAdded()) {
            return;
        }
        // The event type comes from the same "type" preference that startCountdown reads, and it
        // is an empty string when unset.
        String eventType = prefs.getString("type", "");
        String coordinates = longitude + "," + latitude;
        // The event id preference defaults to 0 and is sent as the string "0" when unset.
        String eventId = String.valueOf(prefs.getInt(getResources().getString(R.string.NAL_pref_sunburst_event_id_key), 0));
        // The callback keeps the title, time, coordinates, zone and progress dialog, so it can
        // write the history row and close the dialog without reaching back into this fragment's
        // state.
        new SunQualityFetcher(
            requireContext(),
            eventType,
            coordinates,
            eventId,
            new PredictionFetchCallback(this, locationTitle, predictionTime, latitude, longitude, zone, pd))
            .start();
    }

    /**
     * Reached from a tip's close button through closeTipClickStatic; it removes whichever tip
     * addTipView added last.
     */
    public final void removeTipView(View button) {
        mainContainer.removeView(tipView);
    }

    /**
     * Called from onStop, so onStart always adds a fresh tip.
     */
    public void clearTipView() {
        if (tipView != null) {
            mainContainer.removeView(tipView);
        }
    }

    /**
     * Catching the NullPointerException means calls made before onViewCreated binds crossingText
     * leave the screen unchanged.
     */
    private void setCrossingText(String message) {
        try {
            crossingText.setText(message);
        } catch (final NullPointerException ignored) {
        }
    }

    /**
     * Stores the current UTC time in milliseconds under FREE_USER_PREDICTION. Only showDebugOne
     * calls it, when a freshly fetched result is revealed.
     */
    public final void savePredictionTime() {
        ensurePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("FREE_USER_PREDICTION", Utilities.currentUtcMillis());
        editor.apply();
    }

    private void makeDialogTransparent(AlertDialog d) {
        // requireNonNull throws if the dialog has no window; onPredictClick calls this after
        // create and before show.
        Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * scoreEntry[0] is the score in percent, [1] a drawable resource for the emoticon, and [2] a
     * string resource for the summary. Null skips the dialog.
     */
    public final void showPredictionDialog(final int[] scoreEntry, final String savedLocationName, boolean resultsSaved) {
        if (scoreEntry == null) {
            return;
        }
        View v1 = View.inflate(getActivity(), R.layout.dialog_get_prediction_and_results, null);
        final AlertDialog d = getDialogHelper().showViewDialog(getActivity(), v1);
        d.setOnCancelListener(new MainFreeCancelListener(this));
        final View loading = v1.findViewById(R.id.prediction_progressbar);
        final TextView debugTxt = v1.findViewById(R.id.apiOrCache);
        TextView locationNameTV = v1.findViewById(R.id.locationName);
        locationNameTV.setText(savedLocationName);
        final SunTimesHelper2 sh = new SunTimesHelper2(requireActivity());
        final LinearLayout resultsLO = v1.findViewById(R.id.results_container);
        final TextView results = v1.findViewById(R.id.prediction_results_score);
        final TextView resultsTV = v1.findViewById(R.id.prediction_results_summary);
        ImageView share = v1.findViewById(R.id.share_prediction);
        ImageButton closeDialog = v1.findViewById(R.id.close_dialog);
        closeDialog.setOnClickListener(new MainFreeDialogClickListener(d));
        share.setOnClickListener(v -> shareResultStatic(this, savedLocationName, sh, scoreEntry, v));
        // A score of 72 gives "72% " followed by the chance text.
        String prediction_score = scoreEntry[0] + "% " + getResources().getString(R.string.chance_for_beauty_sky);
        resultsTV.setText(getString(scoreEntry[2]));
        results.setText(prediction_score);
        // Colour bands: above 50 is dark green, 31 to 50 is gray, and 30 or below is red, so 50
        // shows gray and 30 shows red.
        if (scoreEntry[0] > 50) {
            results.setTextColor(ContextCompat.getColor(requireActivity(), R.color.DarkGreen));
            resultsTV.setTextColor(ContextCompat.getColor(requireActivity(), R.color.DarkGreen));
        } else if (scoreEntry[0] > 30) {
            results.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray));
            resultsTV.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray));
        } else {
            results.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_red));
            resultsTV.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_red));
        }
        TextView title = v1.findViewById(R.id.predict_title);
        ImageView emoji = v1.findViewById(R.id.results_emoticon);
        emoji.setImageResource(scoreEntry[1]);
        title.setText(sh.getLocationSummary() + " " + getResources().getString(R.string.prediction_title));
        // Saved results appear immediately. A fresh fetch keeps the progress bar for about four
        // seconds while delayedReveal waits on its own thread.
        if (resultsSaved) {
            debugTxt.setText("Debug: 0");
            loading.setVisibility(View.GONE);
            resultsLO.setVisibility(View.VISIBLE);
        } else {
            new Thread(() -> delayedRevealStatic(this, debugTxt, loading, resultsLO)).start();
        }
        final Button moreInfoBTN = v1.findViewById(R.id.moreInfo);
        final Button moreInfoBTN_OK = v1.findViewById(R.id.moreInfoOK);
        final TextView resultInfoTV = v1.findViewById(R.id.resultInfo);
        // The two listeners share the same button pair, info text and debug view, so they can
        // switch between the collapsed and expanded info states.
        moreInfoBTN.setOnClickListener(new MainFreeButtonsClickListener(moreInfoBTN, moreInfoBTN_OK, resultInfoTV, debugTxt));
        moreInfoBTN_OK.setOnClickListener(new MainFragmentButtonsClickListener(moreInfoBTN, moreInfoBTN_OK, resultInfoTV, debugTxt));
    }

    /**
     * Same wording as the GPS-disabled branch of requestPrediction.
     */
    public void showNoLocation(final boolean isGPSDisabled) {
        if (isGPSDisabled) {
            setCrossingText(getResources().getString(R.string.no_location) + " \n (GPS DISABLED)");
        } else {
            setCrossingText(getResources().getString(R.string.no_location));
        }
    }

    public void showCrossingMessage(String locationName) {
        setCrossingText(locationName + "\n" + getResources().getString(R.string.crossing));
    }

    /**
     * Scans the free-user prediction rows from the first and shows the first row whose title
     * contains the current location name, with the elapsed time given in coarse units. If no row
     * matches, the text is left unchanged.
     */
    public void updateLastPrediction() {
        DbHelper dbHelper = new DbHelper(getActivity());
        Cursor cursor = dbHelper.getFreeUserPredictions();
        if (cursor.moveToFirst()) {
            StringBuilder predictionTXT = new StringBuilder();
            String title;
            long predictionDate;
            boolean last = false;
            // The loop ends on a match or on the last row. When the current row does not match and
            // is not the last, it calls moveToNext; on the last row, last is already true.
            do {
                title = cursor.getString(cursor.getColumnIndex("prediction_title"));
                if (cursor.isLast()) {
                    last = true;
                }
                if (title.contains(currentLocationName())) {
                    predictionDate = Long.parseLong(cursor.getString(cursor.getColumnIndex("prediction_date")));
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Worked examples: 5 minutes (300,000 ms) gives "5" and minutes; 90 minutes
                    // passes the two-minute and one-hour (oneDayTime / 24) tests and gives "1" and
                    // hours; 30 hours gives toDays 1 and the singular day text; anything under two
                    // minutes uses a fixed phrase.
                    long diffTime = currentTime - predictionDate;
                    long oneDayTime = 24 * 60 * 60 * 1000;
                    long twoDaysTime = 2 * oneDayTime;
                    long twoHoursTime = 2 * (60 * 60 * 1000);
                    long twoMinutesTime = 2 * (60 * 1000);
                    String timeSinceLastPrediction;
                    if (diffTime < twoMinutesTime)
                        timeSinceLastPrediction = getResources().getString(R.string.small_amount_of_time);
                    else if (diffTime < (oneDayTime / 24))
                        timeSinceLastPrediction = TimeUnit.MILLISECONDS.toMinutes(diffTime) + " " + getResources().getString(R.string.minutes);
                    else if (diffTime < twoHoursTime)
                        timeSinceLastPrediction = "1 " + getResources().getString(R.string.hours);
                    else if (diffTime < (oneDayTime))
                        timeSinceLastPrediction = TimeUnit.MILLISECONDS.toHours(diffTime) + " " + getResources().getString(R.string.hours);
                    else if (diffTime < twoDaysTime)
                        timeSinceLastPrediction = TimeUnit.MILLISECONDS.toDays(diffTime) + " " + getResources().getString(R.string.day);
                    else {
                        timeSinceLastPrediction = TimeUnit.MILLISECONDS.toDays(diffTime) + " " + getResources().getString(R.string.days);
                    }
                    // The text is intro, elapsed time, "ago", then the title on its own line, then
                    // the stored score string with "%".
                    predictionTXT.append(getResources().getString(R.string.text_before_last_prediction_time)).append(" ").append(timeSinceLastPrediction).append(" ").append(getResources().getString(R.string.ago)).append("\n").append(title).append("\n").append(getResources().getString(R.string.text_before_prediction_result)).append(" ").append(cursor.getString(cursor.getColumnIndex("prediction_score"))).append("%");
                    // Replaces rather than appends, because the loop stops at the first match.
                    lastPredictionText.setText(predictionTXT.toString());
                    last = true;
                } else if (!cursor.isLast()) {
                    cursor.moveToNext();
                }
            } while (!last);
        }
        cursor.close();
        dbHelper.close();
    }

    /**
     * Counts down to the saved event time from SunTimesHelper2. The running timer is kept as
     * sunsetText's tag, so each call cancels the previous timer first and two timers never write
     * the same view. It returns early when detached, unbound or with no location selected.
     */
    public void startCountdown() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (sunsetText == null) {
            return;
        }
        final WeatherDetails weatherDetails = currentLocation();
        if (weatherDetails == null) {
            return;
        }
        ensurePrefs();
        // 0 means "sunrise"; any other value, an empty one included, becomes 1 and the timer shows
        // the setting message at the end.
        final int rise_set = prefs.getString("type", "").equals("sunrise") ? 0 : 1;
        SunTimesHelper2 sh = new SunTimesHelper2(requireActivity());
        long init_millis = sh.getSavedDate().getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
        if (sunsetText.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) sunsetText.getTag()).cancel();
        }
        // When the saved time is not in the future, it calls updateDatePreferences(0, -1) and
        // recurses. The recursion ends only once getSavedDate yields a future time, and the text
        // is cleared after the nested call returns.
        if (init_millis < 1) {
            sh.updateDatePreferences(0, -1);
            startCountdown();
            sunsetText.setText("");
            return;
        }
        String location = weatherDetails.getCountry();
        String lat = weatherDetails.getCity();
        String lon = weatherDetails.getState();
        // The previous timer is already cancelled at this point, so a location with no coordinates
        // or with GPS disabled leaves no countdown running.
        if (lat == null || lon == null || lat.isEmpty() || lon.isEmpty() || location.contains("GPS DISABLED")) {
            sunsetText.setText("");
            return;
        }
        // Ticks once per second; the timer reads sunsetText through getSunsetText on each tick.
        final CountDownTimer countDownTimer = new PredictionCountdownTimer(this, init_millis, 1000, rise_set, sh, activity, location);
        sunsetText.setTag(countDownTimer);
        countDownTimer.start();
        // The predict button shakes each time a countdown starts.
        Animation anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake);
        predictButton.startAnimation(anim);
    }

    private void showToast(String text) {
        // requireActivity throws when detached, so callers check isAdded before showing a toast.
        Toast.makeText(requireActivity(), text, Toast.LENGTH_LONG).show();
    }

    public static TextView getSunsetText(MainFragmentFree fragment) {
        // The timer uses this accessor on every tick, so once onDestroy nulls the field the timer
        // cancels itself.
        return fragment.sunsetText;
    }

    public static void closeTipClickStatic(MainFragmentFree fragment, View view) {
        fragment.removeTipView(view);
    }

    public static void showPredictionDialogStatic(MainFragmentFree fragment, int[] scoreEntry, String locationName, boolean resultsSaved) {
        fragment.showPredictionDialog(scoreEntry, locationName, resultsSaved);
    }

    public static void dismissDialogListener(MainFragmentFree fragment,AlertDialog dismissDialog, View dismiss) {
        fragment.dismissAndRefresh(dismissDialog, dismiss);
    }

    public static void onDialogCancelStatic(MainFragmentFree fragment, android.content.DialogInterface dial) {
        fragment.onDialogCanceled(dial);
    }

    /**
     * Used by the upsell dialog's show-prediction action: it closes that dialog, then reopens the
     * last saved prediction.
     */
    public final void dismissAndRefresh(final AlertDialog dismissDialog, final View dismiss) {
        dismissDialog.dismiss();
        loadLastPrediction();
    }

    public static void upgradeClickStatic(MainFragmentFree fragment, View t) {
        fragment.openUpgrade(t);
    }

    public final void openUpgrade(View view) {
        startActivity(new Intent(getActivity(), UpgradeActivityT.class));
    }

    /**
     * A new prediction for the saved event date is requested only when the repository reports the
     * free prediction expired. Otherwise an upsell dialog offers the last saved prediction or the
     * upgrade screen.
     */
    public final void onPredictClick(final View view) {
        final LocationRepository locationRepository = new LocationRepository(requireActivity());
        if (locationRepository.isFreePredictionExpired()) {
            Calendar cal = new SunTimesHelper2(requireActivity()).getSavedDate();
            long date = cal.getTimeInMillis();
            requestPrediction(date);
        } else {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(requireActivity());
            View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_prediction_free_user, null, false);
            mBuilder.setView(dialoglayout);
            mBuilder.setCancelable(true);
            TextView dismissDialog = dialoglayout.findViewById(R.id.tvShowPrediction);
            TextView upgrade = dialoglayout.findViewById(R.id.tvUpgrade);
            AlertDialog dialog = mBuilder.create();
            dismissDialog.setOnClickListener(new MainFreeDialogButtonListener(this, dialog));
            upgrade.setOnClickListener(new MainFreeClickListener(this));
            // The background is made transparent after create, when the window exists, and before
            // show.
            makeDialogTransparent(dialog);
            dialog.show();
        }
    }

    /**
     * Set as the prediction dialog's cancel listener through MainFreeCancelListener, so closing
     * the dialog refreshes the last-prediction line, which may now include a newly saved result.
     */
    public final void onDialogCanceled(final DialogInterface dial) {
        updateLastPrediction();
    }

    public static void predictClickStatic(MainFragmentFree fragment, View v) {
        fragment.onPredictClick(v);
    }

    /**
     * scoreEntry has the same layout as in showPredictionDialog. Index 2 is a string resource.
     */
    public final void sharePrediction(final String locationTitle, final SunTimesHelper2 sh, final int[] scoreEntry, View view) {
        String sunset_rise_tmrw = getResources().getString(R.string.text_for_future_sunrise_sunset);
        // The shared text is title, location summary, the future-event phrase, score with "%", the
        // summary string and a closing phrase; for example a score of 72 gives "... 72% " followed
        // by the summary.
        String locationName = locationTitle + ", " + sh.getLocationSummary() + " " + sunset_rise_tmrw + " " + scoreEntry[0] + "% " + getString(scoreEntry[2]) + " " + getResources().getString(R.string.text_at_the_end_of_share_prediction_text);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, locationName);
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
    }

    public static void shareResultStatic(MainFragmentFree fragment, String locationTitle, SunTimesHelper2 sunTimesHelper2, int[] scoreEntry, View ignore) {
        fragment.sharePrediction(locationTitle, sunTimesHelper2, scoreEntry, ignore);
    }

    public static void fetchPredictionStatic(MainFragmentFree fragment, String longitude, String latitude, String locationTitle, Long predictionTime, String timeZone, ProgressDialog progressDialog) {
        fragment.fetchPredictionRemote(longitude, latitude, locationTitle, predictionTime, timeZone, progressDialog);
    }

    public static void cancelDialogStatic(AlertDialog dialog, View ignore) {
        MainFragmentFree.cancelDialog(dialog, ignore);
    }

    public static void showPredictButtonStateStatic(Button predict, Button infoMore, TextView lastPrediction, TextView resultsTV, View ignore) {
        showPredictButtonState(predict, infoMore, lastPrediction, resultsTV, ignore);
    }

    public static void showInfoStateStatic(Button predict, Button infoMore, TextView lastPrediction, TextView resultsTV, View ignore) {
        MainFragmentFree.showInfoState(predict, infoMore, lastPrediction, resultsTV, ignore);
    }

    public static void showToastStatic(MainFragmentFree fragment, String value) {
        fragment.showToast(value);
    }

    /**
     * Must run on the UI thread, as delayedReveal arranges. The prediction time is saved before
     * the results are shown; "Debug: 1" marks this path, against "Debug: 0" for saved results and
     * "Debug: 2" for the fallback.
     */
    public final void showDebugOne(TextView debugTxt, View loading, LinearLayout resultsLO) {
        this.savePredictionTime();
        debugTxt.setText("Debug: 1");
        loading.setVisibility(View.GONE);
        resultsLO.setVisibility(View.VISIBLE);
    }

    public static void showDebugOneStatic(MainFragmentFree fragment, TextView debugTxt, View loading, LinearLayout resultsLO) {
        fragment.showDebugOne(debugTxt, loading, resultsLO);
    }

    public static void delayedRevealStatic(MainFragmentFree fragment, TextView debugTxt, View loading, LinearLayout resultsLO) {
        fragment.delayedReveal(debugTxt, loading, resultsLO);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sunImage is nulled before the animation is cancelled, so any later animateSun call from
        // an end callback returns at its null check and the blink loop stops.
        sunImage = null;
        // With sunsetText null, a running countdown cancels itself on its next tick.
        sunsetText = null;
        lastPredictionText = null;
        if (mainContainer != null) {
            mainContainer.removeAllViews();
            mainContainer = null;
        }
        tipView = null;
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
            blinkAnimation = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLastPrediction();
        // 4500 ms is one full fade-out and fade-in cycle.
        this.animateSun(sunImage, 0, 4500);
        View view = getView();
        if (view != null) {
            // Re-binds sunsetText, which onDestroy may have nulled, so the next startCountdown has
            // a view.
            sunsetText = view.findViewById(R.id.main_sunset_text);
        }
    }

    /**
     * Removes any previous tip, then, unless the tips preference is off (it defaults to on), adds
     * one chosen from the text tips and the custom layouts. With 5 text tips and one layout, r = 5
     * selects tipLayoutIds[0] and r from 0 to 4 selects a text tip.
     */
    private void addTipView() {
        if (tipView != null) {
            mainContainer.removeView(tipView);
        }
        ensurePrefs();
        boolean showTips = prefs.getBoolean(getResources().getString(R.string.NAL_pref_tips_key), true);
        if (!showTips) {
            return;
        }
        String[] tips = getResources().getStringArray(R.array.tips);
        int l1 = tips.length;
        int l = l1 + tipLayoutIds.length;
        // Random pick among the text tips followed by the custom tip layouts
        int r = Utilities.randomInRange(0, l - 1);
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        if (r < l1) {
            tipView = (RelativeLayout) layoutInflater.inflate(R.layout.tips_layout, null);
            mainContainer.addView(tipView);
            TextView content = tipView.findViewById(R.id.tip_text);
            content.setText(tips[r]);
        } else {
            tipView = (RelativeLayout) requireActivity().getLayoutInflater().inflate(tipLayoutIds[r - l1], null);
            mainContainer.addView(tipView);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipView.getLayoutParams();
        tipView.setLayoutParams(params);
        // Every tip layout needs a close_tip view, or setting the listener throws.
        View closeTip = tipView.findViewById(R.id.close_tip);
        closeTip.setOnClickListener(new MainFreeActionClickListener(this));
    }

    /**
     * Relies on onViewCreated having bound predictButton and mainContainer; the status line is
     * written without silent and with no name to match.
     */
    @Override
    public void onStart() {
        super.onStart();
        addTipView();
        checkLocation("", false);
        predictButton.setOnClickListener(new MainFragmentClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        clearTipView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        mainContainer = view.findViewById(R.id.main_fragment);
        // Theme mode 1 picks the dark gradient; every other value uses the light one.
        if (MyApp.getThemeMode() == 0) {
            mainContainer.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.backgroundgradient));
        } else if (MyApp.getThemeMode() == 1) {
            mainContainer.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.backgroundgradientdark));
        } else {
            mainContainer.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.backgroundgradient));
        }
        sunsetText = view.findViewById(R.id.main_sunset_text);
        crossingText = view.findViewById(R.id.crossingHorText);
        sunImage = view.findViewById(R.id.main_sun);
        lastPredictionText = view.findViewById(R.id.last_prediction_results);
        predictButton = view.findViewById(R.id.predict_button);
    }
}
