/*
 * Shows sun-phase times for one selected date and a stored location. It reads a saved latitude,
 * longitude, time zone and place name from a local database, falling back to New York values. From
 * these it computes sunrise, sunset, solar noon, blue hour, first light and night times as strings
 * and writes them into nine phase views and a day/night length bar. calculateSunTimes reads the
 * date back from the date button's text, so that text is the shared state every date change must
 * update first. refreshUi derives the golden-hour times, the two badge methods derive times from
 * solar noon, and highlightActiveView marks the view whose phase holds the current time.
 */
package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.R;
import com.pa.skycandy.c.LocationDatabase;
import com.pa.skycandy.c.LocationHelper;
import com.pa.skycandy.h.GeoLocation;
import com.pa.skycandy.h.SunCalculator;
import com.pa.skycandy.i.SunTimeFormatter;
import com.pa.skycandy.views.SunsetTimesView;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The lint suppression covers the SimpleDateFormat instances built without an explicit locale in
 * formatDate, parseTime and calculateSunTimes.
 */
@SuppressLint("SimpleDateFormat")
public class SunsetTimesActivity extends AppCompatActivity {

    /**
     * The nine phase views, declared in the order the day unfolds; bindViews adds them to views in
     * this same order.
     */
    private SunsetTimesView firstLightView;
    private SunsetTimesView blueHourStartsView;
    private SunsetTimesView sunriseView;
    private SunsetTimesView goldenHourEndsView;
    private SunsetTimesView solarNoonView;
    private SunsetTimesView goldenHourStartsView;
    private SunsetTimesView sunsetView;
    private SunsetTimesView blueHourEndsView;
    private SunsetTimesView nightView;
    /**
     * List index is the phase number that the switch in highlightActiveView tests, from 0 (first
     * light) to 8 (night).
     */
    private List<SunsetTimesView> views;

    Button dateButton;
    private Button previousDayButton;
    private Button nextDayButton;

    /**
     * Raw time strings returned by the formatter; AM or PM is appended when they are written into
     * views, except solarNoonTime, which is written exactly as LocationHelper.formatTime returned
     * it.
     */
    private String firstLightTime;
    private String blueHourStartTime;
    private String sunriseTime;
    private String solarNoonTime;
    private String sunsetTime;
    private String blueHourEndTime;
    private String nightTime;

    private String locationName;
    private TextView locationView;

    private Toast toast;
    /**
     * Set to now by setDateToToday, moved a day by the arrow handlers, and parsed again from the
     * date button text at the start of calculateSunTimes.
     */
    Date selectedDate;
    private TextView dayText;
    private TextView nightText;
    private View dayLayout;
    private View nightLayout;

    /* Cache the latitude and longitude */
    private Double latitude = 40.7306;
    /**
     * Together with timeZoneId, these defaults stay in use when the location table has no row.
     */
    private Double longitude = -73.9352;
    private String dayLengthText = "";
    private String nightLengthText = "";
    /**
     * Full day and night minute totals, used as layout weights for the two bars; they keep their
     * previous values whenever calculateSunTimes gets no SunTimes.
     */
    private int dayMinutes = 1;
    private int nightMinutes = 1;

    /**
     * Zone used for the today check, the current-time comparison, the picker's start date and the
     * sun-time formatting.
     */
    String timeZoneId = "America/New_York";

