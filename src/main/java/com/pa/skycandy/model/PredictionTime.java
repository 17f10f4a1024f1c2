/*
 * Fills longitude and latitude into two JSON object templates, one for sunrise and one for sunset,
 * at construction; processDateAndTime then stamps each with an after time per day and joins the
 * ten objects into one bracketed array string. Both formatters are fixed to the given zone, so
 * dates and offsets follow the location rather than the device. finalApiParamter grows in place
 * from the bracket opened in the constructor, so processDateAndTime is meant to be called once per
 * instance.
 */
package com.pa.skycandy.model;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the sunrise/sunset prediction request parameters for the next five days in the location's time zone
 */

public class PredictionTime {

    private final DateFormat dateFormat;
    private final SimpleDateFormat simpleDateFormat;
    private String startDateAndTime;
    private String endDateAndTime;
    private String apiParamterSunset;
    private String apiParamterSunrise;
    private String finalApiParamter;
    private final TimeZone timeZone;
    private static final String TAG = "PredictionTime123";

    @SuppressLint("SimpleDateFormat")
    public PredictionTime(TimeZone tz, UserLocation location) {
        timeZone = tz;
        dateFormat = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(timeZone);
        // SLONGITUDE, SLATITUDE and PREDICTDATETIME are placeholders swapped in with
        // String.replace; longitude goes first in the coords array.
        apiParamterSunrise = "{\"type\":\"sunrise\",\"coords\":[SLONGITUDE,SLATITUDE],\"after\":\"PREDICTDATETIME\"}";
        apiParamterSunset = "{\"type\":\"sunset\",\"coords\":[SLONGITUDE,SLATITUDE],\"after\":\"PREDICTDATETIME\"}";

        apiParamterSunrise = apiParamterSunrise.replace("SLONGITUDE", String.valueOf(location.getLng()));
        apiParamterSunrise = apiParamterSunrise.replace("SLATITUDE", String.valueOf(location.getLat()));
        apiParamterSunset = apiParamterSunset.replace("SLONGITUDE", String.valueOf(location.getLng()));
        apiParamterSunset = apiParamterSunset.replace("SLATITUDE", String.valueOf(location.getLat()));
        finalApiParamter = "[";
    }

    /**
     * Splits a millisecond offset into whole hours and remaining minutes; 19800000 gives 5 hours
     * and 30 minutes, which formats as +05:30.
     */
    private String getTimeOffSet(long offset) {
        StringBuilder sb = new StringBuilder();
        long absOffset;
        if (offset > 0) {
            absOffset = offset;
            int hours = (int) (absOffset / 3600000);
            int minutes = (int) ((absOffset - (hours * 3600000L)) / 60000);
            sb.append("+");
            sb.append(getTwoDigits(hours));
            sb.append(":");
            sb.append(getTwoDigits(minutes));
        } else {
            absOffset = -offset;
            int hours = (int) (absOffset / 3600000);
            int minutes = (int) ((absOffset - (hours * 3600000L)) / 60000);
            sb.append("-");
            sb.append(getTwoDigits(hours));
            sb.append(":");
            sb.append(getTwoDigits(minutes));
        }
        return sb.toString();
    }

    /**
     * Pads to two characters by prefixing a zero below ten, so 7 becomes 07 and 12 stays 12.
     */
    private String getTwoDigits(int decimalVal) {
        if (decimalVal >= 10)
            return String.valueOf(decimalVal);
        else
            return 0 + String.valueOf(decimalVal);
    }

    public String getEndDateAndTime() {
        return endDateAndTime;
    }

    public String getStartDateAndTime() {
        return startDateAndTime;
    }

    public String processDateAndTime() {
        for (int i = 0; i < 5; i++) {
            Calendar calendar;
            // A fresh calendar on each pass starts from now, so day i is today plus i days in the
            // location's zone, and the offset is formatted for that day's instant, which can
            // differ across a daylight saving change.
            calendar = Calendar.getInstance();
            calendar.setTimeZone(timeZone);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            String startDate = simpleDateFormat.format(calendar.getTime());
            String currentTimezoneString = dateFormat.format(calendar.getTime());
            Log.e(TAG, "fetchPrediction:processDateAndTime:" + currentTimezoneString);
            // Sunrise uses a 02:00 local after time and sunset 16:00, each with the zone offset
            // appended; once the loop ends these fields keep only the last day's values.
            startDateAndTime = startDate + "T02:00:00" + currentTimezoneString;
            endDateAndTime = startDate + "T16:00:00" + currentTimezoneString;
            finalApiParamter += apiParamterSunrise.replace("PREDICTDATETIME", getStartDateAndTime());
            finalApiParamter += ",";
            finalApiParamter += apiParamterSunset.replace("PREDICTDATETIME", getEndDateAndTime());
            // Objects are comma separated, and the closing bracket is added only after the fifth
            // day, when i is 4.
            if (i == 4)
                finalApiParamter += "]";
            else
                finalApiParamter += ",";
        }
        return finalApiParamter;
    }
}
