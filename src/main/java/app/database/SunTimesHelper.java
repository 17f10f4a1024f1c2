/*
 * Turns sun times from three sources into SunResults or card state: JSON held by a SunTimes
 * record, a database cursor row, or a list of SunsetTimesView cards. Each constructor fills only
 * the fields one method needs. getTimesFromJson needs source and timeZone, getTimesFromCursor
 * needs cursor, and both update methods need sunsetViews and timeZone. The JSON path converts UTC
 * strings to local time and derives offset windows around sunrise, sunset and noon. The cursor
 * path reads the same kinds of values from named columns. The update methods mark at most one card
 * active from the current time.
 */
package app.database;

import android.database.Cursor;

import com.google.gson.Gson;
import com.pa.skycandy.views.SunsetTimesView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.log.ErrorLogger;
import app.model.SunResponse;
import app.model.SunResults;
import model.SunTimes;

public class SunTimesHelper {

    public SunTimes source;
    public Cursor cursor;
    public TimeZone timeZone;
    public List<SunsetTimesView> sunsetViews;

    public SunTimesHelper(SunTimes source, TimeZone timeZone) {
        this.source = source;
        this.timeZone = timeZone;
    }

    public SunTimesHelper(Cursor cursor) {
        this.cursor = cursor;
    }

    public SunTimesHelper(List<SunsetTimesView> sunsetViews, TimeZone timeZone) {
        this.sunsetViews = sunsetViews;
        this.timeZone = timeZone;
    }

    public SunResults getTimesFromJson() {
        final String logTag = "SunrisesetTimingHelper123";
        final String funcTag = "getSunRiseSetTimes";
        final Gson gson = new Gson();
        // Gson maps the stored JSON onto SunResponse. source must be non-null here, because this
        // line runs outside the try below.
        SunResponse sunriseTimingData = gson.fromJson(source.getJson(), SunResponse.class);
        SunResults results = sunriseTimingData.getResults();
        if (results != null) {
            try {
                // Every getter below reads the raw UTC value. That is why the sunrise, sunset and
                // solar noon fields themselves are overwritten last, after every value derived
                // from them; converting them earlier would feed already converted strings into the
                // later calls.
                results.setAstronomicalTwilightBegin(Utilities.convertUtcToLocalTime(results.getAstronomicalTwilightBegin(), 0, 0, timeZone));
                results.setNauticalTwilightBegin(Utilities.convertUtcToLocalTime(results.getNauticalTwilightBegin(), 0, 0, timeZone));
                // Windows around sunrise and sunset as (hours, minutes) offsets: sunrise -30 min
                // and +1 h, sunset -1 h and +30 min. Each is stored in the field named by its
                // setter.
                results.setLocalSunrise(Utilities.convertUtcToLocalTime(results.getSunrise(), 0, -30, timeZone));
                results.setLocalSunset(Utilities.convertUtcToLocalTime(results.getSunrise(), 1, 0, timeZone));
                results.setLocalSolarNoon(Utilities.convertUtcToLocalTime(results.getSunset(), -1, 0, timeZone));
                results.setTimeZoneName(Utilities.convertUtcToLocalTime(results.getSunset(), 0, 30, timeZone));
                results.setNauticalTwilightEnd(Utilities.convertUtcToLocalTime(results.getNauticalTwilightEnd(), 0, 0, timeZone));
                results.setAstronomicalTwilightEnd(Utilities.convertUtcToLocalTime(results.getAstronomicalTwilightEnd(), 0, 0, timeZone));
                try {
                    // The day length is cast to int and stored via setUtcOffset, and its
                    // complement within 86400 goes to setDayOfYear; for example, 36000 gives
                    // 50400. Any exception here stores 0 in both and lets the conversion carry on.
                    int diff = (int) results.getDayLength();
                    int darknessMinutes = (24 * 60 * 60) - (diff);
                    results.setDayOfYear(darknessMinutes);
                    results.setUtcOffset(diff);
                } catch (Exception e) {
                    results.setDayOfYear(0);
                    results.setUtcOffset(0);
                }
                // Solar noon -2 h and +2 h are derived here, before solar noon itself is converted
                // two lines below.
                results.setDateText(Utilities.convertUtcToLocalTime(results.getSolarNoon(), -2, 0, timeZone));
                results.setLastUpdated(Utilities.convertUtcToLocalTime(results.getSolarNoon(), 2, 0, timeZone));
                results.setSolarNoon(Utilities.convertUtcToLocalTime(results.getSolarNoon(), 0, 0, timeZone));
                results.setSunrise(Utilities.convertUtcToLocalTime(results.getSunrise(), 0, 0, timeZone));
                results.setSunset(Utilities.convertUtcToLocalTime(results.getSunset(), 0, 0, timeZone));
            } catch (NullPointerException e) {
                ErrorLogger.logError(logTag, funcTag, "NullPointerException: " +
                        e.getLocalizedMessage());
                results = null;
            }
        }
        return results;
    }

