/*
 * Great-circle math on a sphere: distanceKm measures the distance between two points, and
 * destination projects a point along a bearing. Both use the local toRadians and toDegrees
 * helpers.
 */
package app.database;

import com.google.android.gms.maps.model.LatLng;

public abstract class GeoMath {
    public static double distanceKm(LatLng latLng1, LatLng latLng2) {
        double theta = latLng1.longitude - latLng2.longitude;
        // Spherical law of cosines gives the cosine of the central angle between the two points.
        double dist = Math.sin(toRadians(latLng1.latitude)) *
                Math.sin(toRadians(latLng2.latitude)) + Math.cos(toRadians(latLng1.latitude)) *
                Math.cos(toRadians(latLng2.latitude)) * Math.cos(toRadians(theta));
        // Rounding can push the value slightly outside the domain of acos
        dist = Math.max(-1.0, Math.min(1.0, dist));
        dist = Math.acos(dist);
        dist = toDegrees(dist);
        // Each degree of arc is 60 nautical miles, and 1.1515 turns those into statute miles. One
        // degree of latitude gives 69.09 miles, or about 111.2 km after the next step.
        dist = dist * 60 * 1.1515;
        // Distance in km
        dist = dist * 1.609344;
        return dist;
    }

    public static double toDegrees(double rad) {
        return (rad / Math.PI) * 180.0;
    }

    public static LatLng destination(LatLng loc, double azimuth, double distance) {
        double radAz = toRadians(azimuth);
        double R = 6371;    // Radius of earth in KM
        double d = distance / R;

        double lat1 = toRadians(loc.latitude);
        double lon1 = toRadians(loc.longitude);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(radAz));
        double lon2 = lon1 + Math.atan2(Math.sin(radAz) * Math.sin(d) * Math.cos(lat1), Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));

        return new LatLng(toDegrees(lat2), toDegrees(lon2));
    }

    public static double toRadians(double deg) {
        return (deg * Math.PI) / 180.0;
    }
}
