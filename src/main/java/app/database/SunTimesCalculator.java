/*
 * Computes one day's sun event times from fixed coordinates, a time zone and a date string, and
 * formats them as local time strings in a SunResults. The constructor only stores the inputs.
 * calculate does all the work on each call: SunEventCalculator supplies twilight, sunrise and
 * sunset, and SunCalculator supplies solar noon. It returns null when the date cannot be parsed.
 */
package app.database;

import java.util.Calendar;
import java.util.TimeZone;

import app.astro.PreciseCoordinates;
import app.astro.SunCalculator;
import app.model.SunResults;
import solar.SunEventCalculator;

public class SunTimesCalculator {

    public final String logTag;
    public final double latitude;
    public final double longitude;
    public final String timeZoneId;
    public final String date;

    public SunTimesCalculator(double latitude, double longitude, String timeZoneId, String date) {
        this.logTag = "SunrisesetCalcHelper123";
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZoneId = timeZoneId;
        this.date = date;
    }

    public SunResults calculate() {
        // Parse the date string and exit if there is a problem
        Calendar calendar = Utilities.parseDate(this.date, timeZoneId);
        if (calendar == null) return null;

        // Sunset and twilight end times are shifted by 12 hours
        SunEventCalculator calculator = new SunEventCalculator(
                new PreciseCoordinates(latitude, longitude), timeZoneId);
        long startOfDay = calculator.getSunrise(calendar).getTimeInMillis();
        long endOfDay = calculator.getSunset(calendar).getTimeInMillis() + (12 * 60 * 60 * 1000L);
        long twilightEndMillis = calculator.getTwilightEnd(calendar).getTimeInMillis() + (12 * 60 * 60 * 1000L);
        // One calendar is reused. It holds the shifted sunset until sunsetString is formatted,
        // then moves to the twilight end, so the two formatTime calls that use it must stay in
        // this order.
        Calendar eventCalendar = Calendar.getInstance();
        eventCalendar.setTimeInMillis(endOfDay);
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);

        // Format times and shift them by the given hours and minutes
        String twilightBeginString = Utilities.formatTime(timeZoneId, calculator.getTwilightBegin(calendar));
        String sunriseString = Utilities.formatTime(timeZoneId, calculator.getSunrise(calendar));
        String sunsetString = Utilities.formatTime(timeZoneId, eventCalendar);
        eventCalendar.setTimeInMillis(twilightEndMillis);
        String twilightEndString = Utilities.formatTime(timeZoneId, eventCalendar);
        // Each derived string offsets a formatted time by (hours, minutes): sunrise by -30 min and
        // +1 h, sunset by -1 h and +30 min. Each result goes into the setter called on it below.
        String sunriseEarlyString = Utilities.convertTimeToLocalTime(sunriseString, 0, -30, timeZone);
        String sunriseLateString = Utilities.convertTimeToLocalTime(sunriseString, 1, 0, timeZone);
        String sunsetEarlyString = Utilities.convertTimeToLocalTime(sunsetString, -1, 0, timeZone);
        String sunsetLateString = Utilities.convertTimeToLocalTime(sunsetString, 0, 30, timeZone);

        SunResults results = new SunResults();
        results.setAstronomicalTwilightBegin(twilightBeginString);
        results.setLocalSunrise(sunriseEarlyString);
        results.setLocalSunset(sunriseLateString);
        results.setLocalSolarNoon(sunsetEarlyString);
        results.setTimeZoneName(sunsetLateString);
        results.setAstronomicalTwilightEnd(twilightEndString);
        try {
            // Seconds from sunrise to the shifted sunset. For example, 06:00 to 18:00 gives 43200,
            // so setDayOfYear receives 86400 - 43200 = 43200 and setUtcOffset receives 43200.
            int diff = (int) (endOfDay / 1000L - startOfDay / 1000L);
            int darknessMinutes = (24 * 60 * 60) - diff;
            results.setDayOfYear(darknessMinutes);
            results.setUtcOffset(diff);
        } catch (Exception e) {
            results.setDayOfYear(0);
            results.setUtcOffset(0);
        }

        SunCalculator calc = new SunCalculator();
        // Solar noon comes from a second calculator fed the parsed date's epoch millis. The
        // formatted noon is then offset by -2 h and +2 h for two more fields.
        SunCalculator.SolarTimes suntimes = calc.getSunTimes(calendar.getTimeInMillis(), latitude, longitude);
        Calendar noonCalendar = Calendar.getInstance();
        noonCalendar.setTimeInMillis(suntimes.solarNoon);
        String noonString = Utilities.formatTime(timeZoneId, noonCalendar);
        String noonStartString = Utilities.convertTimeToLocalTime(noonString, -2, 0, timeZone);
        String noonEndString = Utilities.convertTimeToLocalTime(noonString, 2, 0, timeZone);
        results.setDateText(noonStartString);
        results.setLastUpdated(noonEndString);
        results.setSolarNoon(noonString);
        results.setSunrise(sunriseString);
        results.setSunset(sunsetString);
        return results;
    }
}
