/*
 * Computes sun and moon positions, sunrise, sunset, solar noon and nadir, moonrise and moonset,
 * and the moon's phase from epoch-millisecond times and latitude and longitude in degrees. Each
 * public entry point turns the time into days since the J2000 epoch and the longitude into a
 * west-positive angle in radians. From there it derives ecliptic coordinates, then declination and
 * right ascension, then a local hour angle from sidereal time. Results come back in small holder
 * classes, where a rise or set of 0 means no crossing was found. Instances hold no state, so calls
 * may come in any order.
 */
package com.pa.skycandy.sun_position;

import static java.lang.Math.PI;
import static java.lang.Math.acos;
import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.tan;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.TimeZone;

public class SunCalc {

    /**
     * Factor that converts degrees to radians (π/180); the obliquity is already stored in radians.
     */
    public static final double RAD = 0.017453292519943295;
    public final static double OBLIQUITY_OF_EARTH = 0.40909994067971484;
    private static final double J0 = 0.0009;
    /**
     * Julian date of the J2000 epoch; J0 is a fractional-day correction used when locating the
     * transit cycle.
     */
    private static final double J2000 = 2451545;

    // - Time ---------------------------------------------------------------

    private double daysSinceJan12000(long time) {
        return toJulian(time) - J2000;
    }

    private long fromJulian(double julian) {
        // Inverse of toJulian: removes the Unix epoch's Julian date of 2440587.5 and scales days
        // to milliseconds. A NaN input casts to 0, which is how a missing sunset ends up as 0.
        return (long) ((julian + 0.5 - 2440588) * 86400 * 1000);
    }

    private long hoursLater(long time, double hours) {
        // Hours may be fractional: 1.5 adds 5,400,000 ms.
        return (long) ((time / 1000.0 + hours * 3600) * 1000);
    }

    private double julianCycle(double days, double lw) {
        // Rounds to the nearest whole cycle; lw/(2π) turns the west longitude into a fraction of a
        // day.
        return Math.round(days - J0 - lw / (2 * Math.PI));
    }

    private double siderealTime(double days, double lw) {
        // Earth turns 360.9856235 degrees per day; subtracting lw gives the local sidereal angle
        // used for hour angles.
        return (280.16 + 360.9856235 * days) * RAD - lw;
    }

    private double toJulian(long time) {
        // A time of 0 ms gives 2440587.5, the Julian date of the Unix epoch.
        return time / 1000.0 / 86400.0 - 0.5 + 2440588;
    }



    // - Transit/Nadir ------------------------------------------------------

    private double approximateTransit(double ht, double lw, double days) {
        // Converts hour angle plus west longitude into a fraction of a day and adds it to the
        // cycle; ht = 0 gives the approximate solar noon.
        return (ht + lw) / (2 * Math.PI) + (days + J0);
    }

    private double julianSolarTransit(final double approxTransit,
            final double solarMeanAnomaly, final double eclipticLongitude) {
        // Applies two periodic corrections to the approximate transit and returns an absolute
        // Julian date.
        return J2000 + approxTransit + 0.0053 * sin(solarMeanAnomaly) - 0.0069
                * sin(2 * eclipticLongitude);
    }



    // - Set/Rise ----------------------------------------------------------

    private double hourAngle(double h, double phi, double declination) {
        // When the sun never reaches altitude h on that day, the argument leaves [-1, 1] and acos
        // returns NaN, which carries through julianSet.
        return acos((sin(h) - sin(phi) * sin(declination))
                / (cos(phi) * cos(declination)));
    }

    private double julianSet(double angle, double declination, double phi,
            double lw, double cycle, final double solarMeanAnomaly,
            final double eclipticLongitude) {
        double approxTransit = approximateTransit(
                hourAngle(angle, phi, declination), lw, cycle);
        return julianSolarTransit(approxTransit, solarMeanAnomaly,
                eclipticLongitude);
    }



    // - misc ---------------------------------------------------------------

    private double eclipticLongitude(final double anomaly) {
        // Three-term sine series in the anomaly, in degrees and then converted to radians; adding
        // the perihelion and π gives the ecliptic longitude.
        final double C = (1.9148 * sin(anomaly) + 0.02 * sin(2 * anomaly)
                + 0.0003 * sin(3 * anomaly)) * RAD;
        final double perihelion = 102.9372 * RAD;

        return anomaly + C + perihelion + PI;
    }