    /**
     * Reads the cursor's current row without moving the cursor, so the caller must position it
     * first.
     */
    public SunResults getTimesFromCursor() {
        if (cursor != null) {
            try {
                SunResults sunTimes = new SunResults();
                sunTimes.setAstronomicalTwilightBegin(cursor.getString(cursor.getColumnIndex("sun_times_atb")));
                sunTimes.setLocalSunrise(cursor.getString(cursor.getColumnIndex("sun_times_bhg")));
                sunTimes.setSunrise(cursor.getString(cursor.getColumnIndex("sun_times_rise")));
                sunTimes.setLocalSunset(cursor.getString(cursor.getColumnIndex("sun_times_ghe")));
                sunTimes.setSolarNoon(cursor.getString(cursor.getColumnIndex("sun_times_noon")));
                sunTimes.setLocalSolarNoon(cursor.getString(cursor.getColumnIndex("sun_times_ghb")));
                sunTimes.setSunset(cursor.getString(cursor.getColumnIndex("sun_times_set")));
                sunTimes.setTimeZoneName(cursor.getString(cursor.getColumnIndex("sun_times_bhe")));
                sunTimes.setAstronomicalTwilightEnd(cursor.getString(cursor.getColumnIndex("sun_times_ate")));
                sunTimes.setUtcOffset(cursor.getInt(cursor.getColumnIndex("sun_times_dm")));
                sunTimes.setDayOfYear(cursor.getInt(cursor.getColumnIndex("sun_times_nm")));
                sunTimes.setLocale(cursor.getString(cursor.getColumnIndex("hint_dev")));
                sunTimes.setDateText(cursor.getString(cursor.getColumnIndex("difficult_start")));
                sunTimes.setLastUpdated(cursor.getString(cursor.getColumnIndex("difficult_end")));
                return sunTimes;
            } catch (Exception ignored) {

            }
        }

        return null;
    }

    /**
     * Parses 12-hour text such as "07:45 PM" in the default locale and zone. With a ParsePosition,
     * a mismatch returns null instead of throwing. The update methods use only the hour and minute
     * of the result.
     */
    public final Date parseTime(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
        ParsePosition parsePosition = new ParsePosition(0);
        return simpleDateFormat.parse(s, parsePosition);
    }

