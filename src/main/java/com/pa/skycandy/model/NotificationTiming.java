/*
 * Stores the same three values as NotificationTime, a name and a time as strings plus an int id,
 * with the same constructor order and the same getters and setters.
 */
package com.pa.skycandy.model;

/**
 * Model class for a notification timing
 */

public class NotificationTiming {
    private String notificationName;
    /**
     * notificationTime is kept as raw text and never validated or parsed in this class.
     */
    private String notificationTime;
    private int notificationId;

    /**
     * Takes name, time and id in that order and stores each unchanged.
     */
    public NotificationTiming(String notificationName, String notificationTime, int notificationId) {
        this.notificationName = notificationName;
        this.notificationTime = notificationTime;
        this.notificationId = notificationId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }
}
