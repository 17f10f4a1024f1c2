/*
 * Shows one day's sun phase times for a chosen location, and lets the user step a day at a time or
 * pick a date. A load first asks the local database cache for that location and day. On a miss,
 * when online, it requests sunrise-sunset.org data and fills each "NA" or zero field from a local
 * formula helper. It then saves the merged result and renders it into SunsetTimesView rows, a
 * day/night proportion bar and an "API: a/f" label. The date button text, not reqdDate, is what
 * each load parses, so every date change writes the button first. The current phase is highlighted
 * only when the shown day is today in the location's time zone. Free users get about three days
 * either side of today before an upgrade dialog appears.
 */
package com.pa.skycandy.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.billing.UpgradeActivityT;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.helpers.MyLocationHelper;
import com.pa.skycandy.helpers.SunrisesetCalcHelper;
import com.pa.skycandy.helpers.SunrisesetTimingHelper;
import app.database.Utilities;
import com.pa.skycandy.helpers.UtilityWithContext;
import com.pa.skycandy.model.MyLocation;
import com.pa.skycandy.model.SunRiseSetOrg;
import com.pa.skycandy.model.SunRiseSetResponse;
import com.pa.skycandy.model.SunRiseSetTimes;
import com.pa.skycandy.network.SunRiseSetOrgApi;
import com.pa.skycandy.util.LogUtil;
import com.pa.skycandy.views.SunsetTimesView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Fragment that contain sunset / sunrise times
 */
public class SunsetTimesFragment extends Fragment implements SunRiseSetOrgApi.ApiCallBackListener, View.OnClickListener, SelectDateFragment.DateSetCallback{
 
    /**
     * Log tag for this class, also used for the parse-error log in onSetDateBtnClicked.
     */
    public static final String TAG = "SunsetTimesActivity123";
    /**
     * Rows handed to SunrisesetTimingHelper for phase highlighting and cleared by
     * removeCurrentPhaseArrows. The list is built once in initializeSunsetTimesViews, so the two
     * nautical rows are in it only if showNauticalTwilight was true at that moment.
     */
    private List<SunsetTimesView> mSunsetTimesViewList;
    private SunsetTimesView mSolarNoonView;
    private SunsetTimesView mSunsetView;
    private SunsetTimesView mSunriseStartsView;
    private SunsetTimesView astroTwilightStart;
    private SunsetTimesView mBlueHourStartsView;
    private SunsetTimesView mGoldenHourEndsView;
    private SunsetTimesView mGoldenHourStartsView;
    private SunsetTimesView mBlueHourEndsView;
    private SunsetTimesView nauticalTwilightEnd;
    private SunsetTimesView nauticalTwilightStart;
    private SunsetTimesView astroTwilightEnd;
    private Button dateButton;
    /**
     * Free-user dialog built by showPremiumPurchaseDialog, and null until the first one is shown.
     * validateDates dismisses it before every step, and openUpgradeFromDialog dismisses it without
     * a null check.
     */
    private AlertDialog  suntimesAlert;
    private TextView someIssue, apiOrCache, dayText, nightText, snbadTv2, snbadTv1, locationNameTV, difficultTimetv;
    private LinearLayout nightDayDiff, difficultTimell;
    private ScrollView scrollView;
    /**
     * Fallback coordinates, used until loadSavedPreferences finds a selected location. They also
     * form the cache lookup key and the API query.
     */
    private Double latitude = 40.7306, longitude = -73.9352; //LOCATION New York
    /**
     * Zone id used for date stepping, formatting, today checks and phase highlighting.
     * locationname is part of the cache key as well.
     */
    private String mTimeZone="America/New_York", locationname;
    /**
     * Date shown on the button. It stays null until updateDateOnLaunch or onDateSet sets it, and
     * validateDates does nothing while it is null.
     */
    private Date reqdDate;
    /**
     * Set through showNauticalTwilight before the row list is built. It decides list membership,
     * nautical row visibility and which phase routine runs.
     */
    private boolean showNauticalTwilight;
    /**
     * Per-load tallies: apiCount counts the eleven fields checked and formulaCount those filled
     * from the formula. Both are reset at the start of each load.
     */
    private int apiCount, formulaCount;
    
