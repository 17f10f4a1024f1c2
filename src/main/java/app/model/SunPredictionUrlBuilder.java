package app.model;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Call buildPredictionUrls only once per instance. urlList starts as "[" in the constructor and
 * each call appends five more days to it.
 */
public class SunPredictionUrlBuilder {

    public String sunriseDateTime;
    public String sunsetDateTime;
    public String sunriseUrl;
    public String sunsetUrl;
    public String urlList;

    public final TimeZone timeZone;

    public final DateFormat zoneFormat;
    public final SimpleDateFormat dateFormat;


/*

Builds a JSON array of sunrise and sunset prediction requests, one sunrise and one sunset entry per day
for five days starting today.

Each entry follows this structure:

{"type":"sunrise","coords":[SLONGITUDE,SLATITUDE],"after":"PREDICTDATETIME"}

	Parameter descriptions:

	- "type" specifies the type of sun event (either "sunrise" or "sunset")

	- "coords": SLONGITUDE is replaced with the location's getLatitude() value and SLATITUDE with its getLongitude() value

	- "after" specifies the start time of the search, in the local time of the location's time zone.
		The start time for sunrise is 02:00 and the start time for sunset is 16:00.
		It is formatted as "yyyy-MM-ddTHH:mm:ss" followed by the UTC offset of the time zone, e.g. "2022-10-27T02:00:00+03:00".

	The last entry is followed by "]" instead of ",".

 */

    public SunPredictionUrlBuilder(TimeZone timeZone, GeoLocation location) {

        this.timeZone = timeZone;

        // Both formatters carry the location's time zone. The date and offset then follow that
        // zone, including daylight saving, rather than the device's zone.
        zoneFormat  = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        zoneFormat.setTimeZone(timeZone);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(timeZone);

        sunriseUrl = "{\"type\":\"sunrise\",\"coords\":[SLONGITUDE,SLATITUDE],\"after\":\"PREDICTDATETIME\"}";
        sunsetUrl = "{\"type\":\"sunset\",\"coords\":[SLONGITUDE,SLATITUDE],\"after\":\"PREDICTDATETIME\"}";

        // Coordinates are substituted once here, so each day only has to fill the time
        // placeholder.
        sunriseUrl = sunriseUrl.replace("SLONGITUDE", String.valueOf(location.getLatitude()));
        sunriseUrl = sunriseUrl.replace("SLATITUDE", String.valueOf(location.getLongitude()));

        sunsetUrl = sunsetUrl.replace("SLONGITUDE", String.valueOf(location.getLatitude()));
        sunsetUrl = sunsetUrl.replace("SLATITUDE", String.valueOf(location.getLongitude()));

        urlList = "[";
    }

    public String getSunsetDateTime() {
        return sunsetDateTime;
    }

    public String getSunriseDateTime() {
        return sunriseDateTime;
    }

    public String buildPredictionUrls() {

        for(int i = 0; i < 5; i++) {

            // A fresh Calendar holding the current time in the location's zone, moved forward i
            // days. i=0 is today there and i=4 is four days later.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(timeZone);
            calendar.add(Calendar.DAY_OF_MONTH, i);

            String date = dateFormat.format(calendar.getTime());
            // The offset is taken at the current time of day on that date, not at 02:00 or 16:00.
            String zone = zoneFormat.format(calendar.getTime());

            Log.e("PredictionTime123","fetchPrediction:processDateAndTime:"+zone);
            sunriseDateTime = date + "T02:00:00" + zone;
            sunsetDateTime = date + "T16:00:00" + zone;

            // Each day adds two entries, sunrise then sunset, joined by a comma. Five days give
            // ten entries.
            urlList = urlList + sunriseUrl.replace("PREDICTDATETIME", getSunriseDateTime()) + ",";
            urlList = urlList + sunsetUrl.replace("PREDICTDATETIME", getSunsetDateTime());


            if(i==4)
                urlList = urlList + "]"; // Close the list after the last entry
            else
                urlList = urlList + ","; // More entries follow
        }

        return urlList;
    }


}
