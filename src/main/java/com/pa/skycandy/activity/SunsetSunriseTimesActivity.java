/*
 * Shows sunrise, sunset, solar noon, blue hour, golden hour, night end/begin and two badge times
 * for a chosen date, location and time zone. onCreate sets today's date on the date button, loads
 * a cached location from LocationDatabase and fills the time zone spinner. computeSunTimes then
 * reads the date back from the button text and the zone from the spinner, gets times from
 * SunTimeFormatter and SunCalculator, and writes them to views through updateTimeViews. Golden
 * hours and badges are built by re-parsing text already shown in views, so they must run after
 * those views are filled. The date arrows, the date button and a granted permission re-run the
 * same chain.
 */
package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import b.g.a.a_2;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.R;
import com.pa.skycandy.location.LocationDatabase;
import com.pa.skycandy.location.LocationHelper;
import com.pa.skycandy.astronomy.GeoLocation;
import com.pa.skycandy.astronomy.SunCalculator;
import com.pa.skycandy.calculator.SunTimeFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class SunsetSunriseTimesActivity extends Activity {
    TimeZone timeZone;
    /**
     * Boxed so computeSunTimes can test for null; loadSavedLocation sets 0.0 when no cached row
     * exists, and resolveLocation overwrites both from the cache.
     */
    Double latitude;
    Double longitude;
    private Toast toast;
    /**
     * Not the source of truth: computeSunTimes re-parses it from setDateButton's text on every
     * call.
     */
    Date selectedDate;
    Button setDateButton;

    String locationName;
    /**
     * Starts as the cached or device zone, then computeSunTimes replaces it with the spinner
     * selection.
     */
    String timeZoneId;

    private TextView sunsetView;
    /**
     * The text fields hold formatter output without an AM/PM suffix; updateTimeViews appends the
     * suffix when showing them.
     */
    private String sunsetText;

    private TextView sunriseView;
    private String sunriseText;

    private TextView solarNoonView;
    private String solarNoonText;

    private TextView morningBlueHourView;
    private String morningBlueHourText;

    private TextView eveningBlueHourView;
    private String eveningBlueHourText;

    private String nightEndText;
    private String nightBeginText;

    private TextView locationView;
    private Spinner timeZoneSpinner;
    private ArrayAdapter<String> timeZoneAdapter;
    private TextView morningGoldenHourView;
    private TextView eveningGoldenHourView;

    /**
     * A null calendar gives "". Otherwise the pattern follows the device 12/24-hour setting, so
     * 13:05 renders as "01:05 PM" or "13:05"; the badge methods later look for " am"/" pm" in this
     * text.
     */
    private String formatTime(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        String pattern;
        if (!DateFormat.is24HourFormat(this)) {
            pattern = "hh:mm a";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).
                format(calendar.getTime());
    }

    /**
     * Writes snBadTV1 as solar noon plus two hours, parsed from solarNoonView's text, then fills
     * the second badge. An empty text has no colon, so substring(0, -1) throws.
     */
    final void setFirstBadgeTime() {
        String solarNoon=solarNoonView.getText().toString();
        int hr;
        int min;
        String solarTimeString;
        // Lowercasing makes the marker match regardless of case; text without a marker, as in
        // 24-hour mode, is parsed as is.
        if (solarNoon.toLowerCase().contains(" pm")) {
            solarTimeString=solarNoon.toLowerCase().replace(" pm","");
        } else if (solarNoon.toLowerCase().contains(" am")) {
            solarTimeString=solarNoon.toLowerCase().replace(" am","");
        } else {
            solarTimeString=solarNoon;
        }
        String buildenhrleft;
        String buildenminleft;
        // Hours come from before the first colon and minutes from after the last. For example,
        // "12:10 PM" gives hr 14 and min 10.
        hr=Integer.parseInt(solarTimeString.substring(0, solarTimeString.indexOf(":")))+2;
        min=Integer.parseInt(solarTimeString.substring(solarTimeString.lastIndexOf(":")+1));
        String ampmleft=" PM";
        if (hr>12) {
            // Only an 11 o'clock PM noon (hr 13) flips to AM, so "11:30 PM" becomes "01:30 AM".
            // Otherwise, "12:10 PM" gives "02:10 PM" and 24-hour "13:05" gives "03:05 PM".
            if (solarNoonView.getText().toString().contains("PM") && hr < 14) {
                ampmleft = " AM";
            }
            hr=hr-12;
            buildenhrleft =
                    hr>=10?""+hr:"0"+hr;
        } else {
            // hr is at most 12 here, so the noon was 10 or earlier; "09:40 AM" becomes "11:40 AM".
            if (!solarNoonView.getText().toString().contains("PM")) {
                ampmleft = " AM";
            }
            buildenhrleft =
                    hr>=10?""+hr:"0"+hr;
        }
        buildenminleft = min<10?"0"+min:""+min;
        ((TextView)findViewById(R.id.snBadTV1)).setText(""+
                buildenhrleft+":"+
                buildenminleft+ampmleft);
        setSecondBadgeTime();
    }

    /**
     * Writes snBadTV2 from the solar noon text minus two hours, under the same parsing rule as
     * setFirstBadgeTime.
     */
    private void setSecondBadgeTime() {
        String buildenhrright;
        String buildenminright;
        String solarNoon=solarNoonView.getText().toString();
        int hr;
        int min;
        String solarTimeString;
        if (solarNoon.toLowerCase().contains(" pm")) {
            solarTimeString=solarNoon.toLowerCase().replace(" pm","");
        } else if (solarNoon.toLowerCase().contains(" am")) {
            solarTimeString=solarNoon.toLowerCase().replace(" am","");
        } else {
            solarTimeString=solarNoon;
        }
        // Minus two can reach 0 or -1 for noons at 2 or 1 o'clock, which the hr<1 branch handles.
        hr=Integer.parseInt(solarTimeString.substring(0, solarTimeString.indexOf(":")))-2;
        min=Integer.parseInt(solarTimeString.substring(solarTimeString.lastIndexOf(":")+1));
        String ampmright=" AM";
        if (hr<1) {
            // For hr 0 the label is PM only when the noon text has PM; for hr -1 the reverse.
            // Example: "01:15 PM" gives hr -1 and stays AM, printing 12+(-1) as "11:15 AM", while
            // "02:15 PM" gives "12:15 PM".
            if (solarNoonView.getText().toString().contains("PM") == (hr == 0)) {
                ampmright = " PM";
            }
            buildenhrright=
                    12-hr>=10?""+(12+hr):"0"+(12+hr);
        } else {
            // hr 10 means a 12 o'clock noon, so "12:05 PM" gives "10:05 AM". hr of 12 or more only
            // comes from 24-hour text: "14:20" gives "12:20 PM", and "16:00" becomes "02:00 PM"
            // after the next step.
            if ((solarNoonView.getText().toString().contains(" PM") && hr != 10) || hr >= 12) {
                ampmright = " PM";
            }
            if (hr > 12) {
                hr = hr - 12;
            }
            buildenhrright=
                    hr>=10?""+hr:"0"+hr;
        }
        buildenminright = min<10?"0"+min:""+min;
        ((TextView)findViewById(R.id.snBadTV2)).setText(""+
                buildenhrright+":"+
                buildenminright+ampmright);
    }

    /**
     * Morning golden hour is shown as sunrise plus 1h15m and evening as sunset minus 1h15m, both
     * parsed from the view texts; updateTimeViews must have set those views first. replace is
     * case-sensitive, so only an uppercase " AM"/" PM" is stripped.
     */
    private void updateGoldenHourTimes() {

        String oSRTStr=sunriseView.getText().toString().replace(" AM","");
        int hr=Integer.parseInt(oSRTStr.substring(0, oSRTStr.indexOf(":")));
        int min=Integer.parseInt(oSRTStr.substring(oSRTStr.lastIndexOf(":")+1));
        String buildenhr = "";
        hr+=1;
        min+=15;
        // 12 plus one hour wraps to 1 on the 12-hour clock.
        if (hr==13) {
            hr=1;
            buildenhr="0"+String.valueOf(hr);
        } else {
            if (hr> 9 &&
                    hr<13) {
                buildenhr = String.valueOf(hr);
            } else if (hr<=9) {
                buildenhr = "0"+String.valueOf(hr);
            }
        }
        String buildenmin="";
        // Minute overflow carries into the hour. Example: "06:50 AM" gives hr 7 and min 65, then
        // hr 8 and min 5, padded below to "08:05 AM".
        if (min>=60) {
            hr+=1;
            if (hr==13) {
                buildenhr = "0"+String.valueOf(hr);
            } else {
                if (hr <13 && hr> 9) {
                    buildenhr = String.valueOf(hr);
                } else if (hr<=9) {
                    buildenhr = "0"+String.valueOf(hr);
                }
            }
            min-=60;
            buildenmin = String.valueOf(min);
        }

        if (min<60 && min>9) {
            buildenmin = ""+min;
        }

        buildenmin = min<10?"0"+min:buildenmin;

        morningGoldenHourView.setText(""+
                buildenhr+":"+
                buildenmin+" AM");

        String oSSTStr=sunsetView.getText().toString().replace(" PM","");
        int sshr=Integer.parseInt(oSSTStr.substring(0, oSSTStr.indexOf(":")));
        int ssmin=Integer.parseInt(oSSTStr.substring(oSSTStr.lastIndexOf(":")+1));
        String ssbuildenhr = "";
        sshr-=1;
        ssmin-=15;
        // 1 minus one hour wraps to 12.
        if (sshr==0) {
            sshr=12;
            ssbuildenhr=""+String.valueOf(sshr);
        } else {
            if (sshr> 9 &&
                    sshr<13) {
                ssbuildenhr = String.valueOf(sshr);
            } else if (sshr<=9) {
                ssbuildenhr = "0"+String.valueOf(sshr);
            }
        }
        String ssbuildenmin="";
        // Minute underflow borrows from the hour. Example: "07:10 PM" gives sshr 6 and ssmin -5,
        // then 5 and 55, shown as "05:55 PM".
        if (ssmin<0) {
            sshr-=1;
            if (sshr==12) {
                ssbuildenhr = "" + 12;
            } else {
                if (sshr > 0 && sshr<9) {
                    ssbuildenhr = "0"+sshr;
                } else if (sshr > 9 && sshr<13) {
                    ssbuildenhr = ""+sshr;
                }
            }
            ssmin+=60;
            ssbuildenmin = String.valueOf(ssmin);
        } else {
            if (ssmin<60 &&
                    ssmin>9) {
                ssbuildenmin = String.valueOf(ssmin);
            }
        }

        ssbuildenmin = ssmin<10?"0"+ssmin:ssbuildenmin;

        eveningGoldenHourView.setText(""+
                ssbuildenhr+":"+
                ssbuildenmin+" PM");
    }

    /**
     * Reads the first cached row for coordinates, zone and name. With no row, the name falls back
     * to the no_location string, the zone to the device default and the coordinates to 0.0.
     */
    private void loadSavedLocation() {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(this);
        final LocationDatabase locationDatabase = new LocationDatabase(this);

        String latitudeString;
        String longitudeString;
        Cursor cachedLocationCursor = locationDatabase.getCachedLocation();
        locationName=getString(R.string.no_location);
        timeZoneId=TimeZone.getDefault().getID();
        if (cachedLocationCursor.moveToFirst()) {
            latitudeString=cachedLocationCursor.getString(cachedLocationCursor.getColumnIndex("latitude"));
            longitudeString=cachedLocationCursor.getString(cachedLocationCursor.getColumnIndex("longitude"));
            timeZoneId =cachedLocationCursor.getString(cachedLocationCursor.getColumnIndex("timezone"));
            locationName=cachedLocationCursor.getString(cachedLocationCursor.getColumnIndex("location_name"));
        } else {
            latitudeString="0.0";
            longitudeString="0.0";
        }
        // Both are closed before parsing; an empty stored coordinate would make Double.valueOf
        // throw NumberFormatException.
        cachedLocationCursor.close();
        locationDatabase.close();

        latitude=Double.valueOf(latitudeString);
        longitude=Double.valueOf(longitudeString);

    }

    /**
     * Lists every zone id from TimeZone and preselects the one equal to timeZoneId; with no match
     * the spinner keeps its default first item. timeZoneId must be loaded before this runs.
     */
    private void populateTimeZones() {
        String[] theseTimeZones = TimeZone.getAvailableIDs();

        timeZoneAdapter = new ArrayAdapter<>(SunsetSunriseTimesActivity.this, R.layout.spinner_layout_sunrisesunset, theseTimeZones);
        timeZoneAdapter.setDropDownViewResource(R.layout.spinner_layout_sunrisesunset);
        timeZoneSpinner.setAdapter(timeZoneAdapter);
        for (int i=0; i<timeZoneAdapter.getCount(); i++) {
            if (timeZoneAdapter.getItem(i).equals(timeZoneId)) {
                timeZoneSpinner.setSelection(i);
            }
        }
        timeZoneSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
    }

    /**
     * Stores the current location under fixed keys; a null coordinate is saved as the text "null"
     * through String.valueOf. commit writes synchronously, and its result is ignored.
     */
    final void saveLocationSettings() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("latitude", String.valueOf(latitude));         // Saving string
        editor.putString("longitude", String.valueOf(longitude));         // Saving string
        editor.putString("locationname", locationName);
        editor.putString("selectedtimezoneidentifier", timeZoneId);
        editor.commit();                               // commit changes
    }

    private void initCurrentDate() {
        // The button text set here is what computeSunTimes parses back, so it must come before the
        // first computeSunTimes call.
        selectedDate = new Date();
        setDateButton.setText(formatDate(selectedDate));
    }

    /**
     * Views are looked up again on every call. The order matters: updateGoldenHourTimes parses the
     * sunrise and sunset texts set just above it. A null text field shows as "null AM".
     */
    private void updateTimeViews() {
        locationView.setText(getString(R.string.location) + " " + locationName);

        solarNoonView = (TextView) findViewById(R.id.SolarNoonTV);
        sunriseView = (TextView) findViewById(R.id.official_sunrise_time);
        sunsetView = (TextView) findViewById(R.id.official_sunset_time);
        morningBlueHourView = (TextView) findViewById(R.id.morning_bluehour_time);
        morningGoldenHourView = (TextView) findViewById(R.id.morning_goldenhour_time);
        eveningBlueHourView = (TextView) findViewById(R.id.evening_bluehour_time);
        eveningGoldenHourView = (TextView) findViewById(R.id.evening_goldenhour_time);

        sunriseView.setText(sunriseText + " AM");
        sunsetView.setText(sunsetText + " PM");
        solarNoonView.setText(solarNoonText);
        updateGoldenHourTimes();
        morningBlueHourView.setText(morningBlueHourText + " AM");
        eveningBlueHourView.setText(eveningBlueHourText + " PM");
    }

    /**
     * Calendar.add rolls across month and year ends. Sun times are recomputed before the badges,
     * because the badges parse the new solar noon text.
     */
    public void DecrementDateByOne(View v)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(selectedDate);
        c.add(Calendar.DATE, -1);

        selectedDate = c.getTime();
        setDateButton.setText(formatDate(selectedDate));
        computeSunTimes();

        setFirstBadgeTime();
    }

    public void IncrementDateByOne(View v)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(selectedDate);
        c.add(Calendar.DATE, 1);

        selectedDate = c.getTime();
        setDateButton.setText(formatDate(selectedDate));
        computeSunTimes();

        setFirstBadgeTime();
    }

    @SuppressLint("SimpleDateFormat")
    public String formatDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yyyy");
        return sdf.format(d);
    }

    /**
     * With a cached row whose coordinates are non-empty, adopts that location (not its zone),
     * saves it to preferences and recomputes. Otherwise it prompts about GPS or asks
     * LocationHelper for a fix.
     */
    public void resolveLocation() {

        LocationDatabase locationDatabase;
        locationDatabase = new LocationDatabase(this);
        Cursor cachedLocationCursor = locationDatabase.getCachedLocation();

        if (cachedLocationCursor.moveToFirst()) {

            String latitude = cachedLocationCursor.getString(cachedLocationCursor.getColumnIndex("latitude"));
            String longitude = cachedLocationCursor.getString(cachedLocationCursor.getColumnIndex("longitude"));
            if (latitude.length() > 0 && longitude.length() > 0) {
                this.latitude = Double.valueOf(latitude);
                this.longitude = Double.valueOf(longitude);
                locationName = cachedLocationCursor.getString(cachedLocationCursor.getColumnIndex("location_name"));

                // Closed here because the early return skips the closes below.
                cachedLocationCursor.close();
                locationDatabase.close();

                saveLocationSettings();
                computeSunTimes();

                return;

            }

        }

        cachedLocationCursor.close();
        locationDatabase.close();

        // no cached location found
        if (!LocationHelper.isGpsEnabled(this)) {
            // The snackbar is indefinite; a separate thread running SnackbarDismisser is started
            // with it.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.enable_gps_message), Snackbar.LENGTH_INDEFINITE);
            snackbar.e(a_2.a(this, R.color.colorSecondary));
            snackbar.m();
            new Thread(new SnackbarDismisser(SunsetSunriseTimesActivity.this, snackbar)).start();
        } else {
            LocationHelper.requestLocation(SunsetSunriseTimesActivity.this, new LocationResultListener(SunsetSunriseTimesActivity.this));
        }
    }


    /**
     * Every output is derived from the button text and the spinner, so both must already be set;
     * getSelectedItem returns null before populateTimeZones adds the adapter.
     */
    public void computeSunTimes() {

        SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yyyy");
        try {
            selectedDate = sdf.parse(setDateButton.getText().toString());
        } catch (ParseException e) {
            // On a parse failure, selectedDate keeps its previous value.
            e.printStackTrace();
        }
        timeZoneId=timeZoneSpinner.getSelectedItem().toString();

        GeoLocation geoLocation = new GeoLocation(latitude, longitude);
        SunTimeFormatter stf = new SunTimeFormatter(geoLocation, timeZoneId);

        // This calendar uses the device default zone, while solar noon below is rendered in the
        // selected zone.
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(selectedDate);

        sunriseText = stf.getSunrise(calendar);
        sunsetText = stf.getSunset(calendar);

        // Solar noon is refreshed only when both coordinates are set; otherwise the previous text
        // stays. sunTimes.solarNoon is used as epoch milliseconds.
        if (latitude != null && longitude != null) {
            SunCalculator.SunTimes sunTimes = new SunCalculator().calculate(selectedDate.getTime(), latitude, longitude);

            Calendar solarNoonCal = GregorianCalendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            solarNoonCal.setTimeInMillis(sunTimes.solarNoon);
            solarNoonText = formatTime(solarNoonCal);
        }

        morningBlueHourText = stf.getMorningBlueHour(calendar);
        eveningBlueHourText = stf.getEveningBlueHour(calendar);

        nightEndText = stf.getNightEnd(calendar);
        nightBeginText = stf.getNightBegin(calendar);

        TextView nightEnd=(TextView)findViewById(R.id.NightEndTV);
        TextView nightBegin=(TextView)findViewById(R.id.NightBeginTV);

        nightEnd.setText(nightEndText+" AM");
        nightBegin.setText(nightBeginText+" PM");

        updateTimeViews();
    }

    /**
     * The order is required: the date is set before computing, the location is loaded before the
     * spinner is preselected, and the badges come last because they parse solar noon.
     * resolveLocation may recompute with cached coordinates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunset_sunrise_times);

        setDateButton=(Button) findViewById(R.id.set_date_btn);
        timeZoneSpinner = (Spinner) findViewById(R.id.availableID);
        locationView = (TextView) findViewById(R.id.locationname);
        toast = Toast.makeText(this, "", Toast.LENGTH_LONG);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ssbackground);
        linearLayout.setBackgroundResource(R.drawable.sunset_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) linearLayout.getBackground();
        animationDrawable.start();

        initCurrentDate();
        loadSavedLocation();
        populateTimeZones();
        computeSunTimes();
        resolveLocation();
        setFirstBadgeTime();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1111:
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                return new DatePickerDialog(this, dateSetListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this
    );

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    initCurrentDate();
                    loadSavedLocation();
                    populateTimeZones();
                    computeSunTimes();
                    resolveLocation();
                    setFirstBadgeTime();

                }
                return;
            }
        }
    }

    /**
     * showDialog returns without waiting for a pick, so the recomputation below uses the date
     * already on the button.
     */
    public void onSetDateBtnClicked(View v)
    {
        showDialog(1111);

        computeSunTimes();
        setFirstBadgeTime();
    }
}
