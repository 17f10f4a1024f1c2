/*
 * Computes one day's sun phase times on the device from the stored latitude, longitude, time zone
 * ID and date string, with no network data. getAllSunTimes parses the date and asks
 * SunriseSunsetCalculator for official and astronomical sunrise and sunset, then formats them in
 * the zone. It derives the blue and golden hour bounds from the formatted official times and takes
 * solar noon from SunCalc. Everything is returned in one SunRiseSetTimes, or null when the date
 * does not parse.
 */
package com.pa.skycandy.helpers;

import app.database.Utilities;
import com.pa.skycandy.model.SunRiseSetTimes;
import com.pa.skycandy.sun_position.Location;
import com.pa.skycandy.sun_position.SunCalc;
import com.pa.skycandy.sunrise_sunset_times.SunriseSunsetCalculator;

import java.util.Calendar;
import java.util.TimeZone;

public class SunrisesetCalcHelper {
    private final double latitude;
    private final double longitude;
    private final String timeZone;
    private final String TAG = "SunrisesetCalcHelper123";
    /**
     * Parsed together with timeZone by Utilities.parseDate; a value that yields null there makes
     * getAllSunTimes return null before any calculation.
     */
    private final String formattedDate;

    public SunrisesetCalcHelper(double latitude,double longitude,String timezone,String formattedDate) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timezone;
        this.formattedDate = formattedDate;
    }


    public SunRiseSetTimes getAllSunTimes(){
        Calendar calendarDateTime = Utilities.parseDate(formattedDate,timeZone);
        SunRiseSetTimes tempSunRiseSetTime = null;
        if (calendarDateTime == null) {
            return null;
        }
        // Every formatTime and conversion call below receives the same zone ID the calculator is
        // built with.
        SunriseSunsetCalculator sunriseSunsetCalculator = new SunriseSunsetCalculator(new Location(latitude, longitude), timeZone);

        long official_sunrise = sunriseSunsetCalculator.getOfficialSunriseCalendarForDate(calendarDateTime).getTimeInMillis();
        long official_sunset = sunriseSunsetCalculator.getOfficialSunsetCalendarForDate(calendarDateTime).getTimeInMillis();
        long astronomical_sunset = sunriseSunsetCalculator.getAstronomicalSunsetCalendarForDate(calendarDateTime).getTimeInMillis();

        // One Calendar is reused: it holds official sunset until that is formatted, then is reset
        // to astronomical sunset, so the official-sunset formatTime call must stay before the
        // setTimeInMillis that follows it.
        Calendar dateOfficialSunset = Calendar.getInstance();
        dateOfficialSunset.setTimeInMillis(official_sunset);

        TimeZone tz = TimeZone.getTimeZone(timeZone);

        String astronomical_sunrise = Utilities.formatTime(timeZone, sunriseSunsetCalculator.getAstronomicalSunriseCalendarForDate(calendarDateTime));
        String official_sunrise_ = Utilities.formatTime(timeZone, sunriseSunsetCalculator.getOfficialSunriseCalendarForDate(calendarDateTime));
        String official_sunset_ = Utilities.formatTime(timeZone, dateOfficialSunset);
        dateOfficialSunset.setTimeInMillis(astronomical_sunset);
        String astronomical_sunset_ = Utilities.formatTime(timeZone, dateOfficialSunset);

        // Blue and golden hour bounds come from the formatted official sunrise and sunset strings,
        // not from the millisecond values, using offset pairs (0, -30) and (1, 0) from sunrise and
        // (-1, 0) and (0, 30) from sunset.
        String blue_hour_start = Utilities.convertTimeToLocalTime(official_sunrise_,0,-30,tz);
        String golden_hour_end_ = Utilities.convertTimeToLocalTime(official_sunrise_,1,0,tz);
        String golden_hour_start = Utilities.convertTimeToLocalTime(official_sunset_,-1,0,tz);
        String blue_hour_end_ = Utilities.convertTimeToLocalTime(official_sunset_,0,30,tz);

        tempSunRiseSetTime = new SunRiseSetTimes();
        tempSunRiseSetTime.setAstronomical_twilight_begin(astronomical_sunrise);
        tempSunRiseSetTime.setBlue_hour_start(blue_hour_start);
        tempSunRiseSetTime.setGolden_hour_end(golden_hour_end_);
        tempSunRiseSetTime.setGolden_hour_start(golden_hour_start);
        tempSunRiseSetTime.setBlue_hour_end(blue_hour_end_);
        tempSunRiseSetTime.setAstronomical_twilight_end(astronomical_sunset_);


        try{
            // These lengths are seconds, not minutes, out of 86400 per day. For example, sunrise
            // at 06:00 and sunset at 18:00 give 43200 for day and 43200 for night.
            int dayLength = (int) (official_sunset/1000 - official_sunrise/1000);
            int night_length = 86400 - dayLength;
            tempSunRiseSetTime.setNightMinutes(night_length);
            tempSunRiseSetTime.setDayMinutes(dayLength);
        }catch (Exception e){
            tempSunRiseSetTime.setNightMinutes(0);
            tempSunRiseSetTime.setDayMinutes(0);
        }



        // Solar noon comes from SunCalc rather than the calculator, using the parsed date's
        // instant and the same coordinates.
        SunCalc sunCalc = new SunCalc();
        SunCalc.SunRiseSet sunRiseSet = sunCalc.sunRiseAndSet(calendarDateTime.getTimeInMillis(), latitude,longitude);

        Calendar dateNoon = Calendar.getInstance();
        dateNoon.setTimeInMillis(sunRiseSet.noon);
        String solar_noon_ = Utilities.formatTime(timeZone, dateNoon);

        // The difficult-time window is derived from the formatted noon string with offsets (-2, 0)
        // and (2, 0), mirroring how the sunrise and sunset bounds above are built.
        tempSunRiseSetTime.setDifficultTimeStart(Utilities.convertTimeToLocalTime(solar_noon_,-2,0,tz));
        tempSunRiseSetTime.setDifficultTimeEnd(Utilities.convertTimeToLocalTime(solar_noon_,2,0,tz));

        tempSunRiseSetTime.setSolar_noon(solar_noon_);
        tempSunRiseSetTime.setSunrise(official_sunrise_);
        tempSunRiseSetTime.setSunset(official_sunset_);
        return tempSunRiseSetTime;
    }

}