    private double solarMeanAnomaly(double days) {
        return (357.5291 + 0.98560028 * days) * RAD;
    }

    private double altitude(double h, double phi, double declination) {
        return asin(sin(phi) * sin(declination) + cos(phi) * cos(declination)
                * cos(h));
    }

    private double azimuth(double h, double phi, double declination) {
        return atan2(sin(h), cos(h) * sin(phi) - tan(declination) * cos(phi));
    }

    private double declination(double latitude, double longitude) {
        // Converts an ecliptic latitude and longitude to declination; the sun always passes
        // latitude 0.
        return asin(sin(latitude) * cos(OBLIQUITY_OF_EARTH)
                + cos(latitude) * sin(OBLIQUITY_OF_EARTH) * sin(longitude));
    }

    private double rightAscension(double latitude, double longitude) {
        // atan2 keeps the right ascension in the correct quadrant.
        return atan2(sin(longitude) * cos(OBLIQUITY_OF_EARTH) - tan(latitude)
                * sin(OBLIQUITY_OF_EARTH), cos(longitude));
    }

    /**
     * Moon calculations
     * 
     * @param days
     *            Days since J2000
     * @return declination, distance and right ascension of the moon
     */
    private MoonCoordinates moonCoordinates(double days) {

        // Mean angles grow linearly in degrees per day since J2000 and are then converted to
        // radians.
        final double L = (218.316 + 13.176396 * days) * RAD;
        final double M = (134.963 + 13.064993 * days) * RAD;
        final double F = (93.272 + 13.229350 * days) * RAD;

        final double l = L + 6.289 * RAD * sin(M);
        final double b = 5.128 * RAD * sin(F);
        // Distance varies with cos(M) and uses the same units as the 149598000 constant in
        // moonPhase.
        final double dt = 385001 - 20905 * cos(M);

        // The constructor takes declination, then distance, then right ascension.
        return new MoonCoordinates(declination(b, l), dt, rightAscension(b, l));
    }


    /**
     * Calculation of the Sun's position
     * 
     * @param days
     *            Days since J2000
     * @return declination and right ascension of the sun at the
     *         given time
     */
    private SunCoordinates sunCoordinates(double days) {

        double M = solarMeanAnomaly(days);
        double L = eclipticLongitude(M);

        return new SunCoordinates(declination(0, L), rightAscension(0, L));
    }


    public Position sunPosition(long time, double latitude, double longitude) {

        // West-positive: a longitude of 10 gives lw ≈ -0.1745 rad.
        double lw = RAD * -longitude;
        double phi = RAD * latitude;
        double days = daysSinceJan12000(time);

        SunCoordinates c = sunCoordinates(days);

        // Hour angle is the local sidereal angle minus the sun's right ascension.
        double H = siderealTime(days, lw) - c.rightAscension;

        return new Position(altitude(H, phi, c.declination), azimuth(H, phi,
                c.declination));
    }

    public SunRiseSet sunRiseAndSet(long time, double latitude, double longitude) {

        double lw = RAD * -longitude;
        double phi = RAD * latitude;
        double days = daysSinceJan12000(time);

        double n = julianCycle(days, lw);
        double ds = approximateTransit(0, lw, n);
        double m = solarMeanAnomaly(days);
        double l = eclipticLongitude(m);
        double dec = declination(0, l);

        long noon = fromJulian(julianSolarTransit(ds, m, l));
        // The sun counts as risen or set when its altitude crosses -0.80 degrees.
        double angle = -0.80 * RAD;
        double julianSet = julianSet(angle, dec, phi, lw, n, m, l);
        long set = fromJulian(julianSet);
        // Rise mirrors set around noon: with noon at J and set at J + 0.3, rise is J - 0.3.
        // Without a set, NaN makes both rise and set 0, while noon and nadir stay real.
        long rise = (fromJulian(julianSolarTransit(ds, m, l) - (julianSet - julianSolarTransit(ds, m, l))));

        // Nadir falls half a day before solar noon.
        long nadir = fromJulian(julianSolarTransit(ds, m, l) - 0.5);

        SunRiseSet result = new SunRiseSet();
        result.noon = noon;
        result.set = set;
        result.nadir = nadir;
        result.rise = rise;

        return result;

    }



