/*
 * Holds a latitude and longitude pair as BigDecimal values, built from doubles or from decimal
 * strings.
 */
package com.pa.skycandy.sun_position;

import java.math.BigDecimal;

public class Location {

    private BigDecimal latitude;
    private BigDecimal longitude;

    // - constructors ------------------------------------------------------------------------------

    public Location(double latitude, double longitude) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes a long decimal
        // expansion rather than 0.1.
        this.latitude = new BigDecimal(latitude);
        this.longitude = new BigDecimal(longitude);
    }

    public Location(String latitude, String longitude) {
        // Accepts a comma as the decimal separator: "52,5" becomes "52.5" before parsing. An
        // unparsable string throws NumberFormatException.
        String lat = latitude.replace(',', '.');
        this.latitude = new BigDecimal(lat);
        String lon = longitude.replace(',', '.');
        this.longitude = new BigDecimal(lon);
    }

    // - public methods ----------------------------------------------------------------------------

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = new BigDecimal(latitude);
        this.longitude = new BigDecimal(longitude);
    }

    public void setLocation(String latitude, String longitude) {
        // No comma replacement happens here, unlike in the String constructor, so "52,5" throws
        // NumberFormatException.
        this.latitude = new BigDecimal(latitude);
        this.longitude = new BigDecimal(longitude);
    }

}
