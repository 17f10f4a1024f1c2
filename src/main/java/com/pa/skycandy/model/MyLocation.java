/*
 * Describes one saved location as a mutable bean: an int id, a long timestamp, coordinates and
 * time zone kept as strings, a display name next to a second name in mActualName, and six int
 * fields for selection, alert, notification, prediction, GPS and ordering state. It has only a
 * no-argument constructor, so every value arrives through the setters.
 */
package com.pa.skycandy.model;

public class MyLocation {
    private int mLocationId;
    private long mTimeStamp;
    /**
     * Longitude, latitude and the time zone are Strings, so each reader has to parse or convert
     * them; nothing here checks their format.
     */
    private String mLongitude;
    private String mActualName;
    private String mLocationName;
    private String mLatitude;
    private String mTimeZone;
    /**
     * These flags are plain ints rather than booleans; the class gives no meaning to particular
     * values and accepts any int.
     */
    private int mKeySelected;
    private int mKeyAlerted;
    private int mIsNotificationSelected;
    private int mIsPredictionsSelected;
    private int mGps;
    /**
     * mOrder is an int with no uniqueness or range rule enforced here.
     */
    private int mOrder;


    /**
     * Starts with the id, flags, mOrder and timestamp at 0 and every String null.
     */
    public MyLocation() {
    }

    public int getmLocationId() {
        return mLocationId;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public String getmLongitude() {
        return mLongitude;
    }

    public String getmLocationName() {
        return mLocationName;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public int getmKeySelected() {
        return mKeySelected;
    }

    public int getmKeyAlerted() {
        return mKeyAlerted;
    }

    public int getmIsNotificationSelected() {
        return mIsNotificationSelected;
    }

    public int getmIsPredictionsSelected() {
        return mIsPredictionsSelected;
    }

    public String getmActualName() {
        return mActualName;
    }

    public String getmTimeZone() {
        return mTimeZone;
    }

    public int getmGps() {
        return mGps;
    }

    public int getmOrder() {
        return mOrder;
    }

    public void setmLocationId(int mLocationId) {
        this.mLocationId = mLocationId;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setmLocationName(String mLocationName) {
        this.mLocationName = mLocationName;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setmKeySelected(int mKeySelected) {
        this.mKeySelected = mKeySelected;
    }

    public void setmKeyAlerted(int mKeyAlerted) {
        this.mKeyAlerted = mKeyAlerted;
    }

    public void setmIsNotificationSelected(int mIsNotificationSelected) {
        this.mIsNotificationSelected = mIsNotificationSelected;
    }

    public void setmIsPredictionsSelected(int mIsPredictionsSelected) {
        this.mIsPredictionsSelected = mIsPredictionsSelected;
    }

    public void setmActualName(String mActualName) {
        this.mActualName = mActualName;
    }

    public void setmTimeZone(String mTimeZone) {
        this.mTimeZone = mTimeZone;
    }

    public void setmGps(int mGps) {
        this.mGps = mGps;
    }

    public void setmOrder(int mOrder) {
        this.mOrder = mOrder;
    }
}
