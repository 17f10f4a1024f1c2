package com.pa.skycandy.sunrise_sunset_times;

import com.pa.skycandy.sun_position.Location;

import java.util.Calendar;

/**
 * Official and astronomical sunrise/sunset of a day for a location and a time zone id, computed by
 * the com.luckycatlabs SunriseSunsetCalculator (Maven Central) with the app's Location.
 */
public class SunriseSunsetCalculator {
    private final com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator calculator;

    public SunriseSunsetCalculator(Location location, String timeZoneIdentifier) {
        calculator = new com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator(
                new com.luckycatlabs.sunrisesunset.dto.Location(
                        location.getLatitude().doubleValue(), location.getLongitude().doubleValue()),
                timeZoneIdentifier);
    }

    public Calendar getOfficialSunriseCalendarForDate(Calendar date) {
        return calculator.getOfficialSunriseCalendarForDate(date);
    }

    public Calendar getOfficialSunsetCalendarForDate(Calendar date) {
        return calculator.getOfficialSunsetCalendarForDate(date);
    }

    public Calendar getAstronomicalSunriseCalendarForDate(Calendar date) {
        return calculator.getAstronomicalSunriseCalendarForDate(date);
    }

    public Calendar getAstronomicalSunsetCalendarForDate(Calendar date) {
        return calculator.getAstronomicalSunsetCalendarForDate(date);
    }
}
