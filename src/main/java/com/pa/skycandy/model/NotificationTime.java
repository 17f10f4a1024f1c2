/*
 * Pairs a notification name and its time, both as strings, with an int id; all three are set
 * together in the constructor and may be replaced by setters.
 */
package com.pa.skycandy.model;

public class NotificationTime {
    private String notificationName;
    /**
     * The time is free-form text; no format is parsed or checked.
     */
    private String notificationTime;
    private int notificationId;

    /**
     * Argument order is name, time, then id.
     */
    public NotificationTime(String notificationName, String notificationTime, int notificationId) {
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
