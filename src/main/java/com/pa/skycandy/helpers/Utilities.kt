/*
 * Turns a timestamp string into display text or epoch milliseconds for a time-zone ID. Each method
 * parses the input with the formatter from DateAndTimeHelper.getAppleWeatherKitFormat(), set to
 * UTC. When parsing yields null or throws, the method uses the current time instead. All methods
 * except convertZTimeToLong then format that instant with a DateAndTimeHelper pattern in the
 * target zone. UtilitiesKt holds no fields; each call sets the zone on every formatter it obtains
 * before using it.
 */
package com.pa.skycandy.helpers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class UtilitiesKt {

    companion object {
        const val TAG = "UtilitiesKt1"

        @JvmStatic
        fun convertZTimeToDateString(dateStr: String, timezoneId: String): String {
            // Every path below overwrites this starting value, so the 0 never reaches the output.
            var longDate = 0L
            try {
                val utcFormat = DateAndTimeHelper.getAppleWeatherKitFormat()
                // With UTC set on the parser, the input's fields are read as UTC wall-clock time
                // unless the pattern itself carries a zone.
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                // parse runs twice, once for the null check and once for the value. A
                // ParseException from either call lands in the catch below.
                if (utcFormat.parse(dateStr) != null) {
                    val date = utcFormat.parse(dateStr) as Date
                    val cal = Calendar.getInstance()
                    cal.timeZone = TimeZone.getTimeZone(timezoneId)
                    cal.time = date
                    longDate = cal.timeInMillis
                } else {
                    val cal = Calendar.getInstance()
                    longDate = cal.timeInMillis
                }
            } catch (e: Exception) {
                val cal = Calendar.getInstance()
                longDate = cal.timeInMillis
            }
            val simpleDateFormat = DateAndTimeHelper.getDayMonthDateFormat1()
            // The displayed day depends on this zone. For example, an instant at 23:00 UTC,
            // formatted for a zone two hours ahead, lands on the next day. TimeZone.getTimeZone
            // returns GMT for an unknown ID.
            simpleDateFormat.timeZone = TimeZone.getTimeZone(timezoneId)
            return simpleDateFormat.format(longDate)
        }

        @JvmStatic
        fun convertZTimeToDateString2(dateStr: String, timezoneId: String): String {
            var longDate = 0L
            try {
                val utcFormat: DateFormat = DateAndTimeHelper.getAppleWeatherKitFormat()
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                if (utcFormat.parse(dateStr) != null) {
                    val date = utcFormat.parse(dateStr) as Date
                    val cal = Calendar.getInstance()
                    cal.timeZone = TimeZone.getTimeZone(timezoneId)
                    cal.time = date
                    longDate = cal.timeInMillis
                } else {
                    val cal = Calendar.getInstance()
                    longDate = cal.timeInMillis
                }
            } catch (e: Exception) {
                val cal = Calendar.getInstance()
                longDate = cal.timeInMillis
            }
            val simpleDateFormat: SimpleDateFormat = DateAndTimeHelper.getDayMonthDateFormat3()
            simpleDateFormat.timeZone = TimeZone.getTimeZone(timezoneId)
            return simpleDateFormat.format(longDate)
        }

        @JvmStatic
        fun convertZTimeToLong(dateStr: String, timezoneId: String): Long {
            var longDate = 0L
            try {
                val utcFormat = DateAndTimeHelper.getAppleWeatherKitFormat()
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                longDate = if (utcFormat.parse(dateStr) != null) {
                    val date = utcFormat.parse(dateStr) as Date
                    val cal = Calendar.getInstance()
                    cal.time = date
                    cal.timeZone = TimeZone.getTimeZone(timezoneId)
                    cal.timeInMillis
                } else {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis
                }
            } catch (e: Exception) {
                val cal = Calendar.getInstance()
                longDate = cal.timeInMillis
            }
            return longDate
        }

        @JvmStatic
        fun convertZTimeToString(dateStr: String, timezoneId: String): String {
            var longDate = 0L
            try {
                val utcFormat = DateAndTimeHelper.getAppleWeatherKitFormat()
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                if (utcFormat.parse(dateStr) != null) {
                    val date = utcFormat.parse(dateStr) as Date
                    val cal = Calendar.getInstance()
                    cal.timeZone = TimeZone.getTimeZone(timezoneId)
                    cal.time = date
                    longDate = cal.timeInMillis
                } else {
                    val cal = Calendar.getInstance()
                    longDate = cal.timeInMillis
                }
            } catch (e: Exception) {
                val cal = Calendar.getInstance()
                longDate = cal.timeInMillis
            }
            val simpleDateFormat = DateAndTimeHelper.getSimpleTimeFormat()
            simpleDateFormat.timeZone = TimeZone.getTimeZone(timezoneId)
            return simpleDateFormat.format(longDate)
        }
    }
}