    public MoonRiseSet moonRiseAndSet(Calendar date, double latitude, double longitude) {

        // Works on a copy in the date's own time zone, truncated below to local midnight, so the
        // caller's Calendar is untouched.
        Calendar calendar = Calendar.getInstance(date.getTimeZone());
        calendar.setTimeInMillis(date.getTimeInMillis());

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        double ye = 0;

        calendar.get(Calendar.DATE);

        // Threshold altitude for the moon; subtracting it from each sample moves the crossing to
        // zero.
        final double h0 = 0.133 * RAD;

        double ym = moonPosition(calendar.getTimeInMillis(), latitude, longitude).altitude - h0;

        double rise = 0D;
        double set = 0D;

        // Steps in two-hour windows: ym, y0 and y1 are altitudes at h-1, h and h+1, and a parabola
        // through them is solved for zeros, with x in hours from h.
        for (int h = 1; h <= 24; h += 2) {

            int hc = 0;

            double y0 = moonPosition(hoursLater(calendar.getTimeInMillis(), h), latitude, longitude).altitude - h0;
            double y1 = moonPosition(hoursLater(calendar.getTimeInMillis(), (h + 1)), latitude, longitude).altitude - h0;

            double a = (ym + y1) / 2 - y0;
            double b = (y1 - ym) / 2;

            // xe and ye are the parabola's vertex; dis is its discriminant.
            double xe = -b / (2 * a);
            ye = (a * xe + b) * xe + y0;

            double dis = b * b - 4 * a * y0;

            double x1 = 0;
            double x2 = 0;

            if (dis >= 0) {

                double dx = (Math.sqrt(dis)) / (Math.abs(a) * 2);

                x1 = xe - dx;
                x2 = xe + dx;

                // hc counts zeros that fall inside the window [-1, 1].
                if (Math.abs(x1) <= 1) {
                    hc++;
                }

                if (Math.abs(x2) <= 1) {
                    hc++;
                }

                // If only x2 lies in the window, it is moved to x1 for the one-crossing case.
                if (x1 < -1) {
                    x1 = x2;
                }

            }

            // Worked case: ym = -0.02, y0 = -0.005, y1 = 0.02 give a = 0.005, b = 0.02 and roots
            // -4.236 and 0.236. Only 0.236 is in the window, and ym < 0, so it is a rise at h +
            // 0.236 hours.
            if (hc == 1) {

                if (ym < 0) {
                    rise = h + x1;
                } else {
                    set = h + x1;
                }

            } else {

                if (hc == 2) {

                    // With two crossings, a vertex below zero means the moon sets and then rises,
                    // so the later root is the rise.
                    rise = h + (ye < 0 ? x2 : x1);
                    set = h + (ye < 0 ? x1 : x2);

                }

            }

            // Stops once both are found; otherwise the right sample becomes the next window's left
            // one.
            if (rise != 0 && set != 0) {
                break;
            }

            ym = y1;

        }

        MoonRiseSet result = new MoonRiseSet();

        // A value still at 0 means no crossing that day, and the field stays 0.
        if (rise != 0) {
            result.rise = hoursLater(calendar.getTimeInMillis(), rise);
        }

        if (set != 0) {
            result.set = hoursLater(calendar.getTimeInMillis(), set);
        }

        return result;
    }

    public Position moonPosition(long time, double latitude, double longitude) {

        double lw = RAD * -longitude;
        double phi = RAD * latitude;
        double days = daysSinceJan12000(time);

        MoonCoordinates c = moonCoordinates(days);

        double H = siderealTime(days, lw) - c.rightAscension;
        double h = altitude(H, phi, c.declination);

        // heights correction for atmospheric refraction
        double pa = 0.017 * RAD / tan(h + 10.26 * RAD / (h + 5.10 * RAD));

        h = h + pa;

        // Unlike sunPosition, this fills in the distance.
        return new Position(h, azimuth(H, phi, c.declination), c.distance);

    }

