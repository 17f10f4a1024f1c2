/*
 * Receives a day's event times from JSON through Gson, each kept as text, plus fields for golden
 * hour, blue hour, a difficult-time span, day and night minutes and hintDev that have no explicit
 * JSON key and are open to setters. The class does no parsing or arithmetic of its own; every
 * getter returns what was read or set.
 */
package com.pa.skycandy.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the sunrise, sunset and twilight times of a day along with derived values
 */

public class SunRiseSetTimes {

    private String golden_hour_start;
    private String golden_hour_end;
    /**
     * Each annotation names the same key as its field, so renaming a field keeps the binding as
     * long as the annotation stays.
     */
    @SerializedName("astronomical_twilight_end")
    private String astronomical_twilight_end;
    @SerializedName("nautical_twilight_end")
    private String nautical_twilight_end;
    @SerializedName("civil_twilight_end")
    private String civil_twilight_end;
    @SerializedName("sunset")
    private String sunset;
    @SerializedName("solar_noon")
    private String solar_noon;
    @SerializedName("sunrise")
    private String sunrise;
    @SerializedName("civil_twilight_begin")
    private String civil_twilight_begin;
    @SerializedName("nautical_twilight_begin")
    private String nautical_twilight_begin;
    @SerializedName("astronomical_twilight_begin")
    private String astronomical_twilight_begin;
    /**
     * day_length is read as a long count, unlike the event times, which stay as strings.
     */
    @SerializedName("day_length")
    private long day_length;
    /**
     * The difficult-time bounds are Strings like the event times, while the day and night minutes
     * are ints.
     */
    private String difficultTimeStart;
    private String difficultTimeEnd;
    /**
     * nightMinutes and dayMinutes hold whatever is set; nothing here ties them to day_length or to
     * each other.
     */
    private int nightMinutes;
    private int dayMinutes;
    private String hintDev;
    private String blue_hour_start;
    private String blue_hour_end;

    /**
     * Getters hand back the stored text as is; no time zone or format conversion happens in this
     * class.
     */
    public String getAstronomical_twilight_begin() {
        return astronomical_twilight_begin;
    }

    public String getAstronomical_twilight_end() {
        return astronomical_twilight_end;
    }

    public String getBlue_hour_end() {
        return blue_hour_end;
    }

    public String getBlue_hour_start() {
        return blue_hour_start;
    }

    public String getCivil_twilight_begin() {
        return civil_twilight_begin;
    }

    public String getCivil_twilight_end() {
        return civil_twilight_end;
    }

    public int getDayMinutes() {
        return dayMinutes;
    }

    public long getDay_length() {
        return day_length;
    }

    public String getDifficultTimeEnd() {
        return difficultTimeEnd;
    }

    public String getDifficultTimeStart() {
        return difficultTimeStart;
    }

    public String getGolden_hour_end() {
        return golden_hour_end;
    }

    public String getGolden_hour_start() {
        return golden_hour_start;
    }

    public String getHintDev() {
        return hintDev;
    }

    public String getNautical_twilight_begin() {
        return nautical_twilight_begin;
    }

    public String getNautical_twilight_end() {
        return nautical_twilight_end;
    }

    public int getNightMinutes() {
        return nightMinutes;
    }

    public String getSolar_noon() {
        return solar_noon;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    /**
     * Setters overwrite any value Gson read, so a value set later replaces the parsed one.
     */
    public void setAstronomical_twilight_begin(String astronomical_twilight_begin) {
        this.astronomical_twilight_begin = astronomical_twilight_begin;
    }

    public void setAstronomical_twilight_end(String astronomical_twilight_end) {
        this.astronomical_twilight_end = astronomical_twilight_end;
    }

    public void setBlue_hour_end(String blue_hour_end) {
        this.blue_hour_end = blue_hour_end;
    }

    public void setBlue_hour_start(String blue_hour_start) {
        this.blue_hour_start = blue_hour_start;
    }

    public void setCivil_twilight_begin(String civil_twilight_begin) {
        this.civil_twilight_begin = civil_twilight_begin;
    }

    public void setCivil_twilight_end(String civil_twilight_end) {
        this.civil_twilight_end = civil_twilight_end;
    }

    public void setDayMinutes(int dayMinutes) {
        this.dayMinutes = dayMinutes;
    }

    public void setDay_length(long day_length) {
        this.day_length = day_length;
    }

    public void setDifficultTimeEnd(String difficultTimeEnd) {
        this.difficultTimeEnd = difficultTimeEnd;
    }

    public void setDifficultTimeStart(String difficultTimeStart) {
        this.difficultTimeStart = difficultTimeStart;
    }

    public void setGolden_hour_end(String golden_hour_end) {
        this.golden_hour_end = golden_hour_end;
    }

    public void setGolden_hour_start(String golden_hour_start) {
        this.golden_hour_start = golden_hour_start;
    }

    public void setHintDev(String hintDev) {
        this.hintDev = hintDev;
    }

    public void setNautical_twilight_begin(String nautical_twilight_begin) {
        this.nautical_twilight_begin = nautical_twilight_begin;
    }

    public void setNautical_twilight_end(String nautical_twilight_end) {
        this.nautical_twilight_end = nautical_twilight_end;
    }

    public void setNightMinutes(int nightMinutes) {
        this.nightMinutes = nightMinutes;
    }

    public void setSolar_noon(String solar_noon) {
        this.solar_noon = solar_noon;
    }

    /**
     * The sunrise and sunset setters accept any text, including null.
     */
    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }
}
