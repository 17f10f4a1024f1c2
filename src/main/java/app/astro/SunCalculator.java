/*
 * Computes the sun's sky position and the day's sunrise, sunset, solar noon and nadir for a time
 * in epoch milliseconds and a latitude and longitude in degrees. Both entry points convert the
 * time to days since J2000, then derive mean anomaly, ecliptic longitude and from those
 * declination and right ascension. getPosition turns these into altitude and azimuth via sidereal
 * time, while getSunTimes finds the nearest transit and the hour angle at a fixed altitude.
 */
package app.astro;

public class SunCalculator
{
    private static final double PI = Math.PI;
    private static final double RAD = PI / 180;
    private static final double TWO_PI = 2 * PI;

    private static final double J0 = 0.0009;
    private static final double J1970 = 2440588;
    private static final double J2000 = 2451545;

    // obliquity of the ecliptic, in radians
    private static final double ECLIPTIC_OBLIQUITY = 0.40909994067971484;
    // perihelion of the earth, in radians
    private static final double P = 1.796593062783907;

    private static final double SIDEREAL_TIME_L = 280.16;
    private static final double SIDEREAL_TIME_RATE = 360.9856235;

    // sun altitude at sunrise and sunset (-0.833 degrees), in radians
    private static final double SUNRISE_ALTITUDE = -0.833 * RAD;

    public static class HorizontalCoordinates
    {
        public final double altitude;
        public final double azimuth;

        public HorizontalCoordinates( double altitude, double azimuth )
        {
            this.altitude = altitude;
            this.azimuth = azimuth;
        }
    }

    public static class EquatorialCoordinates
    {
        public final double declination;
        public final double rightAscension;

        public EquatorialCoordinates( double declination, double rightAscension )
        {
            this.declination = declination;
            this.rightAscension = rightAscension;
        }
    }

    public static class SunTimes
    {
        public long sunrise;
        public long sunset;
        public long solarNoon;
        public long nadir;
    }

    /**
     * Sine of altitude from latitude phi, declination and hour angle, all in radians; asin keeps
     * the result within [-pi/2, pi/2].
     */
    public final double altitude( double hourAngle, double phi, double declination )
    {
        return Math.asin( Math.sin( phi ) * Math.sin( declination ) + Math.cos( phi ) * Math.cos( declination ) * Math.cos( hourAngle ) );
    }

    /**
     * Days since J2000 of the event: an hour angle of 0 gives the transit itself, and a full 2*pi
     * of hour angle adds one day.
     */
    public final double approxTransit( double cycle, double lw, double hourAngle )
    {
        return cycle + J0 + ( hourAngle + lw ) / TWO_PI;
    }

    public final double azimuth( double hourAngle, double phi, double declination )
    {
        return Math.atan2( Math.sin( hourAngle ), Math.cos( hourAngle ) * Math.sin( phi ) - Math.tan( declination ) * Math.cos( phi ) );
    }

    // days since J2000
    public final double toDays( long date )
    {
        return toJulian( date ) - J2000;
    }

    public final double declination( double latitude, double longitude )
    {
        return Math.asin( Math.sin( latitude ) * Math.cos( ECLIPTIC_OBLIQUITY )
                + Math.cos( latitude ) * Math.sin( ECLIPTIC_OBLIQUITY ) * Math.sin( longitude ) );
    }

    public final double eclipticLongitude( double meanAnomaly )
    {
        // equation of center
        return meanAnomaly + ( Math.sin( meanAnomaly ) * 1.9148 + Math.sin( 2.0 * meanAnomaly ) * 0.02 + Math.sin( 3.0 * meanAnomaly ) * 0.0003 ) * RAD
                + P + PI;
    }

    /**
     * Inverse of toJulian, for example julian 2440587.5 gives (2440587.5 + 0.5 - 2440588) *
     * 86400000 = 0 ms; the cast truncates toward zero and turns NaN into 0.
     */
    public final long fromJulian( double julian )
    {
        return (long) ( ( julian + 0.5 - J1970 ) * 86400.0 * 1000.0 );
    }

    /**
     * Solves the altitude formula for the hour angle at which the sun stands at height; when the
     * sun never reaches that height the acos argument leaves [-1, 1] and the result is NaN.
     */
    public final double hourAngle( double height, double phi, double declination )
    {
        return Math.acos( ( Math.sin( height ) - Math.sin( phi ) * Math.sin( declination ) ) / ( Math.cos( phi ) * Math.cos( declination ) ) );
    }

