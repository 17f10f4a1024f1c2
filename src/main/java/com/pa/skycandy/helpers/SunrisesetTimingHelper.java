/*
 * Produces a SunRiseSetTimes either from a stored API JSON response or from a database row, and
 * marks which phase view is current. Each constructor fills only the fields one group of methods
 * reads. The cursor constructor serves getAllSunTimesFromDb, the response-and-zone constructor
 * serves getAllSunTimes, and the view-list-and-zone constructor serves the two showCurrentPhase
 * methods. Calling a method on an instance built by another constructor meets null fields. Both
 * phase methods read each view's time text through parseData and compare it with the current time
 * in the held zone.
 */
package com.pa.skycandy.helpers;

import app.database.Utilities;
import android.annotation.SuppressLint;
import android.database.Cursor;

import com.google.gson.Gson;
import com.pa.skycandy.model.SunRiseSetOrg;
import com.pa.skycandy.model.SunRiseSetResponse;
import com.pa.skycandy.model.SunRiseSetTimes;
import com.pa.skycandy.util.LogUtil;
import com.pa.skycandy.views.SunsetTimesView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SunrisesetTimingHelper {
    private static final String TAG = "SunrisesetTimingHelper123";
    private SunRiseSetResponse sunRiseSetResponse;
    /**
     * Only the current row is read; the caller positions it and keeps ownership, since nothing
     * here moves or closes it.
     */
    private Cursor sunRiseSetResponseCursor;
    /**
     * Target zone for converting UTC API times, and the zone in which the phase methods build
     * "now" and each phase calendar.
     */
    private TimeZone timeZone;
    /**
     * Ordered phase rows; the phase methods give meaning to fixed indices, 0 to 8 without nautical
     * twilight and 0 to 10 with it.
     */
    private List<SunsetTimesView> mSunsetTimesViewList;

    public SunrisesetTimingHelper(Cursor cursor) {
        this.sunRiseSetResponseCursor = cursor;
    }

    public SunrisesetTimingHelper(SunRiseSetResponse sunRiseSetResponse, TimeZone timeZone) {
        this.sunRiseSetResponse = sunRiseSetResponse;
        this.timeZone = timeZone;
    }

    public SunrisesetTimingHelper(List<SunsetTimesView> mSunsetTimesViewList, TimeZone timeZone) {
        this.mSunsetTimesViewList = mSunsetTimesViewList;
        this.timeZone = timeZone;
    }

    /**
     * Adds two hours to an h:mm text and returns it on a 12-hour face with no AM/PM marker, e.g.
     * "11:30 AM" gives 13, wrapped to "01:30"; any part that fails to parse, including a missing
     * colon, becomes 0.
     */
    private String getDifficultEnd(String date) {
        int plusHour;
        int plusMinit;
        String tempDate;
        if (date.contains(" PM")) {
            tempDate = date.replace(" PM", "");
        } else {
            tempDate = date.replace(" AM", "");
        }
        try {
            plusHour = Integer.parseInt(tempDate.substring(0, tempDate.indexOf(":"))) + 2;
        } catch (Exception e) {
            plusHour = 0;
        }
        try {
            plusMinit = Integer.parseInt(tempDate.substring(tempDate.lastIndexOf(":") + 1));
        } catch (Exception e2) {
            plusMinit = 0;
        }

        String tempHour = plusHour > 12 ? plusHour - 12 < 10 ? "0" + (plusHour - 12) : String.valueOf(plusHour - 12) : plusHour < 10 ? "0" + plusHour : String.valueOf(plusHour);
        return tempHour + ":" + (plusMinit < 10 ? "0" + plusMinit : plusMinit + "");
    }

    /**
     * Subtracts two hours from an h:mm text with an optional AM/PM marker, e.g. "09:05 AM" gives
     * "07:05" and "01:15 PM" gives "11:15"; a non-numeric hour or minute becomes 0.
     */
    private String getDifficultStart(String date) {
        int plusHour;
        int plusMinit;
        String tempDate;
        if (date.contains(" PM")) {
            tempDate = date.replace(" PM", "");
        } else if (date.contains(" AM")) {
            tempDate = date.replace(" AM", "");
        } else {
            tempDate = date;
        }
        try {
            plusHour = Integer.parseInt(tempDate.substring(0, tempDate.indexOf(":"))) - 2;
        } catch (NumberFormatException e) {
            plusHour = 0;
        }
        try {
            plusMinit = Integer.parseInt(tempDate.substring(tempDate.lastIndexOf(":") + 1));
        } catch (NumberFormatException e2) {
            plusMinit = 0;
        }
        // Hours before 1 wrap around the 12-hour clock
        String tempHour = plusHour < 1 ? 12 - plusHour < 10 ? "0" + (plusHour + 12) : String.valueOf(plusHour + 12) : plusHour < 10 ? "0" + plusHour : String.valueOf(plusHour);
        return tempHour + ":" + (plusMinit < 10 ? "0" + plusMinit : plusMinit + "");
    }

    /**
     * Uses the default locale's AM/PM markers; with a ParsePosition, a failed parse returns null
     * instead of throwing, which is why callers test for null first, and only the hour and minute
     * of the result are used.
     */
    @SuppressLint("SimpleDateFormat")
    private Date parseData(String startDate) {
        return new SimpleDateFormat("hh:mm a").parse(startDate, new ParsePosition(0));
    }

    /**
     * Decodes the stored JSON into SunRiseSetOrg and converts its results object in place from UTC
     * to the held zone; returns null when there are no results or a NullPointerException occurs
     * during conversion.
     */
    public SunRiseSetTimes getAllSunTimes() {
        SunRiseSetOrg sunRiseSetOrg = new Gson().fromJson(this.sunRiseSetResponse.getApiResponse(), SunRiseSetOrg.class);
        SunRiseSetTimes tempSunRiseSetTime = sunRiseSetOrg.getResults();
        if (tempSunRiseSetTime != null) {
            try {
                tempSunRiseSetTime.setAstronomical_twilight_begin(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getAstronomical_twilight_begin(), 0, 0, this.timeZone));
                tempSunRiseSetTime.setNautical_twilight_begin(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getNautical_twilight_begin(), 0, 0, this.timeZone));
                // These four bounds read the raw UTC sunrise and sunset, so they must run before
                // sunrise and sunset are replaced with converted text near the end.
                tempSunRiseSetTime.setBlue_hour_start(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getSunrise(), 0, -30, this.timeZone));
                tempSunRiseSetTime.setGolden_hour_end(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getSunrise(), 1, 0, this.timeZone));
                tempSunRiseSetTime.setGolden_hour_start(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getSunset(), -1, 0, this.timeZone));
                tempSunRiseSetTime.setBlue_hour_end(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getSunset(), 0, 30, this.timeZone));
                tempSunRiseSetTime.setNautical_twilight_end(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getNautical_twilight_end(), 0, 0, this.timeZone));
                tempSunRiseSetTime.setAstronomical_twilight_end(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getAstronomical_twilight_end(), 0, 0, this.timeZone));
                try {
                    // The 86400 total treats day length as seconds, e.g. 50400 gives a night value
                    // of 36000.
                    int dayLength = (int) tempSunRiseSetTime.getDay_length();
                    tempSunRiseSetTime.setNightMinutes(86400 - dayLength);
                    tempSunRiseSetTime.setDayMinutes(dayLength);
                } catch (Exception e) {
                    tempSunRiseSetTime.setNightMinutes(0);
                    tempSunRiseSetTime.setDayMinutes(0);
                }
                // Both bounds need the UTC solar noon, so they must come before the next line
                // replaces it with its converted text.
                tempSunRiseSetTime.setDifficultTimeStart(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getSolar_noon(), -2, 0, this.timeZone));
                tempSunRiseSetTime.setDifficultTimeEnd(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getSolar_noon(), 2, 0, this.timeZone));
                tempSunRiseSetTime.setSolar_noon(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getSolar_noon(), 0, 0, this.timeZone));
                // Sunrise and sunset are converted last because every derived value above reads
                // their UTC form.
                tempSunRiseSetTime.setSunrise(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getSunrise(), 0, 0, this.timeZone));
                tempSunRiseSetTime.setSunset(Utilities.convertUtcToLocalTime(tempSunRiseSetTime.getSunset(), 0, 0, this.timeZone));
                return tempSunRiseSetTime;
            } catch (NullPointerException e2) {
                LogUtil.writeLogError(TAG, "getSunRiseSetTimes", "NullPointerException: " + e2.getLocalizedMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The Range suppression silences the lint warning that getColumnIndex may return -1; the
     * cursor must already sit on a row, and any exception while reading makes the method return
     * null.
     */
    @SuppressLint({"Range"})
    public SunRiseSetTimes getAllSunTimesFromDb() {
        if (this.sunRiseSetResponseCursor != null) {
            try {
                SunRiseSetTimes tempSunRiseSetTime = new SunRiseSetTimes();
                // Times come back exactly as stored, with no zone conversion, unlike
                // getAllSunTimes.
                tempSunRiseSetTime.setAstronomical_twilight_begin(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_atb")));
                tempSunRiseSetTime.setBlue_hour_start(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_bhg")));
                tempSunRiseSetTime.setSunrise(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_rise")));
                tempSunRiseSetTime.setGolden_hour_end(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_ghe")));
                tempSunRiseSetTime.setSolar_noon(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_noon")));
                tempSunRiseSetTime.setGolden_hour_start(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_ghb")));
                tempSunRiseSetTime.setSunset(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_set")));
                tempSunRiseSetTime.setBlue_hour_end(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_bhe")));
                tempSunRiseSetTime.setAstronomical_twilight_end(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_ate")));
                tempSunRiseSetTime.setDayMinutes(this.sunRiseSetResponseCursor.getInt(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_dm")));
                tempSunRiseSetTime.setNightMinutes(this.sunRiseSetResponseCursor.getInt(this.sunRiseSetResponseCursor.getColumnIndex("sun_times_nm")));
                tempSunRiseSetTime.setHintDev(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("hint_dev")));
                tempSunRiseSetTime.setDifficultTimeStart(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("difficult_start")));
                tempSunRiseSetTime.setDifficultTimeEnd(this.sunRiseSetResponseCursor.getString(this.sunRiseSetResponseCursor.getColumnIndex("difficult_end")));
                return tempSunRiseSetTime;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Clears every flag, then walks the list in order and activates the first phase whose window
     * contains the current time, returning at once. Each window is built from this entry's time or
     * the next entry's time.
     */
    public void showCurrentPhaseNoNautical() {
        Calendar currentDate = Calendar.getInstance(this.timeZone);
        for (int i2 = 0; i2 < this.mSunsetTimesViewList.size(); i2++) {
            this.mSunsetTimesViewList.get(i2).setActive(false);
        }

        for (int i3 = 0; i3 < this.mSunsetTimesViewList.size(); i3++) {
            SunsetTimesView tempSunsetTimesView = this.mSunsetTimesViewList.get(i3);
            // Each calendar starts as the current moment in the held zone and only its hour and
            // minute are replaced, so every comparison is against today's date.
            Calendar startDate = Calendar.getInstance(this.timeZone);
            Calendar nextDate = Calendar.getInstance(this.timeZone);
            Calendar endDate = Calendar.getInstance(this.timeZone);
            if (parseData(tempSunsetTimesView.getPhaseTime()) != null) {
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE; the parsed digits are read
                // from a default-zone calendar and set on a held-zone one, so the text counts as
                // wall-clock time in that zone.
                Calendar timeCal = Calendar.getInstance();
                timeCal.setTime(parseData(tempSunsetTimesView.getPhaseTime()));
                startDate.set(11, timeCal.get(11));
                startDate.set(12, timeCal.get(12));
            }
            if (i3 > 0) {
                if (parseData(this.mSunsetTimesViewList.get(i3 - 1).getPhaseTime()) != null) {
                    Calendar timeCal2 = Calendar.getInstance();
                    timeCal2.setTime(parseData(this.mSunsetTimesViewList.get(i3 - 1).getPhaseTime()));
                    endDate.set(11, timeCal2.get(11));
                    endDate.set(12, timeCal2.get(2));
                }
            }
            // nextDate takes the following entry's time; for the last entry it keeps the current
            // moment.
            if (i3 < this.mSunsetTimesViewList.size() - 1) {
                if (parseData(this.mSunsetTimesViewList.get(i3 + 1).getPhaseTime()) != null) {
                    Calendar timeCal3 = Calendar.getInstance();
                    timeCal3.setTime(parseData(this.mSunsetTimesViewList.get(i3 + 1).getPhaseTime()));
                    nextDate.set(11, timeCal3.get(11));
                    nextDate.set(12, timeCal3.get(12));
                }
            }
            switch (i3) {
                // Entries 0 and 7 are current only before their own listed time.
                case 0:
                case 7:
                    if (currentDate.before(startDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // Before entry 1's time, entry 0 is marked instead; after it, entry 1 holds until
                // 10 minutes before the next entry, e.g. next at 06:40 ends it at 06:30.
                case 1:
                    if (currentDate.before(startDate)) {
                        this.mSunsetTimesViewList.get(0).setActive(true);
                        return;
                    }
                    nextDate.add(12, -10);
                    if (currentDate.before(nextDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // Entries 2 and 6 last until 10 minutes past their own time.
                case 2:
                case 6:
                    startDate.add(12, 10);
                    if (currentDate.before(startDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // Field 10 is HOUR, so entry 3 ends two hours before the next entry: next at 14:30
                // ends it at 12:30.
                case 3:
                    nextDate.add(10, -2);
                    if (currentDate.before(nextDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // Entry 4 lasts up to the next entry's time exactly.
                case 4:
                    if (currentDate.before(nextDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // Entry 5 ends 10 minutes before the next entry, like entry 1.
                case 5:
                    nextDate.add(12, -10);
                    if (currentDate.before(nextDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // Reaching index 8 means no earlier window matched, so it is marked without a time
                // check; a list shorter than nine can leave every entry unmarked.
                case 8:
                    tempSunsetTimesView.setActive(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same search as showCurrentPhaseNoNautical over indices 0 to 10; the two extra entries shift
     * most cases up by one.
     */
    public void showCurrentPhasewithNautical() {
        Calendar currentDate = Calendar.getInstance(this.timeZone);
        for (int i2 = 0; i2 < this.mSunsetTimesViewList.size(); i2++) {
            this.mSunsetTimesViewList.get(i2).setActive(false);
        }
        for (int i3 = 0; i3 < this.mSunsetTimesViewList.size(); i3++) {
            SunsetTimesView tempSunsetTimesView = this.mSunsetTimesViewList.get(i3);
            // Built the same way as above: today in the held zone, with hour and minute taken from
            // the parsed text.
            Calendar startDate = Calendar.getInstance(this.timeZone);
            Calendar nextDate = Calendar.getInstance(this.timeZone);
            Calendar endDate = Calendar.getInstance(this.timeZone);
            if (parseData(tempSunsetTimesView.getPhaseTime()) != null) {
                Calendar dateTime = Calendar.getInstance();
                dateTime.setTime(parseData(tempSunsetTimesView.getPhaseTime()));
                startDate.set(11, dateTime.get(11));
                startDate.set(12, dateTime.get(12));
            }
            if (i3 > 0) {
                if (parseData(this.mSunsetTimesViewList.get(i3 - 1).getPhaseTime()) != null) {
                    Calendar dateTime2 = Calendar.getInstance();
                    dateTime2.setTime(parseData(this.mSunsetTimesViewList.get(i3 - 1).getPhaseTime()));
                    endDate.set(11, dateTime2.get(11));
                    endDate.set(12, dateTime2.get(2));
                }
            }
            if (i3 < this.mSunsetTimesViewList.size() - 1) {
                if (parseData(this.mSunsetTimesViewList.get(i3 + 1).getPhaseTime()) != null) {
                    Calendar dateTime3 = Calendar.getInstance();
                    dateTime3.setTime(parseData(this.mSunsetTimesViewList.get(i3 + 1).getPhaseTime()));
                    nextDate.set(11, dateTime3.get(11));
                    nextDate.set(12, dateTime3.get(12));
                }
            }
            switch (i3) {
                // Entries 0, 1, 8 and 9 are current only before their own listed time.
                case 0:
                case 1:
                case 8:
                case 9:
                    if (currentDate.before(startDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // Before its own time, entry 2 hands the mark to entry 1; otherwise it lasts until
                // 10 minutes before the next entry.
                case 2:
                    if (currentDate.before(startDate)) {
                        this.mSunsetTimesViewList.get(i3 - 1).setActive(true);
                        return;
                    }
                    nextDate.add(12, -10);
                    if (currentDate.before(nextDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // Entries 3 and 7 last until 10 minutes past their own time.
                case 3:
                case 7:
                    startDate.add(12, 10);
                    if (currentDate.before(startDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // Entry 4 ends two hours before the next entry, e.g. next at 13:15 ends it at
                // 11:15.
                case 4:
                    nextDate.add(10, -2);
                    if (currentDate.before(nextDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                case 5:
                    if (currentDate.before(nextDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                case 6:
                    nextDate.add(12, -10);
                    if (currentDate.before(nextDate)) {
                        tempSunsetTimesView.setActive(true);
                        return;
                    }
                    break;
                // The final index catches the case where nothing earlier matched.
                case 10:
                    tempSunsetTimesView.setActive(true);
                    break;
                default:
                    break;
            }
        }
    }
}
