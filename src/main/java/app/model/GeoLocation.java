/*
 * Mutable holder for a place's name, address, latitude, longitude and a timestamp, with plain
 * accessors and no validation. SunPredictionUrlBuilder reads its coordinates, and PredictionItem
 * can hold one.
 */
package app.model;

public class GeoLocation {

    /**
     * No unit or epoch is fixed here; whatever the caller sets is returned unchanged.
     */
    public long timestamp;
    public String name;
    public double longitude;
    public double latitude;
    public String address;


    public long getTimestamp() {
        return timestamp;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