    /**
     * Rounds to a whole cycle so the transit found is the one nearest the given time at this
     * longitude.
     */
    public final double julianCycle( double days, double lw )
    {
        return Math.round( days - J0 - lw / TWO_PI );
    }

    // Julian date at which the sun sets to the given altitude
    public final double sunsetJulian( double height, double declination, double phi, double lw, double cycle, double meanAnomaly, double eclipticLongitude )
    {
        return solarTransitJulian( approxTransit( cycle, lw, hourAngle( height, phi, declination ) ), eclipticLongitude, meanAnomaly );
    }

    public final double solarTransitJulian( double approxTransit, double eclipticLongitude, double meanAnomaly )
    {
        // Adds J2000 back to give an absolute Julian date, with small corrections from the mean
        // anomaly and twice the ecliptic longitude.
        return approxTransit + J2000 + Math.sin( meanAnomaly ) * 0.0053 - Math.sin( eclipticLongitude * 2.0 ) * 0.0069;
    }

    public final double rightAscension( double latitude, double longitude )
    {
        return Math.atan2( Math.sin( longitude ) * Math.cos( ECLIPTIC_OBLIQUITY ) - Math.tan( latitude ) * Math.sin( ECLIPTIC_OBLIQUITY ),
                Math.cos( longitude ) );
    }

    public final double siderealTime( double days, double lw )
    {
        // Result is in radians; lw is subtracted, so an east longitude, whose lw is negative,
        // raises it.
        return ( days * SIDEREAL_TIME_RATE + SIDEREAL_TIME_L ) * RAD - lw;
    }

    public final double solarMeanAnomaly( double days )
    {
        return ( days * 0.98560028 + 357.5291 ) * RAD;
    }

    public final EquatorialCoordinates sunCoordinates( double days )
    {
        double longitude = eclipticLongitude( solarMeanAnomaly( days ) );
        // The sun lies on the ecliptic, so the ecliptic latitude passed is 0.
        return new EquatorialCoordinates( declination( 0.0, longitude ), rightAscension( 0.0, longitude ) );
    }

    public HorizontalCoordinates getPosition( long date, double lat, double lng )
    {
        double days = toDays( date );
        EquatorialCoordinates coordinates = sunCoordinates( days );
        double hourAngle = siderealTime( days, -lng * RAD ) - coordinates.rightAscension;
        double phi = lat * RAD;
        return new HorizontalCoordinates( altitude( hourAngle, phi, coordinates.declination ), azimuth( hourAngle, phi, coordinates.declination ) );
    }

    public SunTimes getSunTimes( long date, double lat, double lng )
    {
        // lw is the longitude negated and in radians, for example lng 10 gives about -0.1745.
        double lw = -lng * RAD;
        double phi = lat * RAD;
        double days = toDays( date );
        double cycle = julianCycle( days, lw );
        double approx = approxTransit( cycle, lw, 0.0 );
        double meanAnomaly = solarMeanAnomaly( days );
        double eclipticLong = eclipticLongitude( meanAnomaly );
        double declination = declination( 0.0, eclipticLong );
        double noon = solarTransitJulian( approx, eclipticLong, meanAnomaly );
        long solarNoon = fromJulian( noon );
        // Nadir is taken as half a Julian day, 12 hours, before solar noon.
        long nadir = fromJulian( noon - 0.5 );
        SunTimes times = new SunTimes();
        times.solarNoon = solarNoon;
        times.nadir = nadir;
        double set = sunsetJulian( SUNRISE_ALTITUDE, declination, phi, lw, cycle, meanAnomaly, eclipticLong );
        // Sunrise mirrors sunset around noon: with noon at J and sunset at J + 0.3, sunrise is J -
        // 0.3. If set is NaN, sunrise and sunset both become 0.
        times.sunrise = fromJulian( noon - ( set - noon ) );
        times.sunset = fromJulian( set );
        return times;
    }

    public final double toJulian( long date )
    {
        // Milliseconds become days, shifted back half a day and offset by J1970, so date 0 gives
        // 2440587.5.
        return date / 1000.0 / 86400.0 - 0.5 + J1970;
    }

}