    /**
     * Listener given to the date picker built in onCreateDialog.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DateSetListener(this);

    /**
     * After a day step, the current phase is highlighted only if the new date is today in
     * timeZoneId; on any other date every phase view is cleared.
     */
    private void updateForDate(Calendar selectedCalendar) {
        // check if we're looking at today
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH);
        int day = selectedCalendar.get(Calendar.DATE);
        boolean isDateToday = isToday(year, month, day);
        if (isDateToday) {
            highlightActiveView();
        } else {
            clearActiveViews();
        }
    }

    /**
     * The caller's calendar is also in timeZoneId, so both sides agree on the date near midnight.
     */
    private boolean isToday (int year, int month, int day) {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        return (year == today.get(Calendar.YEAR)) && (month == today.get(Calendar.MONTH)) &&
                (day == today.get(Calendar.DATE));
    }

    /**
     * Derives the late badge from the solar noon view's text. It strips the suffix, takes the
     * number before the first colon minus 2 as the hour and the number after the last colon as the
     * minutes, then writes zero-padded HH:MM with no suffix into snBadTV2. E.g. 12:58 PM gives
     * hour 10 and minutes 58, shown as 10:58.
     */
    private void updateLateBadge() {
        final String time2 = solarNoonView.getPhaseTime();

        // remove AM or PM from string
        boolean isPm;
        String time;
        // Only " PM" and " AM" with a leading space are stripped; any other text is parsed as it
        // is.
        if (time2.contains(" PM")) {
            isPm = true;
            time = time2.replace(" PM", "");
        } else if (time2.contains(" AM")) {
            isPm = false;
            time = time2.replace(" AM", "");
        } else {
            isPm = false;
            time = time2;
        }

        // parse the hour only
        int hour = 0;
        // A non-numeric hour is swallowed and leaves hour at 0, which then takes the hour < 1
        // branch below and shows as 12.
        try {
            hour = Integer.parseInt(time.substring(0, time.indexOf(":"))) - 2;
        } catch (NumberFormatException e) {

        }

        // parse the minutes only
        int minutes = 0;
        try {
            minutes = Integer.parseInt(time.substring(time.lastIndexOf(":") + 1));
        } catch (NumberFormatException e) {

        }

        // adjust the times according to ranges
        String hourStr;
        // Hours of 0 or below are shifted up by 12; e.g. noon text 01:30 gives hour -1, and
        // hourStr becomes 11.
        if (hour < 1) {
            if (solarNoonView.getPhaseTime().contains("PM")) {
                isPm = true;
            } else {
                isPm = false;
            }
            int newHour = 12 - hour;
            if (newHour >= 10) {
                newHour = hour + 12;
                hourStr = String.valueOf(newHour);
            } else {
                newHour = hour + 12;
                hourStr = "0" + String.valueOf(newHour);
            }
        } else {
            if (solarNoonView.getPhaseTime().contains(" PM")) {
                isPm = true;
            } else {
                isPm = false;
            }
            if (hour >= 10) {
                hourStr = String.valueOf(hour);
            } else {
                // pad the left zero
                hourStr = "0" + String.valueOf(hour);
            }
        }
        String minStr;

        if (minutes < 10) {
            // pad the left zero
            minStr = "0" + minutes;
        } else {
            minStr = minutes + "";
        }

        TextView snBadTV = findViewById(R.id.snBadTV2);
        snBadTV.setText(String.format("%s:%s", hourStr, minStr));
    }

    /**
     * Sets golden hour ends to sunrise plus 1 hour 15 minutes and golden hour starts to sunset
     * minus 1 hour 15 minutes. Both work on the hh:mm text of the sunrise and sunset views with
     * the suffix removed. No exception is caught here, so a non-numeric hour or minute throws
     * NumberFormatException out through refreshUi.
     */
    private void adjustNeighbourTimes() {
        final String time = sunriseView.getPhaseTime().replace(" AM", "");
        int hour = Integer.parseInt(time.substring(0, time.indexOf(":"))) + 1;
        int minutes = Integer.parseInt(time.substring(time.lastIndexOf(":") + 1)) + 15;
        String hourStr, minStr;

        // Hours past 12 wrap back by 12, and hours up to 9 get a leading zero.
        if (hour >= 13) {
            hour -= 12;
            hourStr = "0" + String.valueOf(hour);
        } else if (hour > 9 && hour < 13) {
            hourStr = String.valueOf(hour);
        } else if (hour <= 9) {
            hourStr = "0" + String.valueOf(hour);
        } else {
            hourStr = "";
        }
        // Minutes of 60 or more carry into the hour, which is wrapped and padded again; e.g.
        // sunrise 06:50 AM gives hour 7 and minutes 65, then 08 and 5, which pads to 08:05 AM.
        if (minutes >= 60) {
            hour += 1;
            if (hour >= 13) {
                hour -= 12;
                hourStr = "0" + String.valueOf(hour);
            } else if (hour < 13 && hour > 9){
                hourStr = String.valueOf(hour);
            } else if (hour <= 9) {
                hourStr = "0" + String.valueOf(hour);
            }
            minutes -= 60;
            minStr = String.valueOf(minutes);
        } else if (minutes < 60 && minutes > 9) {
            minStr = String.valueOf(minutes);
        } else {
            minStr = "";
        }
        // Also pads a carried value such as 5, which the branch above left unpadded.
        if (minutes < 10) {
            minStr ="0" + String.valueOf(minutes);
        }
        goldenHourEndsView.setPhaseTime(String.format("%s:%s AM", hourStr, minStr));

        // The sunset side mirrors the sunrise side, borrowing an hour when minutes go negative;
        // e.g. 07:10 PM gives hour 6 and minutes -5, then 05 and 55, so 05:55 PM.
        final String time2 = sunsetView.getPhaseTime().replace(" PM", "");
        int hour2 = Integer.parseInt(time2.substring(0, time2.indexOf(":"))) - 1;
        int minutes2 = Integer.parseInt(time2.substring(time2.lastIndexOf(":") + 1)) - 15;

        String hourStr2, minStr2;

        if (hour2 < 0) {
            hour2 += 12;
            hourStr2 = "";
        } else if (hour2 == 0) {
            hourStr2 = String.valueOf(12);
            hour2 = 12;
        } else if (hour2 > 9 && hour2 < 13) {
            hourStr2 = String.valueOf(hour2);
        } else if (hour2 <= 9) {
            hourStr2 = "0" + String.valueOf(hour2);
        } else {
            hourStr2 = "";
        }
        if (minutes2 < 0) {
            hour2 -= 1;
            if (hour2 == 12) {
                hourStr2 = String.valueOf(hour2);
            } else if (hour2 > 0 && hour2 <= 9){
                hourStr2 = "0" + String.valueOf(hour2);
            } else if (hour2 > 9 && hour2 < 13) {
                hourStr2 = String.valueOf(hour2);
            }
            minutes2 += 60;
            minStr2 = String.valueOf(minutes2);
        } else if (minutes2 < 60 && minutes2 > 9) {
            minStr2 = String.valueOf(minutes2);
        } else {
            minStr2 = "";
        }
        if (minutes2 < 10) {
            minStr2 = "0" + String.valueOf(minutes2);
        }
        goldenHourStartsView.setPhaseTime(hourStr2 + ":" + minStr2 + " PM");
    }

    /**
     * Works like updateLateBadge for the early badge: it adds 2 to the solar noon hour, wraps
     * hours above 12 back by 12 and writes zero-padded HH:MM into snBadTV1. E.g. 11:45 AM gives
     * hour 13, shown as 01:45, and 12:58 PM gives 14, shown as 02:58. It ends by refreshing the
     * late badge, so callers only call this method.
     */
    final void updateEarlyBadge() {
        /* get solar noon time */
        final String time2 = solarNoonView.getPhaseTime();

        // remove AM or PM from string
        boolean isPm;
        String time;
        if (time2.contains(" PM")) {
            isPm = true;
            time = time2.replace(" PM", "");
        } else {
            isPm = false;
            time = time2.replace(" AM", "");
        }

        // parse the hour only
        int hour = 0;
        // On any exception, including text with no colon, the whole assignment is skipped, so hour
        // stays 0 rather than 2 and the badge reads 00.
        try {
            hour = Integer.parseInt(time.substring(0, time.indexOf(":"))) + 2;
        } catch (Exception e) {
            /* do nothing */
        }

        // parse the minutes only
        int minutes = 0;
        try {
            minutes = Integer.parseInt(time.substring(time.lastIndexOf(":") + 1));
        } catch (Exception e) {
            /* do nothing */
        }

        // adjust the times according to ranges
        String hourStr;
        if (hour > 12) {
            if (solarNoonView.getPhaseTime().contains("PM")) {
                isPm = true;
            } else {
                isPm = false;
            }
            int temp = Math.abs(hour - 12);
            if (temp >= 10) {
                hourStr = String.valueOf(temp);
            } else {
                hourStr = "0" + String.valueOf(temp);
            }
        } else {
            if (solarNoonView.getPhaseTime().contains("PM")) {
                isPm = true;
            } else {
                isPm = false;
            }
            if (hour >= 10) {
                hourStr = String.valueOf(hour);
            } else {
                hourStr = "0" + String.valueOf(hour);
            }
        }
        String minStr;
        if (minutes < 10) {
            minStr = "0" + minutes;
        } else {
            minStr = "" + minutes;
        }

        TextView snBadTV = findViewById(R.id.snBadTV1);
        snBadTV.setText(String.format("%s:%s", hourStr, minStr));
        // Called last so both badges are refreshed from the same solar noon text.
        updateLateBadge();
    }

    /**
     * The add order must match the switch cases in highlightActiveView, which treats each list
     * index as a fixed phase.
     */
    private void bindViews() {
        firstLightView = findViewById(R.id.firstLightView);
        blueHourStartsView = findViewById(R.id.blueHourStartsView);
        sunriseView = findViewById(R.id.sunriseView);
        goldenHourEndsView = findViewById(R.id.goldenHourEndsView);
        solarNoonView = findViewById(R.id.solarNoonView);
        goldenHourStartsView = findViewById(R.id.goldenHourStartsView);
        sunsetView = findViewById(R.id.sunsetView);
        blueHourEndsView = findViewById(R.id.blueHourEndsView);
        nightView = findViewById(R.id.nightView);

        views = new ArrayList<SunsetTimesView>();
        views.add(firstLightView);
        views.add(blueHourStartsView);
        views.add(sunriseView);
        views.add(goldenHourEndsView);
        views.add(solarNoonView);
        views.add(goldenHourStartsView);
        views.add(sunsetView);
        views.add(blueHourEndsView);
        views.add(nightView);
    }

    /**
     * Only the cursor's first row is read, and only when one exists. The stored coordinates are
     * text, so Double.valueOf throws NumberFormatException if they are not numeric. The cursor and
     * the database are both closed before returning.
     */
    private void loadLocationFromDb() {
        // Load the current location from the db. If it has not been set yet, default to New York.
        locationName = "New York";
        LocationDatabase locationDatabase = new LocationDatabase(this);
        Cursor cursor = locationDatabase.getLocation();
        if (cursor.moveToFirst()) {
            latitude = Double.valueOf(cursor.getString(cursor.getColumnIndex("latitude")));
            longitude = Double.valueOf(cursor.getString(cursor.getColumnIndex("longitude")));
            timeZoneId = cursor.getString(cursor.getColumnIndex("timezone"));
            locationName = cursor.getString(cursor.getColumnIndex("location_name"));
        }
        cursor.close();
        locationDatabase.close();
    }

    /**
     * Used when the shown date is not today, so no phase stays highlighted.
     */
    private void clearActiveViews() {
        for (SunsetTimesView view : views) {
            if (view.isActive()) {
                view.setActive(false);
            }
        }
    }

    /* Add border to buttons */
    final void applyButtonBackground() {
        // One drawable instance is shared by all three buttons; the stroke width is the tiny
        // spacing dimension in pixels, truncated to int.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bordered_bg);
        drawable.setStroke((int) getResources().getDimension(R.dimen.views_tiny_spacing),
                ContextCompat.getColor(this, R.color.accent));
        dateButton.setBackground(drawable);
        previousDayButton.setBackground(drawable);
        nextDayButton.setBackground(drawable);
    }

    /**
     * Uses the device clock; the text written here is what calculateSunTimes later parses back
     * into selectedDate.
     */
    private void setDateToToday() {
        selectedDate = new Date();
        dateButton.setText(formatDate(selectedDate));
    }

    /**
     * Writes the computed strings into the views and uses the minute totals as bar weights, so 600
     * day and 840 night minutes split the bar 600:840. adjustNeighbourTimes must run after sunrise
     * and sunset are set, because it reads their text back.
     */
    private void refreshUi() {
        locationView.setText(String.format("%s: %s", getString(R.string.location), locationName));
        sunriseView.setPhaseTime(sunriseTime + " " + "AM");
        sunsetView.setPhaseTime(sunsetTime + " " + "PM");
        // Unlike the other phases, solar noon gets no suffix here; the two badge methods parse
        // this text.
        solarNoonView.setPhaseTime(solarNoonTime);

        dayText.setText(dayLengthText);
        nightText.setText(nightLengthText);

        LinearLayout.LayoutParams dayLayoutParams = (LinearLayout.LayoutParams) dayLayout.getLayoutParams();
        dayLayoutParams.weight = dayMinutes;
        dayLayout.setLayoutParams(dayLayoutParams);

        LinearLayout.LayoutParams nightLayoutParams = (LinearLayout.LayoutParams) nightLayout.getLayoutParams();
        nightLayoutParams.weight = nightMinutes;
        nightLayout.setLayoutParams(nightLayoutParams);

        adjustNeighbourTimes();

        blueHourStartsView.setPhaseTime(blueHourStartTime + " " + "AM");
        blueHourEndsView.setPhaseTime(blueHourEndTime + " " + "PM");
    }

    /**
     * Uses the default locale and zone, and calculateSunTimes parses this text with the same
     * pattern and defaults.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatDate(Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd-yyyy");
        return dateFormat.format(date);
    }

    /**
     * Clears every view, then walks the nine views in order. It marks the first phase whose window
     * the current time in timeZoneId has not yet passed, and returns at once. Each window is built
     * from the view's own time (viewCal) or the next view's time (otherCal), placed on today's
     * date. If no earlier case matches, index 8 (night) is marked.
     */
    public void highlightActiveView() {
        final Calendar now = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));

        // clear previous highlight
        for(int i = 0; i < views.size(); i++) {
            views.get(i).setActive(false);
        }

        for (int i = 0; i < views.size(); i++) {
            // load phase time for current view
            final SunsetTimesView view = views.get(i);
            // Each calendar starts at now in timeZoneId, so setting hour and minute keeps today's
            // date and now's seconds and milliseconds.
            final Calendar viewCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            Calendar otherCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            Calendar other2Cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            // Left in the default zone, which is the zone parseTime uses, so HOUR_OF_DAY reads
            // back the hour written in the text.
            final Calendar calendar = Calendar.getInstance();

            // If the text does not parse, viewCal keeps the current time; e.g. an unparsable
            // sunrise still matches in case 2, because 10 minutes are added to it.
            if (parseTime(view.getPhaseTime()) != null) {
                calendar.setTime(parseTime(view.getPhaseTime()));
                viewCal.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                viewCal.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
            }

            // load phase times for other views
            if (i > 0) {
                if (parseTime(views.get(i - 1).getPhaseTime()) != null) {
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(parseTime(views.get(i - 1).getPhaseTime()));
                    other2Cal.set(Calendar.HOUR_OF_DAY, calendar2.get(Calendar.HOUR_OF_DAY));
                    other2Cal.set(Calendar.MINUTE, calendar2.get(Calendar.MONTH));
                }
            }

            // The last view has no next view, so otherCal stays at now for index 8.
            if (i < views.size() - 1) {
                if (parseTime(views.get(i + 1).getPhaseTime()) != null) {
                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.setTime(parseTime(views.get(i + 1).getPhaseTime()));
                    otherCal.set(Calendar.HOUR_OF_DAY, calendar3.get(Calendar.HOUR_OF_DAY));
                    otherCal.set(Calendar.MINUTE, calendar3.get(Calendar.MINUTE));
                }
            }

            // check date within ranges
            switch (i) {
                case 0: // first light
                {
                    // Before first light, first light itself is marked.
                    if (now.before(viewCal)) {
                        view.setActive(true);
                        return;
                    }
                }
                break;

                case 1: // blue hour starts
                {
                    // Before blue hour starts, the earlier view, first light, is marked; otherwise
                    // blue hour stays marked until 10 minutes before sunrise.
                    if (now.before(viewCal)) {
                        final SunsetTimesView prevView = views.get(i - 1);
                        prevView.setActive(true);
                        return;
                    } else {
                        otherCal.add(Calendar.MINUTE, -10);
                        if (now.before(otherCal)) {
                            view.setActive(true);
                            return;
                        }
                    }
                }
                break;

                case 2: // sunrise
                {
                    // Sunrise stays marked for 10 minutes after its time.
                    viewCal.add(Calendar.MINUTE, 10);
                    if (now.before(viewCal)) {
                        view.setActive(true);
                        return;
                    }
                }
                break;

                case 3: // golden hour ends
                {
                    // Golden hour ends stays marked until 2 hours before solar noon.
                    otherCal.add(Calendar.HOUR, -2);
                    if (now.before(otherCal)) {
                        view.setActive(true);
                        return;
                    }
                }
                break;

                case 4: // solar noon
                {
                    // Solar noon stays marked until golden hour starts.
                    if (now.before(otherCal)) {
                        view.setActive(true);
                        return;
                    }
                }
                break;

                case 5: // golden hour starts
                {
                    // Golden hour starts stays marked until 10 minutes before sunset.
                    otherCal.add(Calendar.MINUTE, -10);
                    if (now.before(otherCal)) {
                        view.setActive(true);
                        return;
                    }
                }
                break;

                case 6: // sunset
                {
                    // Sunset stays marked for 10 minutes after its time.
                    viewCal.add(Calendar.MINUTE, 10);
                    if (now.before(viewCal)) {
                        view.setActive(true);
                        return;
                    }
                }
                break;

                case 7: // blue hour ends
                {
                    // Blue hour ends is marked until its own time.
                    if (now.before(viewCal)) {
                        view.setActive(true);
                        return;
                    }
                }
                break;

                case 8: // night
                {
                    // Night has no test; it is marked once every earlier window has passed.
                    view.setActive(true);
                }
                break;
            }
        }
    }

    /**
     * Parses text such as 06:45 AM with the hh:mm a pattern in the default locale. Passing a
     * ParsePosition makes a failure return null instead of throwing, and highlightActiveView's
     * null checks rely on this.
     */
    public Date parseTime(String someTime) {
        SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a");
        return timeFormatter.parse(someTime, new ParsePosition(0));
    }

    /*
    * Depending on the longitude and latitude, get sunset and sunrise times.
    * */
    public void calculateSunTimes() {
        // If parsing fails, the exception is only printed and selectedDate keeps its earlier
        // value.
        SimpleDateFormat format = new SimpleDateFormat("MMM-dd-yyyy");
        try {
            selectedDate = format.parse(dateButton.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final GeoLocation geoLocation = new GeoLocation(latitude, longitude);
        final SunTimeFormatter sunTimeFormatter = new SunTimeFormatter(geoLocation, timeZoneId);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        if (selectedDate != null) {
            calendar.setTime(selectedDate);

            sunriseTime = sunTimeFormatter.getSunriseTime(calendar);
            sunsetTime = sunTimeFormatter.getSunsetTime(calendar);
            SunCalculator.SunTimes sunTimes = null;

            final SunCalculator sunCalculator = new SunCalculator();
            // sunTimes stays null when either coordinate is null; the day-length block is then
            // skipped and the previous lengths and weights remain.
            if (latitude != null && longitude != null) {
                sunTimes = sunCalculator.calculate(selectedDate.getTime(), latitude, longitude);
                final Calendar noonCal = GregorianCalendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                noonCal.setTimeInMillis(sunTimes.solarNoon);
                // Solar noon is formatted in timeZoneId from the millisecond value in sunTimes.
                solarNoonTime = LocationHelper.formatTime(noonCal, TimeZone.getTimeZone(timeZoneId));
            }

            if (sunTimes != null) {
                int dayMinutes = 0;
                int nightMinutes = 0;
                // When both events are present, the gap between them is the day length if sunrise
                // comes first and the night length otherwise; the other length makes up the rest
                // of a 1440-minute day. E.g. sunrise 06:00 and sunset 19:30 give 810 day and 630
                // night minutes.
                if (sunTimes.sunrise > 0 && sunTimes.sunset > 0) {
                    if (sunTimes.sunrise < sunTimes.sunset) {
                        final long millis = sunTimes.sunset - sunTimes.sunrise;
                        dayMinutes = (int) (millis / (60 * 1000));
                        nightMinutes = 1440 - dayMinutes;
                    } else {
                        final long millis = sunTimes.sunrise - sunTimes.sunset;
                        nightMinutes = (int) (millis / (60 * 1000));
                        dayMinutes = 1440 - nightMinutes;
                    }

                } else if (sunTimes.sunrise <= 0) {
                    // With a sunset but no sunrise, the day counts from midnight to sunset in
                    // timeZoneId; e.g. sunset at 14:20 gives 860 day and 580 night minutes.
                    if (sunTimes.sunset > 0) {
                        final Calendar cal = Calendar.getInstance();
                        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                        cal.setTimeInMillis(sunTimes.sunset);
                        dayMinutes = (cal.get(Calendar.HOUR_OF_DAY) * 60) + cal.get(Calendar.MINUTE);
                        nightMinutes = 1440 - dayMinutes;
                    } else {
                        /* neither sunrise nor sunset: it is either all day or all night */
                        if (sunCalculator.isPolarDay(new LatLng(latitude, longitude),
                                calendar.getTimeInMillis(), TimeZone.getTimeZone(timeZoneId))) {
                            // isPolarDay chooses between the two extremes, using the selected
                            // day's time in timeZoneId.
                            dayMinutes = 1440;
                            nightMinutes = 0;
                        } else {
                            dayMinutes = 0;
                            nightMinutes = 1440;
                        }
                    }
                } else {
                    // sunrise exists, but sunset doesn't
                    final Calendar cal=Calendar.getInstance();
                    cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                    cal.setTimeInMillis(sunTimes.sunrise);
                    // Night counts from midnight to sunrise; e.g. sunrise at 03:10 gives 190 night
                    // and 1250 day minutes.
                    nightMinutes = (cal.get(Calendar.HOUR_OF_DAY)*60)+cal.get(Calendar.MINUTE);
                    dayMinutes = 1440 - nightMinutes;
                }

                // The fields store the full totals for the bar weights before the local copies
                // below are reduced to hours and leftover minutes.
                this.dayMinutes = dayMinutes;
                this.nightMinutes = nightMinutes;

                // E.g. 810 minutes become 13 hours and 30 minutes in the text.
                int dayHours = dayMinutes / 60;
                dayMinutes = dayMinutes % 60;
                int nightHours = nightMinutes / 60;
                nightMinutes = nightMinutes % 60;

                // Built from localized string resources joined by single spaces in a fixed order.
                dayLengthText = dayHours + " " + getString(R.string.hours) + " " + getString(R.string.and) + " " + dayMinutes + " " + getString(R.string.minutes) + " " + getString(R.string.day);
                nightLengthText = nightHours + " " + getString(R.string.hours) + " " + getString(R.string.and) + " " + nightMinutes + " " + getString(R.string.minutes) + " " + getString(R.string.night);
            }

            blueHourStartTime = sunTimeFormatter.getBlueHourStartTime(calendar);
            blueHourEndTime = sunTimeFormatter.getBlueHourEndTime(calendar);

            firstLightTime = sunTimeFormatter.getFirstLightTime(calendar);
            nightTime = sunTimeFormatter.getNightTime(calendar);

            // A fixed AM or PM is appended to each raw time, as refreshUi does for the other
            // phases.
            firstLightView.setPhaseTime(firstLightTime + " " + "AM");
            nightView.setPhaseTime(nightTime + " " + "PM");

            // Runs only after every string above has been computed for the selected date.
            refreshUi();
        }
    }

    /**
     * Click handler that moves the selected date back one day in timeZoneId. It writes the new
     * date to the button before calling calculateSunTimes, which reads the date back from that
     * text. It then refreshes the badges, sets the highlight by the today check, and reapplies the
     * button borders.
     */
    public void decrementDateByOne(View v) {
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
            calendar.add(Calendar.DATE, -1);
            selectedDate = calendar.getTime();
            dateButton.setText(formatDate(selectedDate));

            calculateSunTimes();
            updateEarlyBadge();
            updateForDate(calendar);
            applyButtonBackground();
        }
    }

    /**
     * Follows the same sequence as decrementDateByOne, but one day forward.
     */
    public void incrementDateByOne(View v) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
            calendar.add(Calendar.DATE, 1);
            selectedDate = calendar.getTime();
            dateButton.setText(formatDate(selectedDate));

            calculateSunTimes();
            updateEarlyBadge();
            updateForDate(calendar);
            applyButtonBackground();
        }
    }

    /**
     * The buttons and views are bound before anything writes to them. calculateSunTimes needs the
     * button text from setDateToToday and the location from loadLocationFromDb, so both must run
     * first. highlightActiveView is called without the today check because the date was just set
     * to today.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunset_times);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        dateButton = findViewById(R.id.set_date_btn);
        previousDayButton = findViewById(R.id.btn_previous_day);
        nextDayButton = findViewById(R.id.btn_next_day);
        applyButtonBackground();

        bindViews();

        locationView = findViewById(R.id.locationname);

        // Create a toast and set the text to empty.
        toast = Toast.makeText(this, "", Toast.LENGTH_LONG);

        dayText = findViewById(R.id.day_text);
        dayLayout = findViewById(R.id.day_view);
        nightText = findViewById(R.id.night_text);
        nightLayout = findViewById(R.id.night_view);

        setDateToToday();
        loadLocationFromDb();

        calculateSunTimes();
        updateEarlyBadge();
        highlightActiveView();
    }

    /**
     * Builds the date picker for the id that onSetDateBtnClicked passes to showDialog, preset to
     * the current date in timeZoneId; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1111:
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentDate = calendar.get(Calendar.DATE);
                return new DatePickerDialog(this, onDateSetListener, currentYear, currentMonth, currentDate);
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* Customize buttons background */
        applyButtonBackground();
    }

    /**
     * showDialog does not block, so the recompute here uses the date already on the button, before
     * any choice is made; a newly picked date reaches the activity through onDateSetListener.
     */
    public void onSetDateBtnClicked(View v) {
        showDialog(1111);
        calculateSunTimes();
        updateEarlyBadge();
    }
}
