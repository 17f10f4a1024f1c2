/*
 * Holds sun data for one named location and date: sunrise and sunset as longs, day length as an
 * int, and the location's time zone. Name, coordinates and time zone have getters only, although
 * every field is public. Date, sunrise, sunset and day length can also be changed through setters.
 */
package app.model;

import java.util.TimeZone;

public class LocationSunTimes {
    public String name;
    /**
     * Boxed Double, so latitude and longitude may be null, and their getters then return null.
     */
    public Double latitude;
    public Double longitude;
    public TimeZone timeZone;
    public String date;
    public long sunrise;
    public long sunset;
    public int dayLength;

    /**
     * Stores every argument as given, without null or range checks.
     */
    public LocationSunTimes(String name, Double latitude, Double longitude, TimeZone timeZone, String date, long sunrise, long sunset, int dayLength) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        this.date = date;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.dayLength=dayLength;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getDate() {
        return date;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public int getDayLength() {
        return dayLength;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSunrise(long sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(long sunset) {
        this.sunset = sunset;
    }

    public void setDayLength(int dayLength) {
        this.dayLength = dayLength;
    }
}
