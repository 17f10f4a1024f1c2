package com.pa.skycandy.model;

/**
 * A saved location as the prediction code passes it around: row id, name, coordinates and the
 * IANA time-zone id. Plain bean; Gson stores it inside PredictionT.
 */
public class UserLocation {
    private long id;
    private String name;
    private double lat;
    private double lng;
    private String timeZone;

    public UserLocation() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
