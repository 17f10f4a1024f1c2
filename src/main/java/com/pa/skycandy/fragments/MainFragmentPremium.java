/*
 * Shows predictions for one selected location, together with a pulsing sun image, a countdown and
 * a random tip. startLocationSearch calls loadLocation, which puts one GeoLocation into
 * predictions and then calls setupPredictionList and refreshPredictions. When the cache lacks five
 * entries or holds stale ones, fetchToken gets a token through Retrofit. startPredictionTask then
 * runs a PredictionFetcher with a "Bearer" header, and its results come back through
 * onPredictionsReady into showPredictionState. The predictions list, predictionStore and
 * apiService are shared across these steps. apiService must be created in startLocationSearch
 * before fetchToken runs, and the view fields bound in onViewCreated must exist first.
 */
package com.pa.skycandy.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;

import app.adapter.SunPredictionAdapter2;
import api.TokenService;
import api.PredictionFetcher;
import app.log.PredictionCache;
import app.log.RetrofitClient;
import app.database.LocationRepository;
import app.database.SunTimesHelper2;
import app.database.Utilities;
import app.fragments.listeners.MainPremiumClickListener;
import app.model.GeoLocation;
import app.model.WeatherDetails;
import app.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Premium main screen: fading sun animation, a countdown, random tips, and a prediction list for a
 * single location. It implements PredictionFetcher.PredictionListener, so fetch results and token
 * requests arrive through onPredictionsReady and onAuthFailure.
 */
public class MainFragmentPremium extends Fragment implements PredictionFetcher.PredictionListener {


    public TextView sunsetText;
    public TextView crossingText;
    public SharedPreferences prefs;
    public LinearLayout mainLayout;

    public RelativeLayout tipView;
    /**
     * Whole-layout tips offered next to the text tips in R.array.tips. showTip draws one index
     * across both sets, so adding an id here makes that layout selectable.
     */
    public static final int[] tipLayoutIds =
            {
                    R.layout.custom_tip1
            };
    public ImageView sunImage;
    public Animation sunAnimation;

    /**
     * Animation phases for animateSun. STATUS_SUNRISE fades the sun out and STATUS_BETWEEN fades
     * it back in. startCountdown reuses them as the countdown mode passed to SunsetCountdown.
     */
    private static final int STATUS_SUNRISE = 0;
    private static final int STATUS_BETWEEN = 1;

    /**
     * States for showPredictionState, matching predictionFound codes 0 to 2 in onPredictionsReady.
     * Callers also pass the literals 3 and 4, which take the non-OK branch.
     */
    private static final int PREDICTION_OK = 0;
    private static final int PREDICTION_TIMEOUT = 1;
    private static final int PREDICTION_NETWORK_ERROR = 2;

    /**
     * Holds locations, not prediction values. Prediction lookups run only when it holds exactly
     * one entry.
     */
    public List<GeoLocation> predictions;

    /**
     * Null until startLocationSearch runs, and fetchToken dereferences it.
     */
    public TokenService apiService;
    public RecyclerView predictionList;
    public SunPredictionAdapter2 predictionAdapter;
    /**
     * Created lazily by initPredictionStore. Every method that reads it calls that first.
     */
    public PredictionCache predictionStore;
    public TextView predictionIssue;
    public TextView debugStatus;

    public MainFragmentPremium() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_premium, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each full fade cycle takes 4500 ms, split into two 2250 ms halves. Nothing runs when
        // sunImage is unbound or the animation preference is off.
        animateSun(sunImage, STATUS_SUNRISE, 4500);
        View view = getView();
        if (view != null) {
            // Rebinds sunsetText so that SunsetCountdown ticks write into the view currently
            // shown.
            sunsetText = view.findViewById(R.id.main_sunset_text);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removeTip in onStop, so each start can show a different random tip without
        // stacking.
        showTip();
    }

