/*
 * Bundles an int score with three describing strings and an int today, all given to the
 * constructor and open to change through plain setters with no range or null checks.
 */
package com.pa.skycandy.model;

/**
 * Holds the score, location, timing and sunrise/sunset type of a notification
 */

public class NotificationValue {
    /**
     * scoreValue and today take any int; nothing here bounds them.
     */
    private int scoreValue;
    private int today;
    /**
     * The location, timing and sunrise/sunset label are held as Strings, not as references to
     * other model objects.
     */
    private String scoreLocation;
    private String scoreTiming;
    private String scoreSunriseSet;

    /**
     * Parameter order differs from the field order: score, location, timing, sunrise/sunset label,
     * then today.
     */
    public NotificationValue(int scoreValue, String scoreLocation, String scoreTiming, String scoreSunriseSet, int today) {
        this.scoreValue = scoreValue;
        this.scoreLocation = scoreLocation;
        this.scoreTiming = scoreTiming;
        this.scoreSunriseSet = scoreSunriseSet;
        this.today = today;
    }

    public String getScoreLocation() {
        return scoreLocation;
    }

    public String getScoreSunriseSet() {
        return scoreSunriseSet;
    }

    public String getScoreTiming() {
        return scoreTiming;
    }

    public int getScoreValue() {
        return scoreValue;
    }

    public int getToday() {
        return today;
    }

    public void setScoreLocation(String scoreLocation) {
        this.scoreLocation = scoreLocation;
    }

    public void setScoreSunriseSet(String scoreSunriseSet) {
        this.scoreSunriseSet = scoreSunriseSet;
    }

    public void setScoreTiming(String scoreTiming) {
        this.scoreTiming = scoreTiming;
    }

    public void setScoreValue(int scoreValue) {
        this.scoreValue = scoreValue;
    }

    public void setToday(int today) {
        this.today = today;
    }
}