    /**
     * Gives callers outside the class access to the private openUpgradeFromDialog. That method
     * dismisses suntimesAlert, so it expects the dialog to exist.
     */
    public static void onUpgradeClicked(SunsetTimesFragment fragment, View view) {
        fragment.openUpgradeFromDialog(view);
    }

    /**
     * Static entry to the private scroll-tip refresh.
     */
    public static void updateScrollTip(SunsetTimesFragment fragment) {
        fragment.updateScrollTipVisibility();
    }


    /*-----------------------------------------
     * Lifecycle & Initialization
     *-----------------------------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sunset_times, container, false);
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.mainView);
        // Apply theme background
        if (MyApp.getThemeMode() == 0) {
            mainLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.carbon));
        } else {
            mainLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black));
        }


        dateButton = view.findViewById(R.id.set_date_btn);
        locationNameTV = view.findViewById(R.id.locationname);
        dayText = view.findViewById(R.id.day_text);
        nightText = view.findViewById(R.id.night_text);
        scrollView = view.findViewById(R.id.scrollView);
        someIssue = view.findViewById(R.id.someIssue);
        Button nextDayButton = view.findViewById(R.id.btn_next_day);
        Button previousDayButton = view.findViewById(R.id.btn_previous_day);
        snbadTv2 = view.findViewById(R.id.snBadTV2);
        snbadTv1 = view.findViewById(R.id.snBadTV1);
        apiOrCache = view.findViewById(R.id.apiOrCache);
        difficultTimell=view.findViewById(R.id.difficultTimell);
        difficultTimetv=view.findViewById(R.id.difficultTimetv);
        nightDayDiff=view.findViewById(R.id.nightDayDiff);
        // The fragment listens to all three buttons, and onClick tells them apart by view id.
        nextDayButton.setOnClickListener(this);
        previousDayButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);

        // This must run before initializeSunsetTimesViews, which reads the flag while filling the
        // row list. Changing it later would not add or remove the nautical rows.
        showNauticalTwilight(false);
        setupTheme();
        initializeSunsetTimesViews(view);
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences come first because they set the location and write today's date onto the
        // button, which the load then parses.
        loadSavedPreferences();
        updateDataAndCalculateSunriseSunset();
    }

    
    /**
     * Loads the day written on the date button, so callers must update the button text first. A
     * cache row is shown directly. On a cache miss it either starts the API request, whose result
     * returns through onComplete, or, when offline, hides the time views and shows a connectivity
     * message.
     */
    public void updateDataAndCalculateSunriseSunset() {
        apiCount=0;
        formulaCount=0;
        String strDate = dateButton.getText().toString();

        // The button text is read as MMM-dd-yyyy and re-emitted as yyyy-MM-dd, the form used both
        // as cache key and as the API date parameter. Both formatters use the device default
        // locale, so month abbreviations parse in that locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM-dd-yyyy");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        String todaysDate = "";

        try {
            date = formatter.parse(strDate);
            Objects.requireNonNull(date);
            todaysDate = formatter2.format(date);
            DbHelper dbHelper = new DbHelper(getActivity());
            Log.e(TAG, "TANSEER-DATe:"+todaysDate);

            // A null cursor counts as a cache miss. A non-null but empty cursor is only closed,
            // and the screen is left as it was.
            Cursor c = dbHelper.getSunRiseSetTimes(latitude,longitude,locationname,todaysDate);
            if (c == null) {
                if (getActivity() != null && new UtilityWithContext().isOnLine(getActivity())) {
                    // The base URL can be overridden by a JVM system property, falling back to the
                    // public service. formatted=0 asks that API for unformatted ISO 8601 times.
                    String URL = System.getProperty("skycandy.api.sunrisesunset", "https://api.sunrise-sunset.org/") + "json?lat=" + latitude + "&lng=" + longitude + "&date=" + todaysDate + "&formatted=0";
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The request URL and a "NO" cache flag are stored in default shared
                    // preferences under API_API_MTP and CACHE.
                    sharedPreferences.edit().putString("API_API_MTP", URL).apply();
                    sharedPreferences.edit().putString("CACHE", "NO").apply();
                    // The fragment is passed as the listener, so the response comes back through
                    // onComplete.
                    new SunRiseSetOrgApi(getActivity(), locationname, latitude, longitude, todaysDate, this).getApiData();
                } else {
                    hideTimeViews();
                    someIssue.setText(getResources().getString(R.string.please_check_your_internet_connection));
                    setApiOrCacheVisibility(View.GONE);
                }
            } else {
                if (c.moveToFirst()){
                    getValuesFromCache(c);
                } else {
                    c.close();
                }
            }
            // The cursor has already been consumed and closed by getValuesFromCache before the
            // helper's database is closed.
            dbHelper.close();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only onCreateView calls this, and nothing rebuilds the row list afterwards.
     */
    private void showNauticalTwilight(boolean showNauticalTwilight) {
        this.showNauticalTwilight = showNauticalTwilight;
    }

    private void setupTheme(){

    }
    
    /**
     * Every row is bound, both nautical ones included, so updateUIWithNewResults can always toggle
     * their visibility. Only list membership depends on the flag.
     */
    private void initializeSunsetTimesViews(View view) {
        astroTwilightStart = view.findViewById(R.id.astroTwilightStart);
        nauticalTwilightStart = view.findViewById(R.id.nauticalTwilightStart);
        mBlueHourStartsView = view.findViewById(R.id.blueHourStartsView);
        mSunriseStartsView = view.findViewById(R.id.sunriseView);
        mGoldenHourEndsView = view.findViewById(R.id.goldenHourEndsView);
        mSolarNoonView = view.findViewById(R.id.solarNoonView);
        mGoldenHourStartsView = view.findViewById(R.id.goldenHourStartsView);
        mSunsetView = view.findViewById(R.id.sunsetView);
        mBlueHourEndsView = view.findViewById(R.id.blueHourEndsView);
        nauticalTwilightEnd = view.findViewById(R.id.nauticalTwilightEnd);
        astroTwilightEnd = view.findViewById(R.id.astroTwilightEnd);

        mSunsetTimesViewList = new ArrayList<>();
        mSunsetTimesViewList.add(astroTwilightStart);
        if (showNauticalTwilight)
            mSunsetTimesViewList.add(nauticalTwilightStart);
        mSunsetTimesViewList.add(mBlueHourStartsView);
        mSunsetTimesViewList.add(mSunriseStartsView);
        mSunsetTimesViewList.add(mGoldenHourEndsView);
        mSunsetTimesViewList.add(mSolarNoonView);
        mSunsetTimesViewList.add(mGoldenHourStartsView);
        mSunsetTimesViewList.add(mSunsetView);
        mSunsetTimesViewList.add(mBlueHourEndsView);
        if (showNauticalTwilight)
            mSunsetTimesViewList.add(nauticalTwilightEnd);
        mSunsetTimesViewList.add(astroTwilightEnd);


    }

    /**
     * The name defaults to New York to match the default coordinates. Location fields and the
     * button date are replaced only when a selected location exists. With no selection, the button
     * keeps its layout text for the next parse.
     */
    private void loadSavedPreferences() {
        locationname = "New York";
        if (getActivity() == null) return;

        MyLocation myLocation = new MyLocationHelper(getActivity()).getSelectedLocation();
        if (myLocation != null) {
            latitude = Double.valueOf(myLocation.getmLatitude());
            longitude = Double.valueOf(myLocation.getmLongitude());
            mTimeZone = myLocation.getmTimeZone();
            locationname = myLocation.getmLocationName();

            updateDateOnLaunch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupTheme();
    }

    /**
     * Sets reqdDate to now, shifted by zero days in the location's zone, and writes its formatted
     * form to the button, which the following load reads.
     */
    private void updateDateOnLaunch() {
        Date date = new Date();
        reqdDate = date;
        reqdDate = Utilities.addDays(mTimeZone, reqdDate, 0);
        dateButton.setText(Utilities.formatDate(mTimeZone, reqdDate));
    }

    /**
     * Highlights the current phase only when the calendar's day equals today in mTimeZone. For any
     * other day, every row's active marker is cleared instead.
     */
    private void updateCurrentPhase(Calendar calendar) {
        if (isIsToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))) {
            showCurrentPhase();
        } else {
            removeCurrentPhaseArrows();
        }

    }

    public void showCurrentPhase() {
        SunrisesetTimingHelper sunrisesetTimingHelper = new SunrisesetTimingHelper(mSunsetTimesViewList, TimeZone.getTimeZone(mTimeZone));
        if (showNauticalTwilight) {
            sunrisesetTimingHelper.showCurrentPhasewithNautical();
        } else {
            sunrisesetTimingHelper.showCurrentPhaseNoNautical();
        }
    }

    private void removeCurrentPhaseArrows() {
        for (SunsetTimesView item : mSunsetTimesViewList) {
            if (item.isActive())
                item.setActive(false);
        }
    }

    /**
     * Compares year, zero-based month and day of month against the current moment in mTimeZone.
     * Callers pass calendars built in that same zone.
     */
    private boolean isIsToday(int year, int month, int dayOfMonth) {
        TimeZone tz = TimeZone.getTimeZone(mTimeZone);
        Calendar mCurrentDate = Calendar.getInstance(tz);
        int mYear = mCurrentDate.get(Calendar.YEAR);
        int mMonth = mCurrentDate.get(Calendar.MONTH);
        int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);

        if (year == mYear && month == mMonth && dayOfMonth == mDay) {
            return true;
        }
        return false;
    }

