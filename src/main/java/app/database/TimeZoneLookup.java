package app.database;

import us.dustinj.timezonemap.TimeZone;
import us.dustinj.timezonemap.TimeZoneMap;

/**
 * Offline latitude/longitude to IANA time-zone id lookup (us.dustinj.timezonemap). The world map
 * is loaded once, on first use. getKey is the same id: community records are filed under it.
 * com.pa.skycandy.helpers.TimezoneMapper forwards here.
 */
public final class TimeZoneLookup {
    private static TimeZoneMap map;

    private TimeZoneLookup() {
    }

    private static synchronized TimeZoneMap getMap() {
        if (map == null) {
            map = TimeZoneMap.forEverywhere();
        }
        return map;
    }

    /** The IANA id of the zone holding the point, or null if no zone holds it. */
    public static String getTimeZoneId(double latitude, double longitude) {
        TimeZone zone = getMap().getOverlappingTimeZone(latitude, longitude);
        return zone == null ? null : zone.getZoneId();
    }

    public static String getKey(double latitude, double longitude) {
        return getTimeZoneId(latitude, longitude);
    }
}