    /**
     * Clears every card, then walks them in order and activates the first card whose time window
     * contains now, returning right after. Cards at index 9 or higher are never checked, and if no
     * window matches, no card stays active.
     */
    public void updateActiveState() { // Set the active state for sunset times card
        Calendar now = Calendar.getInstance(timeZone);
        for (int k = 0; k < sunsetViews.size(); k++) {
            sunsetViews.get(k).setActive(false);
        }
        for (int i = 0; i < sunsetViews.size(); i++) {
            SunsetTimesView currentView = sunsetViews.get(i);

            // Each calendar starts at now in timeZone, and a parsed time replaces only its hour
            // and minute. An unparseable time leaves a calendar at now, and for the last card the
            // next card's calendar also stays at now.
            Calendar viewCal = Calendar.getInstance(timeZone);
            Calendar prevCal = Calendar.getInstance(timeZone);
            Calendar nextCal = Calendar.getInstance(timeZone);

            if (parseTime(currentView.getPhaseTime()) != null) {
                // The parsed Date and tempCal both use the default zone, so the hour and minute
                // read back match the text. They are then applied as wall time in timeZone.
                Calendar tempCal = Calendar.getInstance();
                tempCal.setTime(parseTime(currentView.getPhaseTime()));
                viewCal.set(Calendar.HOUR_OF_DAY, tempCal.get(Calendar.HOUR_OF_DAY));
                viewCal.set(Calendar.MINUTE, tempCal.get(Calendar.MINUTE));
            }
            if (i > 0) {
                if (parseTime(sunsetViews.get(i - 1).getPhaseTime()) != null) {
                    Calendar tempCal = Calendar.getInstance();
                    tempCal.setTime(parseTime(sunsetViews.get(i - 1).getPhaseTime()));
                    prevCal.set(Calendar.HOUR_OF_DAY, tempCal.get(Calendar.HOUR_OF_DAY));
                    prevCal.set(Calendar.MINUTE, tempCal.get(Calendar.MONTH));
                }
            }
            if (i < sunsetViews.size() - 1) {
                if (parseTime(sunsetViews.get(i + 1).getPhaseTime()) != null) {
                    Calendar tempCal = Calendar.getInstance();
                    tempCal.setTime(parseTime(sunsetViews.get(i + 1).getPhaseTime()));
                    nextCal.set(Calendar.HOUR_OF_DAY, tempCal.get(Calendar.HOUR_OF_DAY));
                    nextCal.set(Calendar.MINUTE, tempCal.get(Calendar.MINUTE));
                }
            }

            // Index rules: 0 and 7 stay active until their own time. 1 activates card 0 before its
            // own time, otherwise itself until 10 min before the next card. 2 and 6 last until 10
            // min after their own time, 3 until 2 h before the next, 4 until the next, and 5 until
            // 10 min before the next. 8 is active whenever it is reached. For example, card 2 at
            // 07:00 with now 07:05 gives a limit of 07:10, so card 2 becomes active.
            switch (i) {
                case 3:
                    nextCal.add(Calendar.HOUR, -2);
                    if (now.before(nextCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 1:
                    if (now.before(viewCal)) {
                        sunsetViews.get(0).setActive(true);
                        return;
                    }
                    nextCal.add(Calendar.MINUTE, -10);
                    if (now.before(nextCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 5:
                    nextCal.add(Calendar.MINUTE, -10);
                    if (now.before(nextCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 2:
                case 6:
                    viewCal.add(Calendar.MINUTE, 10);
                    if (now.before(viewCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 4:
                    if (now.before(nextCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 8:
                    // No return is needed here, since 8 is the last index any case handles.
                    currentView.setActive(true);
                    break;
                case 0:
                case 7:
                    if (now.before(viewCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Same walk as updateActiveState for up to 11 cards, with the rules shifted one index later.
     * Indices 1 and 9 add own-time checks, case 2 activates the card before it, and index 10 is
     * active whenever reached.
     */
    public void updateActiveStateAlt() { // Set the active state for sunset times card
        Calendar now = Calendar.getInstance(timeZone);
        for (int k = 0; k < sunsetViews.size(); k++) {
            sunsetViews.get(k).setActive(false);
        }
        for (int i = 0; i < sunsetViews.size(); i++) {
            SunsetTimesView currentView = sunsetViews.get(i);

            Calendar viewCal = Calendar.getInstance(timeZone);
            Calendar prevCal = Calendar.getInstance(timeZone);
            Calendar nextCal = Calendar.getInstance(timeZone);

            if (parseTime(currentView.getPhaseTime()) != null) {
                Calendar tempCal = Calendar.getInstance();
                tempCal.setTime(parseTime(currentView.getPhaseTime()));
                viewCal.set(Calendar.HOUR_OF_DAY, tempCal.get(Calendar.HOUR_OF_DAY));
                viewCal.set(Calendar.MINUTE, tempCal.get(Calendar.MINUTE));
            }
            if (i > 0) {
                if (parseTime(sunsetViews.get(i - 1).getPhaseTime()) != null) {
                    Calendar tempCal = Calendar.getInstance();
                    tempCal.setTime(parseTime(sunsetViews.get(i - 1).getPhaseTime()));
                    prevCal.set(Calendar.HOUR_OF_DAY, tempCal.get(Calendar.HOUR_OF_DAY));
                    prevCal.set(Calendar.MINUTE, tempCal.get(Calendar.MONTH));
                }
            }
            if (i < sunsetViews.size() - 1) {
                if (parseTime(sunsetViews.get(i + 1).getPhaseTime()) != null) {
                    Calendar tempCal = Calendar.getInstance();
                    tempCal.setTime(parseTime(sunsetViews.get(i + 1).getPhaseTime()));
                    nextCal.set(Calendar.HOUR_OF_DAY, tempCal.get(Calendar.HOUR_OF_DAY));
                    nextCal.set(Calendar.MINUTE, tempCal.get(Calendar.MINUTE));
                }
            }

            switch (i) {
                case 4:
                    nextCal.add(Calendar.HOUR, -2);
                    if (now.before(nextCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 2:
                    if (now.before(viewCal)) {
                        sunsetViews.get(i - 1).setActive(true);
                        return;
                    }
                    nextCal.add(Calendar.MINUTE, -10);
                    if (now.before(nextCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 6:
                    nextCal.add(Calendar.MINUTE, -10);
                    if (now.before(nextCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 3:
                case 7:
                    viewCal.add(Calendar.MINUTE, 10);
                    if (now.before(viewCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 5:
                    if (now.before(nextCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
                case 10:
                    currentView.setActive(true);
                    break;
                case 0:
                case 1:
                case 8:
                case 9:
                    if (now.before(viewCal)) {
                        currentView.setActive(true);
                        return;
                    }
                    break;
            }
        }
    }
}