    /**
     * Checks a step that has already been applied against the free-user window. The reference is
     * the current device time with HOUR, MINUTE, SECOND and MILLISECOND zeroed. Forward, a
     * distance above 3 days undoes the step and opens the upgrade dialog; backward, a distance of
     * -3 or less does the same. It returns true when a step was undone, so the caller skips the
     * reload.
     */
    private boolean isDateLimitReachedFreeUser(int dir){
        // Current date
        Calendar currentDate = Calendar.getInstance();

        //LIMIT - Todays Date + - 3Days
        currentDate.set(Calendar.HOUR, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        long dateLimitMillis = currentDate.getTime().getTime();

        // Divides by 86,400,000 ms per day. Long division truncates toward zero, so 3.9 days gives
        // 3 (allowed forward) and 4.2 days gives 4 (blocked).
        long diff = (reqdDate.getTime() - dateLimitMillis) / (1000 * 60 * 60 * 24);
        if (dir==1 && diff > 3) {
            reqdDate = Utilities.addDays(mTimeZone, reqdDate, -dir);
            showPremiumPurchaseDialog();
            return true;
        } else if (dir==-1 && diff <= -3) {
            reqdDate = Utilities.addDays(mTimeZone, reqdDate, -dir);
            showPremiumPurchaseDialog();
            return true;
        }
        return false;
    }

    private void updateDates(int dir){
        // The button is written before the reload because updateDataAndCalculateSunriseSunset
        // parses the button text, not reqdDate.
        dateButton.setText(Utilities.formatDate(mTimeZone, reqdDate));
        updateDataAndCalculateSunriseSunset();
    }


    // Date Forward & Backward Button clicked
    private void validateDates( int dir){
        // Closes any earlier free-user dialog so repeated taps do not stack dialogs.
        if (suntimesAlert!=null) suntimesAlert.dismiss();
        if (reqdDate == null) return;
        // The step is applied before the limit check, and isDateLimitReachedFreeUser reverses it
        // when it lands outside the window.
        reqdDate = Utilities.addDays(mTimeZone, reqdDate, dir);
        // User is Premium. Then proceed. No Limit
        if (SplashActivity.isPremium) {
            updateDates(dir);
            return;
        }
        // User is Free. So check the limit
        if (isDateLimitReachedFreeUser(dir)) return;

        updateDates(dir);
    }

    // DATE PICKER CALLED
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        TimeZone tz = TimeZone.getTimeZone(mTimeZone);

        Calendar calendar = Calendar.getInstance(tz);
        // set(year, month, day) keeps the current hour, minute and second, so reqdDate carries the
        // present time of day in the location's zone.
        calendar.set(year, month, dayOfMonth);
        Date currentTime = calendar.getTime();

        reqdDate = currentTime;
        dateButton.setText(Utilities.formatDate(mTimeZone, reqdDate));

        // The phase update runs after the load is started. A cache hit also runs
        // updateCurrentPhase inside updateUIWithNewResults.
        updateDataAndCalculateSunriseSunset();

        updateCurrentPhase(calendar);
        setupTheme();
    }