    @Override
    public void onStop() {
        super.onStop();
        removeTip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling sunsetText makes a running SunsetCountdown cancel itself on its next tick. A
        // null sunImage stops the animateSun loop at its next phase.
        sunImage = null;
        sunsetText = null;
        if (mainLayout != null) {
            mainLayout.removeAllViews();
            mainLayout = null;
        }
        tipView = null;
        if (sunAnimation != null) {
            sunAnimation.cancel();
            sunAnimation = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mainLayout = view.findViewById(R.id.main_fragment);
        // Theme mode 1 selects the dark gradient. Mode 0 and any other value use the light one.
        if (MyApp.getThemeMode() == 0) {
            mainLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.backgroundgradient));
        } else if (MyApp.getThemeMode() == 1) {
            mainLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.backgroundgradientdark));
        } else {
            mainLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.backgroundgradient));
        }
        sunsetText = view.findViewById(R.id.main_sunset_text);
        crossingText = view.findViewById(R.id.crossingHorText);
        sunImage = view.findViewById(R.id.main_sun);
        predictionList = view.findViewById(R.id.rv_predictions);
        predictionIssue = view.findViewById(R.id.prediction_issue);
        debugStatus = view.findViewById(R.id.debugApiTriggerStatus);
        checkNotificationPermission();
    }

    /**
     * Reads three feature flags, each defaulting to false. Only when at least one is on does it
     * check notification permission. A missing permission produces just a long toast; nothing is
     * requested here.
     */
    public final void checkNotificationPermission() {
        // 1. Check if any premium feature is enabled
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        boolean alerter = sharedPreferences.getBoolean(getResources().getString(R.string.NAL_pref_alerts_key), false);
        boolean scorePermanentNotification = sharedPreferences.getBoolean(getResources().getString(R.string.NAL_pref_score_permanent_notification_key), false);
        boolean countdownPermanentNotification = sharedPreferences.getBoolean(getResources().getString(R.string.NAL_pref_countdown_permanent_notification_key), false);
        boolean anyPremiumFeatureEnabled = alerter || scorePermanentNotification || countdownPermanentNotification;

        if (anyPremiumFeatureEnabled) {
            Log.e("MainFragment123", "anyPremiumFeatureEnabled: " + anyPremiumFeatureEnabled);

            // 2. Check permission
            boolean hasPermission = new PermissionHelper().hasNotificationPermission(requireContext());
            Log.e("MainFragment123", "anyPremiumFeatureEnabled:notification_Permission: " + hasPermission);

            if (!hasPermission) {
                showToast("Notification permission not granted", Toast.LENGTH_LONG);
            }
        }}

    /**
     * Decides between fetching and showing the cache. For example, three cached entries set
     * "Debug: 1" and fetch a token. Five cached entries with stale ones set "Debug: 3" and also
     * fetch. Five fresh entries set "Debug: 0" and show PREDICTION_OK.
     */
    private void refreshPredictions() {
        // Hides any earlier error before the outcome is known.
        predictionIssue.setVisibility(View.GONE);
        initPredictionStore();


        // Only single-location mode continues. Both a null list and a list of two or more entries
        // stop here.
        if (predictions == null || predictions.size() != 1) {
            return;
        }

        // The cache is keyed by the location's timestamp value.
        List pred = predictionStore.loadPredictions(predictions.get(0).getTimestamp());

        if (pred.size() < 5) {
            debugStatus.setText("Debug: " + 1);
            fetchToken(false);
        } else if (!new LocationRepository(requireActivity()).filterStalePredictions(predictions).isEmpty()) {
            debugStatus.setText("Debug: " + 3);
            fetchToken(false);
        } else if (!(predictionStore.loadPredictions(predictions.get(0).getTimestamp()).size() >= 5)) {
            debugStatus.setText("Debug: " + 2);
            fetchToken(false);
        } else {
            debugStatus.setText("Debug: " + 0);
            showPredictionState(PREDICTION_OK);
        }
    }

    private void showToast(String message, int duration) {
        Toast.makeText(requireActivity(), message, duration).show();
    }

    /**
     * Static bridges that let the listener classes and the anonymous Retrofit callback reach
     * private members.
     */
    public static void closeTipFrom(MainFragmentPremium that, View v) {
        that.removeTipView(v);
    }

    public static TextView getPredictionIssue(MainFragmentPremium that) { return that.predictionIssue; }

    public static TextView getSunsetText(MainFragmentPremium that) { return that.sunsetText; }

    public static void runPredictionTask(MainFragmentPremium that, String bearerToken) {
        that.startPredictionTask(bearerToken);
    }

    public static void showToastFrom(MainFragmentPremium that, String message, int duration) {
       that.showToast(message, duration);
    }

    public static void showPredictionStateFrom(MainFragmentPremium that, int state) {
        that.showPredictionState(state);
    }

    /**
     * The selected location always takes priority. Once one exists, the method returns without
     * looking at stored locations, even when nothing was added or backToUserLocation is false.
     * Stored locations are searched by name only when no location is selected.
     */
    private void loadLocation(String locationName, boolean backToUserLocation) {

        List<GeoLocation> locations = new ArrayList<>();
        // A fresh list replaces the old one, so the adapter built in setupPredictionList points at
        // this new instance.
        predictions = new ArrayList<>();

        WeatherDetails currentLocation = getCurrentLocation();
        if (currentLocation != null) {
            String currentPlaceName = currentLocation.getCountry();

            // Matched case-insensitively. A GPS-disabled entry shows the message and loads
            // nothing.
            if (currentPlaceName.toUpperCase().contains("GPS DISABLED"))
            {
                setCrossingText(getResources().getString(R.string.no_location) + " \n" + "GPS DISABLED");
                return;
            }

            // Coordinates are parsed only for real places with both coordinates present.
            // Double.parseDouble throws NumberFormatException on non-numeric text.
            if (!currentPlaceName.contains(getResources().getString(R.string.not_available_name_for_location)) &&
                    !currentPlaceName.contains(getResources().getString(R.string.no_location))
                    && currentLocation.getCity() != null && currentLocation.getState() != null
                    && !currentLocation.getCity().isEmpty() && !currentLocation.getState().isEmpty()
            ) {
                GeoLocation loc = new GeoLocation();
                // WeatherDetails fields are mapped as they stand: rating becomes the timestamp,
                // country the name, city the longitude, state the latitude and zone the address.
                loc.setTimestamp(currentLocation.getRating());
                loc.setName(currentLocation.getCountry());
                loc.setLongitude(Double.parseDouble(currentLocation.getCity()));
                loc.setLatitude(Double.parseDouble(currentLocation.getState()));
                loc.setAddress(currentLocation.getZone());
                locations.add(loc);
            }

            if (locations.size() == 1
                    &&
                    backToUserLocation) {
                setCrossingText(getResources().getString(R.string.crossing));
                // The adapter is detached before a new one is built, so the list never shows the
                // previous location's rows.
                predictions.add(locations.get(0));
                //Clear RV data first
                predictionList.setAdapter(null);
                setupPredictionList();
                return;
            }

            // Reached when the selected location was unusable or backToUserLocation was false.
            // Nothing is loaded in either case.
            return;
        }
        // With no selected location, an empty name leaves predictions empty.
        if (locationName.isEmpty()) {
            return;
        }
        List<WeatherDetails> storedLocations = getStoredLocations();
        for (WeatherDetails storedLocation : storedLocations) {
            GeoLocation loc = new GeoLocation();
            loc.setTimestamp(storedLocation.getRating());
            loc.setName(storedLocation.getCountry());
            // Coordinates are parsed for every stored entry before its name is compared. A
            // non-numeric value in an earlier entry therefore throws NumberFormatException before
            // a later match is reached.
            loc.setLongitude(Double.parseDouble(storedLocation.getCity()));
            loc.setLatitude(Double.parseDouble(storedLocation.getState()));
            // The first case-insensitive name match wins, and any later duplicates are ignored.
            if (locationName.equalsIgnoreCase(storedLocation.getCountry())) {
                setCrossingText(getResources().getString(R.string.crossing));
                predictions.add(loc);
                //Clear RV data first
                predictionList.setAdapter(null);
                setupPredictionList();
                return;
            }
        }
    }

    private void startPredictionTask(String bearerToken) {
        // Fetches for the first location only. This fragment receives the results as the listener.
        if (!predictions.isEmpty())
            new PredictionFetcher(requireActivity(), bearerToken, predictions.get(0), this).start();
    }

    private ArrayList getStoredLocations() {
        LocationRepository repository = new LocationRepository(requireActivity());
        return repository.getAllLocations();
    }

    private WeatherDetails getCurrentLocation() {
        LocationRepository repository = new LocationRepository(requireActivity());
        return repository.getSelectedLocation();
    }

    /**
     * v is ignored, and whichever tip is current gets removed.
     */
    public final void removeTipView(View v) {
        mainLayout.removeView(tipView);
    }


    /**
     * Indices below tips.length pick a text tip. Higher indices pick a layout at index minus
     * tips.length. For example, with ten strings, index 10 inflates tipLayoutIds[0].
     */
    public final void showTip() {
        // Drops the previous tip so that repeated starts show only one.
        if(tipView != null) {
            mainLayout.removeView(tipView);
        }
        initPrefs();

        // Tips are on unless the preference has been turned off.
        if(!prefs.getBoolean(getResources().getString(R.string.NAL_pref_tips_key), true)) {
            return;
        }

        String[] tips = getResources().getStringArray(R.array.tips);
        int tipId = Utilities.randomInRange(0, tips.length + tipLayoutIds.length - 1);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        if (tipId < tips.length) {
            // Inflated without a parent, so addView supplies the LinearLayout layout params read
            // below.
            tipView = (RelativeLayout) inflater.inflate(R.layout.tips_layout, null);
            mainLayout.addView(tipView);
            String text = tips[tipId];
            TextView tv = tipView.findViewById(R.id.tip_text);
            tv.setText(text);
        } else {
            tipView = (RelativeLayout) requireActivity().getLayoutInflater().inflate(tipLayoutIds[tipId - tips.length], null);
            mainLayout.addView(tipView);
        }

        LinearLayout.LayoutParams tipLP = (LinearLayout.LayoutParams) tipView.getLayoutParams();
        tipView.setLayoutParams(tipLP);

        // Every tip layout must contain a close_tip view, otherwise this line throws a
        // NullPointerException.
        tipView.findViewById(R.id.close_tip).setOnClickListener(new MainPremiumClickListener(this));
    }

    private void initPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        }
    }

    public void showNoLocation(boolean hasReason) {
        if (hasReason) {
            setCrossingText(getResources().getString(R.string.no_location)+" \n" + " (GPS DISABLED)");
        } else {
            setCrossingText(getResources().getString(R.string.no_location));
        }
    }

    public void removeTip() {
        if(tipView != null) {
            mainLayout.removeView(tipView);
        }
    }

    /**
     * Before crossingText is bound, the call does nothing instead of throwing.
     */
    public final void setCrossingText(String txt) {
        try {
            crossingText.setText(txt);
        } catch (NullPointerException ignored) {}
    }

    /**
     * Builds a new adapter over the current predictions list on each call, then runs
     * refreshPredictions, which may start a network fetch.
     */
    public final void setupPredictionList() {
        predictionAdapter = new SunPredictionAdapter2(requireActivity(), true, predictions);

        predictionList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        predictionList.setAdapter(predictionAdapter);

        refreshPredictions();
    }

    /**
     * Needs the view to exist, because predictionList is used at once. A new TokenService is created
     * on each call and later used by fetchToken.
     */
    public void startLocationSearch(String currentLocationName) {
        // Requires the view, because predictionList is used before its null check below.
        predictionList.setVisibility(View.VISIBLE);

        apiService = RetrofitClient.getRetrofit().create(TokenService.class);
        // Empties the old list before loadLocation replaces it.
        if (predictions != null) predictions.clear();
        //Clear RV data first
        if (predictionList != null) {
            predictionList.setAdapter(null); }
        loadLocation(currentLocationName, true);
    }

    /**
     * Renames the single shown location in the list and on screen. The int is passed as the
     * timestamp key when renaming the cached predictions.
     */
    public void onLocationNameChanged(int locidAndPosition, String newName) {
        if ((predictions != null && !predictions.isEmpty())) {
            predictions.get(0).setName(newName);
            if (predictionAdapter != null) {
                predictionAdapter.notifyDataSetChanged();
            }
            storePrediction(locidAndPosition, newName);


        }
    }

    /**
     * Success requires PREDICTION_OK and exactly five stored entries. Otherwise messages are
     * layered: timeout and network codes set their own text first. With fewer than five entries
     * the list is hidden, and with five or more the cached rows stay visible. For example, state 0
     * with three entries hides the list and shows server_issue, and state 4 behaves the same way.
     */
    public final void showPredictionState(int state) {
        List storedPredictions;
        initPredictionStore();
        storedPredictions = predictionStore.buildLocationPredictions(predictions);
        // Needs predictionAdapter, so setupPredictionList must have run before any success path.
        if (state == PREDICTION_OK && storedPredictions.size() == 5) {
            debugStatus.setVisibility(View.VISIBLE);
            predictionIssue.setVisibility(View.GONE);
            predictionAdapter.setItems(predictions, storedPredictions);
            predictionAdapter.notifyItemChanged(0);
        } else {
            debugStatus.setVisibility(View.GONE);
            predictionIssue.setVisibility(View.VISIBLE);
            if (state == PREDICTION_TIMEOUT) {
                predictionIssue.setText(getResources().getString(R.string.prediction_server_time_out));
            } else if (state == PREDICTION_NETWORK_ERROR){
                predictionIssue.setText(getResources().getString(R.string.server_down));
            }
            if (storedPredictions.size() < 5) {
                predictionList.setVisibility(View.GONE);
                // State 3 comes from fetchToken when a host can't be resolved or a token response
                // is unsuccessful.
                if (state == 3) {
                    predictionIssue.setText(getResources().getString(R.string.please_check_your_internet_connection));
                } else if (state != PREDICTION_TIMEOUT && state != PREDICTION_NETWORK_ERROR) {
                    predictionIssue.setText(getResources().getString(R.string.server_issue));
                }
            } else {
                predictionList.setVisibility(View.VISIBLE);
                predictionAdapter.setItems(predictions, storedPredictions);
                if (state == 3) {
                    predictionIssue.setText(getResources().getString(R.string.please_check_your_internet_connection_1));
                } else if (state != PREDICTION_TIMEOUT && state != PREDICTION_NETWORK_ERROR) {
                    predictionIssue.setText(getResources().getString(R.string.server_issue));
                }
            }

        }
    }
    /**
     * Counts down to the date saved by SunTimesHelper2, keeping one timer in sunsetText's tag.
     * When the saved time has passed, it resets the saved date and calls itself again. It then
     * clears the text, which the new timer's first tick refills.
     */
    public void startCountdown() {
        FragmentActivity activity = requireActivity();
        if (activity == null) {
            return;
        }
        if (sunsetText == null) {
            return;
        }
        WeatherDetails currentLocation = getCurrentLocation();
        if (currentLocation == null) {
            return;
        }
        initPrefs();
        String type = prefs.getString("type", "");
        // Any type except "sunrise", including the empty default, gives STATUS_BETWEEN.
        int mode = (type.equals("sunrise")) ? STATUS_SUNRISE : STATUS_BETWEEN;
        SunTimesHelper2 sunTimesHelper2 = new SunTimesHelper2(requireActivity());
        long now = Calendar.getInstance().getTimeInMillis();
        long finish = sunTimesHelper2.getSavedDate().getTimeInMillis();
        // For example, a finish of 18:00:00 with now at 17:30:00 gives 1,800,000 ms.
        long timeRemaining = finish - now;
        // Cancels the earlier timer so that repeated calls replace it instead of running two
        // timers on one view.
        if (sunsetText.getTag() instanceof CountDownTimer) {
            CountDownTimer oldTimer = (CountDownTimer) sunsetText.getTag();
            oldTimer.cancel();
        }
        if (timeRemaining < 1) {
            sunTimesHelper2.updateDatePreferences(0L, -1);
            startCountdown();
            sunsetText.setText("");
            return;
        }

        String curPlaceName = currentLocation.getCountry();
        String currLong = currentLocation.getCity();
        String currLat = currentLocation.getState();

        // Missing coordinates or disabled GPS leave a blank text and no timer. The old timer is
        // already cancelled by this point.
        if (currLong == null || currLat == null || currLong.isEmpty() || currLat.isEmpty() || curPlaceName.contains("GPS DISABLED")) {
            sunsetText.setText("");
            return;
        }

        CountDownTimer newTimer;
        newTimer = new SunsetCountdown(this, timeRemaining, 1000L, mode, sunTimesHelper2, activity, curPlaceName);
        sunsetText.setTag(newTimer);
        newTimer.start();

    }

    /**
     * Alternates a fade from 1 to 0.2 with a fade from 0.2 to 1, each half as long as duration.
     * Each end callback starts the opposite phase, so the loop runs until sunImage is null or the
     * preference is off. Both are checked at every phase.
     */
    public void animateSun(final ImageView iv, final int mode, final int duration) {
        if (sunImage == null) {
            return;
        }
        initPrefs();

        if (!prefs.getBoolean(getResources().getString(R.string.NAL_pref_animation_key), false)) {
            return;
        }

        switch (mode) {
            case STATUS_SUNRISE:
                sunAnimation = new AlphaAnimation(1, (float) 0.2);
                // Integer division: 4500 gives 2250 ms, and an odd 4501 also gives 2250.
                sunAnimation.setDuration(duration / 2);
                sunAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animateSun(iv, STATUS_BETWEEN, duration);
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                iv.startAnimation(sunAnimation);
                break;
            case STATUS_BETWEEN:
                sunAnimation = new AlphaAnimation((float) 0.2, 1);
                sunAnimation.setDuration(duration / 2);
                sunAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animateSun(iv, STATUS_SUNRISE, duration);
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                iv.startAnimation(sunAnimation);
                break;
        }
    }

    private void initPredictionStore() {
        if (predictionStore == null) {
            predictionStore = new PredictionCache(requireActivity());
        }
    }

    public void storePrediction(int timeStamp, String locName) {
        initPredictionStore();
        predictionStore.updatePredictions(locName, timeStamp);
    }

    /**
     * false reuses the token from getToken, and true asks fetchToken for a new one. A status of
     * 404, 500 or 501, or an empty successful body, shows server_down with state 2. Any other
     * unsuccessful response shows state 3. A body is sent on as a Bearer token. apiService must
     * already exist.
     */
    public void fetchToken(Boolean fetchNewToken) {

        predictionIssue.setVisibility(View.GONE);
        Call<String> call = fetchNewToken ? apiService.fetchToken() : apiService.getToken();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The response can arrive after the fragment has detached, and the resource
                // lookups below need an activity.
                FragmentActivity activity = getActivity();
                if(activity == null) {
                    return;
                }
                if(response.code() == 404 || response.code() == 500 || response.code() == 501) {
                    showToastFrom(MainFragmentPremium.this, getResources().getString(R.string.server_down), 0);
                    showPredictionStateFrom(MainFragmentPremium.this, 2);
                    return;
                }

                if(response.isSuccessful() && (response.body() == null || response.body().isEmpty())) {
                    showToastFrom(MainFragmentPremium.this, getResources().getString(R.string.server_down), 0);
                    showPredictionStateFrom(MainFragmentPremium.this, 2);
                    return;
                }

                if (response.isSuccessful()) {
                       runPredictionTask(MainFragmentPremium.this, "Bearer " + response.body());
                } else {
                    showToastFrom(MainFragmentPremium.this, getResources().getString(R.string.please_check_your_internet_connection), 0);
                    showPredictionStateFrom(MainFragmentPremium.this, 3);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                FragmentActivity activity = getActivity();
                if(activity == null) {
                    return;
                }
                // A failure with no message retries once through the new-token endpoint.
                if(t == null || t.getMessage() == null) {
                    // refresh token using fetchNewToken()
                    fetchToken(true);
                    return;
                }
                // A DNS failure shows the internet message. Any other failure falls through to
                // PREDICTION_OK, which shows cached rows or server_issue depending on how many are
                // stored.
                if(t.getMessage() != null && t.getMessage().contains("Unable to resolve host")) {
                    showToastFrom(MainFragmentPremium.this, getResources().getString(R.string.please_check_your_internet_connection), 0);
                    getPredictionIssue(MainFragmentPremium.this).setText(getResources().getString(R.string.please_check_your_internet_connection));
                    showPredictionStateFrom(MainFragmentPremium.this, 3);
                } else {
                    showPredictionStateFrom(MainFragmentPremium.this, PREDICTION_OK);
                }
                t.printStackTrace();
            }
        });
    }
    /**
     * Code 0 deletes predictions older than timestamp, saves the new ones under it and shows them.
     * Codes 1, 2 and 4 only update the error display, and any other code changes nothing.
     */
    @Override
    public void onPredictionsReady(long timestamp, int predictionFound, ArrayList predictions) {
        Log.e("MainFragment123", "predictionReceived: id"+timestamp);
        Log.e("MainFragment123", "predictionReceived: predictionFound"+predictionFound);
        Log.e("MainFragment123", "predictionReceived: predictionTS"+predictions.size());
        if (getActivity() == null) {
            return;
        }
        if (predictionFound == 0) {
            LocationRepository repository = new LocationRepository(requireActivity());
            repository.clearPredictionsBefore(timestamp);

            initPredictionStore();
            predictionStore.savePredictions(predictions, timestamp);
            showPredictionState(PREDICTION_OK);
        } else if (predictionFound == 1) {
            showPredictionState(PREDICTION_TIMEOUT);
        } else if (predictionFound == 2) {
            showPredictionState(PREDICTION_NETWORK_ERROR);
        }else if (predictionFound == 4) {
            showPredictionState(4);
        }
    }
    /**
     * Called by the fetcher to obtain a token. The flag selects a new token or the existing one.
     */
    @Override
    public void onAuthFailure(boolean fetchNewToken) {
        fetchToken(fetchNewToken);
    }
}
