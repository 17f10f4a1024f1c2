package com.pa.skycandy.helpers;

import app.database.TimeZoneLookup;

/**
 * Latitude/longitude to IANA time-zone id, through the one offline lookup in
 * app.database.TimeZoneLookup.
 */
public final class TimezoneMapper {
    private TimezoneMapper() {
    }

    public static String latLngToTimezoneString(double latitude, double longitude) {
        return TimeZoneLookup.getTimeZoneId(latitude, longitude);
    }
}
