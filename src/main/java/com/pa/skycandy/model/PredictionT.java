/*
 * Pairs a UserLocation with sunrise and sunset quality percentages, a day offset and two validity
 * strings, and stamps the creation time when the full constructor runs. getBackgroundDrawable
 * turns either percentage into one of eleven drawable resource ids in steps of ten.
 */
package com.pa.skycandy.model;

import com.pa.skycandy.R;

import java.util.Date;

/**
 * Prediction data related to a location
 */

public class PredictionT {

    private UserLocation location;
    private int daysFromToday;
    /**
     * createdAt is set to the current time only by the full constructor; the no-argument one
     * leaves it null until setCreatedAt.
     */
    private Date createdAt;
    private double sunriseQualityPercent;
    private double sunsetQualityPercent;
    private String validAtSunrise;
    private String validAtSunset;


    /**
     * Leaves location, createdAt and both validity strings null, and the numbers at 0.
     */
    public PredictionT() {
    }

    /**
     * The sunrise and sunset percentages come before daysFromToday, and the two validity strings
     * are last.
     */
    public PredictionT(UserLocation location, double sunriseQualityPercent, double sunsetQualityPercent, int daysFromToday, String validAtSunrise,String validAtSunset) {
        this.location = location;
        this.sunriseQualityPercent = sunriseQualityPercent;
        this.sunsetQualityPercent = sunsetQualityPercent;
        this.daysFromToday = daysFromToday;
        this.validAtSunrise = validAtSunrise;
        this.validAtSunset = validAtSunset;
        createdAt = new Date();
    }

    /**
     * Tests thresholds from low to high and returns at the first bucket the value falls under; for
     * example 45.0 fails every test up to < 40 and passes < 50, giving prediction_background_50,
     * while any negative value gives the _0 drawable and 90 or more, including values above 100,
     * gives the _100 one.
     */
    public int getBackgroundDrawable(double percent) {
        if (percent < 0) {
            return R.drawable.prediction_background_0;
        }
        if (percent < 10) {
            return R.drawable.prediction_background_10;
        }
        if (percent < 20) {
            return R.drawable.prediction_background_20;
        }
        if (percent < 30) {
            return R.drawable.prediction_background_30;
        }
        if (percent < 40) {
            return R.drawable.prediction_background_40;
        }
        if (percent < 50) {
            return R.drawable.prediction_background_50;
        }
        if (percent < 60) {
            return R.drawable.prediction_background_60;
        }
        if (percent < 70) {
            return R.drawable.prediction_background_70;
        }
        if (percent < 80) {
            return R.drawable.prediction_background_80;
        }
        if (percent < 90) {
            return R.drawable.prediction_background_90;
        }
        return R.drawable.prediction_background_100;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getDaysFromToday() {
        return daysFromToday;
    }

    public UserLocation getLocation() {
        return location;
    }

    public double getSunrisequalityPercent() {
        return sunriseQualityPercent;
    }

    public double getSunsetqualityPercent() {
        return sunsetQualityPercent;
    }

    /**
     * The validity strings are returned as stored; no date parsing happens here.
     */
    public String getValidAtSunrise() {
        return validAtSunrise;
    }
    public String getValidAtSunset() {
        return validAtSunset;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDaysFromToday(int daysFromToday) {
        this.daysFromToday = daysFromToday;
    }

    public void setLocation(UserLocation location) {
        this.location = location;
    }

    public void setSunrisequalityPercent(double sunriseQualityPercent) {
        this.sunriseQualityPercent = sunriseQualityPercent;
    }

    public void setSunsetqualityPercent(double sunsetQualityPercent) {
        this.sunsetQualityPercent = sunsetQualityPercent;
    }

    public void setValidAtSunrise(String validAtSunrise) {
        this.validAtSunrise = validAtSunrise;
    }

    public void setValidAtSunset(String validAtSunset) {
        this.validAtSunset = validAtSunset;
    }
}
