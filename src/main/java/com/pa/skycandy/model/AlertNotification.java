/*
 * Carries one location's data for an alert: its id and name, coordinates, time zone, a
 * sunrise-or-sunset label with the two event times as longs, and an int called today. The
 * constructor fills every field at once, and the getters and setters read or replace single fields
 * with no checks.
 */
package com.pa.skycandy.model;

import java.util.TimeZone;

public class AlertNotification {
    private int locid;
    private int today;
    /**
     * Latitude and longitude are boxed Double, so unlike the int and long fields they can hold
     * null, and unboxing a null one throws.
     */
    private Double latitude;
    private Double longitude;
    private String locationName;
    private TimeZone timeZone;
    /**
     * sunriseset is free text; nothing in this class ties it to sunrisetime or sunsettime, and
     * both times are stored whatever the label says.
     */
    private String sunriseset;
    private long sunrisetime;
    private long sunsettime;

    /**
     * Arguments come in a different order from the fields, with the name before the coordinates
     * and today last, so positional callers must follow this signature.
     */
    public AlertNotification(int locid, String locationName,Double latitude, Double longitude, TimeZone timeZone, String sunriseset, long sunrisetime, long sunsettime, int today) {
        this.locid = locid;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        this.sunriseset = sunriseset;
        this.sunrisetime = sunrisetime;
        this.sunsettime = sunsettime;
        this.today=today;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getLocid() {
        return locid;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getSunriseset() {
        return sunriseset;
    }

    public long getSunrisetime() {
        return sunrisetime;
    }

    public long getSunsettime() {
        return sunsettime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLocid(int locid) {
        this.locid = locid;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setSunriseset(String sunriseset) {
        this.sunriseset = sunriseset;
    }

    public void setSunrisetime(long sunrisetime) {
        this.sunrisetime = sunrisetime;
    }

    public void setSunsettime(long sunsettime) {
        this.sunsettime = sunsettime;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