    /**
     * Renders a cached row through SunrisesetTimingHelper and labels it "CACHE" followed by the
     * hint stored with the row. A NullPointerException while building the label is ignored, so the
     * label keeps its previous text.
     */
    private void getValuesFromCache(Cursor ci) {
        if (ci != null) {
            SunrisesetTimingHelper sunrisesetTimingHelper = new SunrisesetTimingHelper(ci);
            if (sunrisesetTimingHelper.getAllSunTimesFromDb() != null) {
                updateUIWithNewResults(sunrisesetTimingHelper.getAllSunTimesFromDb());
                try {
                    setApiOrCacheInfo("CACHE" + sunrisesetTimingHelper.getAllSunTimesFromDb().getHintDev());
                } catch (NullPointerException e) {
                }
            }
            // The cursor is closed here, after its values are copied into the view rows.
            ci.close();
        } else {
            setApiOrCacheInfo(getResources().getString(R.string.dev_cache));
        }

        // The time views are shown on every path, replacing any earlier offline or error message.
        showTimeViews();
    }

    /**
     * Swallowing NullPointerException covers apiOrCache being unbound.
     */
    private void setApiOrCacheInfo(String text) {
        try {
            apiOrCache.setText(text);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Makes the dialog window background transparent so only the inflated layout is drawn.
     * requireNonNull fails at once if the dialog has no window.
     */
    private void setDialogBgD(AlertDialog dialog) {
		Window window = dialog.getWindow();
		Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

    private void openUpgradeFromDialog(View view) {
        // Opens the upgrade screen, then dismisses the free-user dialog that launched it.
        Intent intent = new Intent(getActivity(), UpgradeActivityT.class);
        startActivity(intent);
        suntimesAlert.dismiss();
    }

    /**
     * Fills every row, the bar and the difficult-time labels from one result. A null result
     * changes nothing. Any exception shows the generic error text and can leave the rows partly
     * updated.
     */
    private void updateUIWithNewResults(SunRiseSetTimes sunRiseSetTimes) {
        if (sunRiseSetTimes==null){
            return;
        }

        try {
            locationNameTV.setText(getString(R.string.location) + ": " + locationname);
            astroTwilightStart.setPhaseTime(sunRiseSetTimes.getAstronomical_twilight_begin());
            mBlueHourStartsView.setPhaseTime(sunRiseSetTimes.getBlue_hour_start());
            mSunriseStartsView.setPhaseTime(sunRiseSetTimes.getSunrise());
            mGoldenHourEndsView.setPhaseTime(sunRiseSetTimes.getGolden_hour_end());

            mSolarNoonView.setPhaseTime(sunRiseSetTimes.getSolar_noon());
            mGoldenHourStartsView.setPhaseTime(sunRiseSetTimes.getGolden_hour_start());
            mSunsetView.setPhaseTime(sunRiseSetTimes.getSunset());
            mBlueHourEndsView.setPhaseTime(sunRiseSetTimes.getBlue_hour_end());

            // Nautical rows are shown and filled only when the flag is set; otherwise both are
            // hidden.
            if (showNauticalTwilight) {
                nauticalTwilightStart.setVisibility(View.VISIBLE);
                nauticalTwilightStart.setPhaseTime(sunRiseSetTimes
                        .getNautical_twilight_begin());
                nauticalTwilightEnd.setVisibility(View.VISIBLE);
                nauticalTwilightEnd.setPhaseTime(sunRiseSetTimes.getNautical_twilight_begin());
            } else {
                nauticalTwilightEnd.setVisibility(View.GONE);
                nauticalTwilightStart.setVisibility(View.GONE);
            }
            astroTwilightEnd.setPhaseTime(sunRiseSetTimes.getAstronomical_twilight_end());

            int dayMinutes = sunRiseSetTimes.getDayMinutes();
            int nightMinutes = sunRiseSetTimes.getNightMinutes();
            // When both values are zero the bar and its texts keep whatever they showed before.
            if (dayMinutes != 0 || nightMinutes != 0) {
                // The value is split by 3600 and then 60. For example, 45300 gives dHrs 12 with
                // 900 left over, so dMins is 15 and the text reads "12 hours and 15 minutes". The
                // night text reaches the same split with % 3600 / 60.
                int dHrs = sunRiseSetTimes.getDayMinutes() / 3600;
                int dayMinVal = sunRiseSetTimes.getDayMinutes() - dHrs * 3600;
                int dMins = dayMinVal / 60;
                int nHrs = sunRiseSetTimes.getNightMinutes() / 3600;
                String day_value = dHrs + " " + getString(R.string.hours) +
                        " " + getString(R.string.and) + " " + dMins + " " +
                        getString(R.string.minutes) + " " + getString(R.string.day);
                String night_value = nHrs + " " + getString(R.string.hours) +
                        " " + getString(R.string.and) + " " + (sunRiseSetTimes.getNightMinutes() % 3600 / 60) + " " +
                        getString(R.string. minutes) + " " + getString(R.string.night);

                // The raw values become the layout weights of the two texts, so the bar is divided
                // in proportion. For example, 45300 against 41100 gives the day side about 52
                // percent.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayText.getLayoutParams();
                params.weight = dayMinutes;
                dayText.setLayoutParams(params);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) nightText.getLayoutParams();
                params2.weight = nightMinutes;
                nightText.setLayoutParams(params2);

                dayText.setText(day_value);
                nightText.setText(night_value);
            }
            // The second label gets the difficult-time start and the first gets its end.
            snbadTv2.setText(sunRiseSetTimes.getDifficultTimeStart());
            snbadTv1.setText(sunRiseSetTimes.getDifficultTimeEnd());


            // reqdDate is turned into a calendar in the location's zone so isIsToday compares
            // fields in the same zone.
            Calendar calendar = Utilities.toCalendar(mTimeZone, reqdDate);
            updateCurrentPhase(calendar);


            setupTheme();

            // The one-second delay on the main looper lets layout finish with the new texts before
            // canScroll measures heights.
            final Handler handler_hss = new Handler(Looper.getMainLooper());
            handler_hss.postDelayed(this::updateScrollTipVisibility, 1000);

        } catch (Exception e) {
            if (someIssue != null){
                someIssue.setText(getResources().getString(R.string.sunrisetime_some_error));
            }
        }

    }


    /**
     * Shows the result views and hides someIssue; hideTimeViews is the exact mirror.
     */
    private void showTimeViews() {
        difficultTimell.setVisibility(View.VISIBLE);
        difficultTimetv.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        nightDayDiff.setVisibility(View.VISIBLE);
        someIssue.setVisibility(View.GONE);
    }

    private void hideTimeViews() {
        difficultTimell.setVisibility(View.GONE);
        difficultTimetv.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        nightDayDiff.setVisibility(View.GONE);
        someIssue.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh cancelable dialog on each call and stores it in suntimesAlert so
     * validateDates and openUpgradeFromDialog can dismiss it. Without an activity nothing is
     * shown.
     */
    private void showPremiumPurchaseDialog(){
        if (getActivity() == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_suntimes_free_user, null, false);

        builder.setView(view);
        builder.setCancelable(true);

        final TextView tvUpgrade = view.findViewById(R.id.tvUpgrade);

        suntimesAlert = builder.create();
        tvUpgrade.setOnClickListener(v -> openUpgradeFromDialog(v));

        setDialogBgD(suntimesAlert);
        suntimesAlert.show();
    }

    @Override
    public void onComplete(SunRiseSetResponse srt, String mStatus) {
        Log.d(TAG, "onComplete:status"+mStatus);

        if (mStatus.equalsIgnoreCase("OK")) {
            // is Hidden

            if (scrollView.getVisibility() != View.VISIBLE) {
                showTimeViews();
            }
            // This parse only checks that the response holds a results object. The merge reads the
            // raw response again through SunrisesetTimingHelper. With no results, only a log line
            // is written and the views keep their previous values.
            Gson gson = new Gson();
            SunRiseSetOrg srOrg = gson.fromJson(srt.getApiResponse(),
                    SunRiseSetOrg.class);
            if (srOrg != null && srOrg.getResults() != null) {
                validateApiResponse(srt);
            }else {
                Log.d(TAG, "onComplete:Gson error");
            }
        } else {
            hideTimeViews();
            someIssue.setText(mStatus);
        }
    }
    

    /**
     * Merges API times with formula times for the response date, saves the merged set and renders
     * it. Failures show the error text, but the counter label below is still updated.
     */
    private void validateApiResponse(SunRiseSetResponse srf) {
        if (getActivity() == null) return;

        try {
            TimeZone tz = TimeZone.getTimeZone(mTimeZone);
            SunrisesetTimingHelper srtHelper = new SunrisesetTimingHelper(srf, tz);
            SunRiseSetTimes srsApi = srtHelper.getAllSunTimes();


            // Formula values for the same coordinates, zone and response date act as a per-field
            // fallback.
            SunrisesetCalcHelper sn_helper = new SunrisesetCalcHelper(latitude, longitude, mTimeZone, srf.getDate());
            SunRiseSetTimes srsCal = sn_helper.getAllSunTimes();

            SunRiseSetTimes sstApi=null;


            if (srsApi != null) {
                sstApi = srsApi;

                // Missing API values are filled from the formula results
                // Dawn
                if (sstApi.getAstronomical_twilight_begin().equalsIgnoreCase("NA")) {
                    formulaCount++;
                    String res1 = srsCal.getAstronomical_twilight_begin();
                    sstApi.setAstronomical_twilight_begin(res1);
                }
                // apiCount rises once per field checked, replaced or not, so it ends at 11, while
                // formulaCount rises only on replacement. A field that is null rather than "NA"
                // throws and lands in the catch.
                apiCount++;
                if (sstApi.getBlue_hour_start().equalsIgnoreCase("NA")) {
                    formulaCount++;
                    String res2 = srsCal.getBlue_hour_start();
                    sstApi.setBlue_hour_start(res2);
                }
                apiCount++;
                if (sstApi.getSunrise().equalsIgnoreCase("NA")) {
                    formulaCount++;
                    String res3 = srsCal.getSunrise();
                    sstApi.setSunrise(res3);
                }
                apiCount++;
                if (sstApi.getGolden_hour_end().equalsIgnoreCase("NA")) {
                    formulaCount++;
                    String res4 = srsCal.getGolden_hour_end();
                    sstApi.setGolden_hour_end(res4);
                }
                apiCount++;
                if (sstApi.getSolar_noon().equalsIgnoreCase("NA")) {
                    formulaCount++;
                    String res5 = srsCal.getSolar_noon();
                    sstApi.setSolar_noon(res5);
                    // When solar noon is missing, the difficult-time window is also taken from the
                    // formula.
                    sstApi.setDifficultTimeStart(srsCal.getDifficultTimeStart());
                    sstApi.setDifficultTimeEnd(srsCal.getDifficultTimeEnd());
                }
                apiCount++;
                if (sstApi.getGolden_hour_start().equalsIgnoreCase("NA")) {
                    formulaCount++;
                    String res6 = srsCal.getGolden_hour_start();
                    sstApi.setGolden_hour_start(res6);
                }
                apiCount++;
                if (sstApi.getSunset().equalsIgnoreCase("NA")) {
                    formulaCount++;
                    String res7 = srsCal.getSunset();
                    sstApi.setSunset(res7);
                }
                apiCount++;
                if (sstApi.getBlue_hour_end().equalsIgnoreCase("NA")) {
                    formulaCount++;
                    String res8 = srsCal.getBlue_hour_end();
                    sstApi.setBlue_hour_end(res8);
                }
                apiCount++;
                if (sstApi.getAstronomical_twilight_end().equalsIgnoreCase("NA")) {
                    formulaCount++;
                    String res9 = srsCal.getAstronomical_twilight_end();
                    sstApi.setAstronomical_twilight_end(res9);
                }
                apiCount++;
                // Day Minutes
                if (sstApi.getDayMinutes() == 0) {
                    // A zero day or night value counts as missing, the same way "NA" does for text
                    // fields.
                    formulaCount++;
                    int res10 = srsCal.getDayMinutes();
                    sstApi.setDayMinutes(res10);
                }
                apiCount++;
                // Night Minutes
                if (sstApi.getNightMinutes() == 0) {
                    formulaCount++;
                    int res11 = srsCal.getNightMinutes();
                    sstApi.setNightMinutes(res11);
                }
                apiCount++;
                // With two "NA" fields, for example, this gives "11/2". saveValuesToDb builds the
                // same string for the cache row.
                String hintdev=apiCount + "/" +
                        formulaCount;
                Log.d(TAG, "onComplete:hintDev"+hintdev);

                sstApi.setHintDev(hintdev);
                // Only API-based results are saved, and the save comes before rendering.
                saveValuesToDb(srf, sstApi);
                updateUIWithNewResults(sstApi);
            } else {
                // Without API times, all values come from the formula and are reported as 0/11.
                // Nothing is saved, so the next load of this day calls the API again.
                formulaCount=11;
                apiCount=0;
                updateUIWithNewResults(srsCal);
            }

        } catch (Exception e) {
            if (someIssue != null){
                someIssue.setText(getResources().getString(R.string.sunrisetime_some_error));
            }
        }
        // The label is set on every path, including after an exception, showing whatever the
        // counters reached.
        String tempApiValues = "API: " + apiCount + "/" +
                formulaCount;
        apiOrCache.setText(tempApiValues);
        setApiOrCacheVisibility(View.VISIBLE);
    }

    private void setApiOrCacheVisibility(int visible) {
        try {
            apiOrCache.setVisibility(visible);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Compares the first child's height plus vertical padding with the visible height. For
     * example, a child of 900 with padding 16+16 inside an 800-high view gives 932 > 800, so it
     * can scroll. A missing child means false.
     */
    private boolean canScroll(ScrollView scrollView) {
        boolean canScroll = false;

        View child = scrollView.getChildAt(0);

        if (child != null) {
            int childHeight = child.getHeight();
            int scrollViewHeight = scrollView.getHeight();

            int scrollViewTotalHeight = scrollView.getPaddingTop() + childHeight + scrollView.getPaddingBottom();

            canScroll = scrollViewHeight < scrollViewTotalHeight;
        }

        return canScroll;
    }


    private void saveValuesToDb(SunRiseSetResponse srt, SunRiseSetTimes sunRiseSetTimes) {
        // A helper is opened per save and closed right after.
        DbHelper dbHelper = new DbHelper(getActivity());
        String hintDev=apiCount + "/" + formulaCount;
        dbHelper.saveSunRiseSetTimes(srt, sunRiseSetTimes, hintDev);
        dbHelper.close();

    }

    @Override
    public void onClick(View v) {
        // Next and previous steps are +1 and -1 days; the date button opens the picker.
        if (v.getId() == R.id.btn_next_day) {
            validateDates( 1);

        } else if (v.getId() == R.id.btn_previous_day) {
           validateDates(-1);

        } else if (v.getId() == R.id.set_date_btn) {
            onSetDateBtnClicked();
        }
    }

    private void updateScrollTipVisibility() {
        // The view may be gone by the time the delayed call runs, hence the check. The tip bounces
        // when scrolling is possible; otherwise it is made INVISIBLE, so its space is kept.
        if (getView() != null) {
            if (canScroll(scrollView)) {
                getView().findViewById(R.id.scrollTip).setVisibility(View.VISIBLE);

                Animation animBounce = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
                getView().findViewById(R.id.scrollTip).startAnimation(animBounce);
            } else {
                getView().findViewById(R.id.scrollTip).setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Opens the picker at the date written on the button. If parse returns null it starts at the
     * device's current date; if parsing fails it only logs.
     */
    public void onSetDateBtnClicked() {
        DateFormat formatter = new SimpleDateFormat("MMM-dd-yyyy");
        String selectedDate = dateButton.getText().toString();
        Date date = null;
        try {
            date = formatter.parse(selectedDate);
            Calendar mcurrentDate = Calendar.getInstance();
            if (date != null) mcurrentDate.setTime(date);
            int mYear = mcurrentDate.get(Calendar.YEAR);
            int mMonth = mcurrentDate.get(Calendar.MONTH);
            int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
            if (getActivity() != null){
                // Year, zero-based month and day go to the picker, which reports back through
                // onDateSet.
                SelectDateFragment mDatePicker = new SelectDateFragment(this, mYear, mMonth, mDay);
                mDatePicker.show(getActivity().getSupportFragmentManager(), "DatePicker");
            }
        } catch (ParseException e) {
            LogUtil.writeLogError(TAG, "ParseException", "ParseException:"+e.getLocalizedMessage());
        }
    }
}
