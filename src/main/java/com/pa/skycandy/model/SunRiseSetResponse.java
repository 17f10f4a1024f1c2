/*
 * Keeps a date, a location name, coordinates and the raw API response text, all set together in
 * the constructor and replaceable through setters.
 */
package com.pa.skycandy.model;

/**
 * Holds a sunrise/sunset API response for a location and date
 */

public class SunRiseSetResponse {

    /**
     * The date is a String; nothing here fixes its format.
     */
    private String date;
    private Double longitude;
    private Double latitude;
    /**
     * apiResponse stays as raw text; callers parse it themselves.
     */
    private String apiResponse;
    private String locationName;

    /**
     * Order is date, name, latitude, longitude, then the response; the coordinates are boxed and
     * may be null.
     */
    public SunRiseSetResponse(String date, String locationName, Double latitude, Double longitude, String apiResponse) {
        this.date = date;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.apiResponse = apiResponse;
    }

    public String getApiResponse() {
        return apiResponse;
    }

    public String getDate() {
        return date;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setApiResponse(String apiResponse) {
        this.apiResponse = apiResponse;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
