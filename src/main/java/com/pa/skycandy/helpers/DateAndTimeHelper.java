/*
 * Builds the date and time patterns the app formats and parses with, a fresh SimpleDateFormat on
 * each call. SimpleDateFormat holds mutable state and is not thread-safe, so a new instance per
 * call keeps callers from sharing one; changing a pattern changes the text for every caller of
 * that method.
 */
package com.pa.skycandy.helpers;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateAndTimeHelper {

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat extCompleteDateTimeFormat() {
        // The offset is literal text, not computed, so output only states the true offset if the
        // caller sets the formatter's zone to UTC; when parsing, the text must match and the time
        // is read in the formatter's own zone.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getAppleWeatherKitFormat() {
        // The quoted Z is literal text in the same way, so only a UTC-zoned formatter yields a
        // true UTC stamp.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getCompleteDateTimeFormat() {
        // Only digits, dashes and one underscore, with no spaces or colons.
        return new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault());
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getCompleteDateTimeFormat1() {
        // Locale.US and, below, Locale.ENGLISH keep month, day and marker names in English
        // whatever the device language, so parsed text must use English names; methods without a
        // locale use the default one.
        return new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US);
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getCompleteDateTimeFormat2() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    //yyyy-MM-dd'T'HH:mm:ss+00:00
    //yyyy-MM-dd'T'HH:mm:ss+01:00

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getCompleteDateTimeFormat3() {
        // On Android five Z letters give the offset with a colon, such as +01:00, as in the lines
        // above.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getCompleteTimeDateFormat() {
        return new SimpleDateFormat("hh:mm:ss dd-MM-yyyy", Locale.getDefault());
    }

    //time and date format for alerts
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getCustomAlertTimeAndDate() {
        return new SimpleDateFormat("HH:mm a EEE, MMM dd, yyyy");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("MM/dd/yyyy");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDateFormat1() {
        return new SimpleDateFormat("MMM-dd-yyyy");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDateFormat2() {
        return new SimpleDateFormat("dd/MM/yyyy");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDateFormat3() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDayDateFormat() {
        return new SimpleDateFormat("EEEE '('MMM d, yyyy')'", Locale.getDefault());
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDayDateFormat1() {
        return new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDayDay() {
        return new SimpleDateFormat("EEE d");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDayMonthDateFormat() {
        return new SimpleDateFormat("EEEE '('MMM d')'");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDayMonthDateFormat1() {
        return new SimpleDateFormat("EEE '('MMM d')'");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDayMonthDateFormat2() {
        return new SimpleDateFormat("EEE dd");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDayMonthDateFormat3() {
        // Same pattern as getDateFormat3.
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDayMonthTimeFormat() {
        return new SimpleDateFormat("EEE MMM dd hh:mm a");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getHourTimeFormat() {
        return new SimpleDateFormat("h a", Locale.US);
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getMidDateFormat() {
        return new SimpleDateFormat("MMM d, yyyy");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getMidDateFormat1() {
        return new SimpleDateFormat("MMM d", Locale.getDefault());
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getMonthFormat() {
        // LLLL is the standalone full month name, the form used when no day sits beside it.
        return new SimpleDateFormat("LLLL", Locale.getDefault());
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getSimpleTimeFormat() {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault());
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getTimeFormat() {
        // Four digits with no separator: 9:05 becomes 0905 and 21:30 becomes 2130.
        return new SimpleDateFormat("HHmm");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getTimeFormat1() {
        // The 12-hour form has no AM/PM marker, so 21:30 and 9:30 both print 0930.
        return new SimpleDateFormat("hhmm");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getTimeFormat4() {
        return new SimpleDateFormat("HH:mm:ss");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getWeeklyDateFormat() {
        return new SimpleDateFormat("EEEE", Locale.getDefault());
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getZZZZZFormat() {
        // Prints only the zone offset, such as +05:30.
        return new SimpleDateFormat("ZZZZZ", Locale.getDefault());
    }

}
