/*
 * Finds the sun's azimuth for a place and moment, and offers static great-circle helpers for the
 * distance between two points and for the point reached along a bearing. getAzimuth chains the
 * private steps: days since the epoch, mean longitude and anomaly, ecliptic longitude and
 * obliquity, right ascension and declination, then sidereal time, hour angle and azimuth. Each
 * time step reads the Calendar's instant through a UTC copy, so the Calendar's own zone does not
 * change the result.
 */
package com.pa.skycandy.helpers;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.TimeZone;

//to find the azimuth for a location
public class AzimuthHelper {

    //approximate radius of earth for mean sea level in km
    private static final double EARTH_RADIUS = 6371.0;

    public static double calcDistanceBetweenPoints(LatLng location1, LatLng location2) {


        double theta = location1.longitude - location2.longitude;

        double dist = Math.sin(radians(location1.latitude)) * Math.sin(radians(location2.latitude))
                + Math.cos(radians(location1.latitude)) * Math.cos(radians(location2.latitude)) * Math.cos(radians(theta));

        // Spherical law of cosines; the clamp stops rounding from pushing the cosine just past ±1
        // for identical or opposite points, where acos would give NaN.
        dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));

        dist = degrees(dist);

        // Arc degrees times 60 gives nautical miles, times 1.1515 statute miles, times 1.609344
        // kilometres, so one degree of arc is about 111.19 km.
        dist = dist * 60 * 1.1515 * 1.609344;

        return (dist);
    }


    //need the number of days since Jan 1, 2000 12h UT
    private double calcTime(final Calendar date) {
        final Calendar ut = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        ut.setTimeInMillis(date.getTimeInMillis());

        final int year = ut.get(Calendar.YEAR);
        final int dayOfYear = ut.get(Calendar.DAY_OF_YEAR);

        final int yearsSince1949 = year - 1949;

        // yearsSince1949 / 4 is integer division that counts the leap days since 1949, and
        // subtracting 51545.0 below makes the epoch the zero point.
        final double dateNum = yearsSince1949 * 365 + 32916.5f + yearsSince1949 / 4 + dayOfYear;

        final double ut2 = getHours(date);

        // The time of day enters as a fraction of a day, so 18:00 UTC adds 0.75.
        return ut2 / 24.0 + dateNum - 51545.0;
    }


    //radians to degrees
    public static double degrees(double radians) {     // rad to deg
        return radians / Math.PI * 180.0;
    }

    private double eclipticLongitudeRadians(double meanLongitudeDegrees, double meanAnomalyRadians) {
        double eclipticLongitudeDegrees = meanLongitudeDegrees + 1.915 * Math.sin(meanAnomalyRadians) + 0.02 * Math.sin(2 * meanAnomalyRadians);
        // Adds the equation of centre; Java's % keeps the sign, so days before the epoch give
        // negative angles, which sin and cos accept.
        return radians((eclipticLongitudeDegrees) % 360);
    }

    private double eclipticObliquityRadians(double d) {
        double eclipticObliquityDegrees = 23.439 - 0.0000004 * d;
        return radians(eclipticObliquityDegrees);

    }

    private double elevationRadians(double latitude, double declination, double hourAngle) {
        return (Math.asin(Math.sin(latitude) * Math.sin(declination) + Math.cos(declination) * Math.cos(latitude) * Math.cos(hourAngle)));
    }


    //finds the distance and angle from present location
    public static LatLng getDistanceLocation(LatLng location, double bearing, double distanceInKms) {
        // Inputs are in degrees; the trig below works in radians and the result is converted back.
        bearing = radians(bearing);

        // 111.19 km over 6371 is about 0.01745 rad, one degree, so bearing 0 from the equator
        // lands at latitude 1.
        double angularDistance = distanceInKms / EARTH_RADIUS;

        double lat1 = radians(location.latitude);
        double lon1 = radians(location.longitude);


        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angularDistance) +
                Math.cos(lat1) * Math.sin(angularDistance) * Math.cos(bearing));

        double lon2 = lon1 + Math.atan2(Math.sin(bearing) * Math.sin(angularDistance) * Math.cos(lat1), Math.cos(angularDistance) - Math.sin(lat1) * Math.sin(lat2));

        return new LatLng(degrees(lat2), degrees(lon2));
    }


    private double getHours(final Calendar date) {
        final Calendar ut = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        ut.setTimeInMillis(date.getTimeInMillis());

        final int hour = ut.get(Calendar.HOUR_OF_DAY);
        final int minute = ut.get(Calendar.MINUTE);
        final int second = ut.get(Calendar.SECOND);
        // 13:30:00 gives 13.5; the divisions run in float.
        return hour + (minute / 60.0f) + (second / (60.0f * 60.0f));
    }

    //greenwich mean sidereal time
    private double greenwichMeanSiderealTimeHours(double daysSince2000, double hours) {
        // Grows by a fixed amount per day since the epoch, adds the UT hours and wraps into 24
        // hours.
        return (6.6973748207092285 + daysSince2000 * 0.06570982187986374 + hours) % 24;
    }

    private double hourAngleRadians(double localMeanSiderealTimeRadians, double rightAscensionRadians) {
        // Wraps LMST minus RA into [-π, π): a difference of 3π/2 becomes 5π/2 % 2π = π/2, then
        // plus 2π, % 2π and minus π gives -π/2; the second modulo keeps negative differences in
        // range too.
        return ((((localMeanSiderealTimeRadians - rightAscensionRadians + Math.PI) % (2 * Math.PI)) + 2 * Math.PI) % (2 * Math.PI)) - Math.PI;
    }

    //local mean sidereal time
    private double localMeanSiderealTimeRadians(double greenwichMeanSiderealTimeHours, double longitude) {
        // Longitude over 15 gives hours east of Greenwich; the wrapped hour sum times 15 turns
        // back into degrees.
        return radians((((greenwichMeanSiderealTimeHours + longitude / 15) % 24) * 15));
    }

    private double meanAnomalyRadians(double days) {
        return radians((357.528 + days * 0.98560030000) % 360);
    }

    private double meanLongitudeDegrees(double days) {
        return (280.4600000 + days * 0.98564740000) % 360;
    }

    //degrees to radians
    public static double radians(double degrees) {     // deg to rad
        return degrees * Math.PI / 180.0;
    }

    private double rightAscensionRadians(double eclipticObliquityRadians, double eclipticLongitudeRadians) {
        final double a = Math.cos(eclipticObliquityRadians) * Math.sin(eclipticLongitudeRadians);
        final double b = Math.cos(eclipticLongitudeRadians);
        // atan only covers (-π/2, π/2), so the signs of a and b pick the quadrant and the result
        // lands in [0, 2π); when b is 0, a / b is infinite and atan gives ±π/2.
        final double ra = Math.atan(a / b);

        double angle = ra;
        if (b < 0) {
            // 0 .. pi range
            angle = ra + Math.PI;
        } else if (b >= 0 && a < 0) {
            // 3*pi/2 .. 2pi range
            angle = ra + 2 * Math.PI;
        }

        return angle;
    }

    private double declinationRadians(double eclipticObliquityRadians, double eclipticLongitudeRadians) {
        return Math.asin(Math.sin(eclipticObliquityRadians) * Math.sin(eclipticLongitudeRadians));
    }

    private double solarAzimuthRadians(double latitude, double declination, double hourAngle) {
        double zenith = Math.acos((Math.sin(latitude) * Math.sin(declination)) + (Math.cos(latitude) * Math.cos(declination) * Math.cos(hourAngle)));
        double solarAzimuthRadians;
        double tmp;
        solarAzimuthRadians = Math.acos(((Math.sin(latitude) * Math.cos(zenith)) - Math.sin(declination)) / (Math.cos(latitude) * Math.sin(zenith)));
        // A positive hour angle adds π to the acos result, otherwise 3π minus it is wrapped by 2π;
        // an acos of π/2 yields 3π/2 in the first case and π/2 in the second.
        if (hourAngle > 0) {
            tmp = Math.PI + solarAzimuthRadians;
        } else {
            tmp = (3 * Math.PI - solarAzimuthRadians) % (Math.PI * 2);
        }

        return tmp;
    }

    /**
     * Instance method, so a helper object is needed; each step feeds the next, and the result is
     * degrees between 0 and 360.
     */
    public double getAzimuth(LatLng location, Calendar date) {

        //dont need for this
        final int month = date.get(Calendar.MONTH); // 0 is jan, 11 december
        final int day = date.get(Calendar.DAY_OF_MONTH);
        final int maxDayOfCurrentMonth = date.getActualMaximum(Calendar.DAY_OF_MONTH);

        double days = calcTime(date);


        final double meanLongitudeDegrees = meanLongitudeDegrees(days);
        final double meanAnomalyRadians = meanAnomalyRadians(days);
        final double eclipticLongitudeRadians = eclipticLongitudeRadians(meanLongitudeDegrees, meanAnomalyRadians);
        final double eclipticObliquityRadians = eclipticObliquityRadians(days);
        final double rightAscensionRadians = rightAscensionRadians(eclipticObliquityRadians, eclipticLongitudeRadians);
        final double declinationRadians = declinationRadians(eclipticObliquityRadians, eclipticLongitudeRadians);
        final double hours = getHours(date);
        final double greenwichMeanSiderealTimeHours = greenwichMeanSiderealTimeHours(days, hours);

        final double localMeanSiderealTimeRadians = localMeanSiderealTimeRadians(greenwichMeanSiderealTimeHours, location.longitude);
        final double hourAngleRadians = hourAngleRadians(localMeanSiderealTimeRadians, rightAscensionRadians);
        final double latitudeRadians = radians(location.latitude);
        final double elevationRadians = elevationRadians(latitudeRadians, declinationRadians, hourAngleRadians);
        double solarAzimuthRadians = solarAzimuthRadians(latitudeRadians, declinationRadians, hourAngleRadians);

        final double elevationDegrees = degrees(elevationRadians);
        final double solarAzimuthDegrees = degrees(solarAzimuthRadians);

        return solarAzimuthDegrees;
    }

}