    public boolean isDay(LatLng location, long eventTime, TimeZone timeZone) {

        // This calendar is used only to step forward whole days in the given time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(eventTime);

        SunCalc sunCalc = new SunCalc();
        calendar.setTimeZone(timeZone);

        SunCalc.SunRiseSet sunRiseSet = sunCalc.sunRiseAndSet(eventTime, location.latitude, location.longitude);

        // With both crossings found, it is day strictly between rise and set.
        if (sunRiseSet.rise != 0 && sunRiseSet.set != 0) {

            return sunRiseSet.rise < eventTime && sunRiseSet.set > eventTime;

        } else if (sunRiseSet.rise != 0) {

            // With only a rise, it is day after the rise.
            if (sunRiseSet.rise < eventTime) {
                return true;
            } else {
                return false;
            }

        } else if (sunRiseSet.set != 0) {

            // With only a set, it is day before the set.
            if (sunRiseSet.set > eventTime) {
                return true;
            } else {
                return false;
            }

        } else {

            // no sunrise and no sunset on this day, search the following days

            while (sunRiseSet.rise == 0 && sunRiseSet.set == 0) {

                // Steps ahead one day at a time until either crossing appears; polar day or night
                // can keep this going for many iterations.
                calendar.add(Calendar.DATE, 1);

                SunCalc sc = new SunCalc();

                sunRiseSet = sc.sunRiseAndSet(calendar.getTimeInMillis(), location.latitude, location.longitude);

            }

            if (sunRiseSet.rise != 0 && sunRiseSet.set != 0) {

                // With no crossing on the event day, the sun was already up if it stands above
                // the rise/set threshold at the event time.
                if (sunCalc.sunPosition(eventTime, location.latitude, location.longitude).altitude > -0.80 * RAD) {
                    return true;
                } else {
                    return false;
                }

            } else if (sunRiseSet.rise != 0) {

            } else {

                // only a sunset was found
                return true;

            }

            // Reached when the later day has only a sunrise, so the sun counts as down.
            return false;

        }

    }


    // - static sub-classes -------------------------------------------
    public static class SunCoordinates {
        public final double declination;
        public final double rightAscension;

        public SunCoordinates(double declination, double rightAscension) {
            this.declination = declination;
            this.rightAscension = rightAscension;
        }
    }


    public static class MoonCoordinates {
        public final double declination;
        public final double rightAscension;
        public final double distance;

        public MoonCoordinates(double declination, double distance, double rightAscension) {
            this.declination = declination;
            this.rightAscension = rightAscension;
            this.distance = distance;
        }
    }


    public static class Position {
        public final double altitude;
        public final double azimuth;
        /**
         * Not final; the two-argument constructor that sunPosition uses leaves it at 0.
         */
        public double distance;

        public Position(double altitude, double azimuth) {
            this.altitude = altitude;
            this.azimuth = azimuth;
        }

        public Position(double altitude, double azimuth, double distance) {
            this.altitude = altitude;
            this.azimuth = azimuth;
            this.distance = distance;
        }
    }


    public static class SunRiseSet {
        /**
         * Epoch-millisecond times; rise and set are 0 when the sun does not cross the threshold.
         */
        public long noon, nadir, rise, set;
    }

    public static class MoonRiseSet {
        public long rise, set;

        public MoonRiseSet() {

        }

        public MoonRiseSet(long rise, long set) {
            this.rise = rise;
            this.set = set;
        }
    }


    public static class FractionOfMoon {
        public final double phase;
        public final double angle;


        public FractionOfMoon(double phase, double angle) {
            this.phase = phase;
            this.angle = angle;
        }

    }


    public FractionOfMoon moonPhase(long time) {

        double days = daysSinceJan12000(time);

        SunCoordinates sunCoo = sunCoordinates(days);
        MoonCoordinates moonCoo = moonCoordinates(days);

        // phi is the angular separation of sun and moon, from the spherical law of cosines.
        double phi = acos(sin(sunCoo.declination) * sin(moonCoo.declination) + cos(sunCoo.declination)
                * cos(moonCoo.declination) * cos(sunCoo.rightAscension - moonCoo.rightAscension));
        // inc comes from the Earth, moon and sun triangle, with 149598000 as the sun's distance in
        // the moon distance's units.
        double inc = atan2(149598000 * sin(phi), moonCoo.distance - 149598000 * cos(phi));

        double angle = atan2(cos(sunCoo.declination) * sin(sunCoo.rightAscension - moonCoo.rightAscension),
                sin(sunCoo.declination) * cos(moonCoo.declination) - cos(sunCoo.declination)
                        * sin(moonCoo.declination) * cos(sunCoo.rightAscension - moonCoo.rightAscension));
        // Maps inc in [0, π] to a phase in [0, 1], with the sign of angle choosing the half: inc =
        // π gives 1 when angle ≥ 0 and 0 when angle < 0, and inc = 0 gives 0.5.
        double phase = 0.5 + 0.5 * inc * (angle < 0 ? -1 : 1) / Math.PI;

        return new FractionOfMoon(phase, angle);
    }

}
