package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for sun-event data. Annotated fields take the snake_case JSON keys for sunrise,
 * solar noon, sunset, day length and three twilight pairs. The unannotated public fields match
 * only JSON keys spelled like the field names under Gson's default naming. Otherwise they are
 * filled through their setters.
 */
public class SunResults {

    @SerializedName("sunrise")
    private String sunrise;

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setNauticalTwilightBegin(String nauticalTwilightBegin) {
        this.nauticalTwilightBegin = nauticalTwilightBegin;
    }

    public void setNauticalTwilightEnd(String nauticalTwilightEnd) {
        this.nauticalTwilightEnd = nauticalTwilightEnd;
    }

    public void setDayOfYear(int dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    @SerializedName("solar_noon")
    private String solarNoon;

    @SerializedName("sunset")
    private String sunset;

    /**
     * A long, unlike the String event times; no unit is applied here.
     */
    @SerializedName("day_length")
    private long dayLength;

    /**
     * The civil twilight fields have no getter or setter in this class, so only deserialisation or
     * reflection fills or reads them.
     */
    @SerializedName("civil_twilight_begin")
    private String civilTwilightBegin;

    @SerializedName("civil_twilight_end")
    private String civilTwilightEnd;

    @SerializedName("nautical_twilight_begin")
    private String nauticalTwilightBegin;

    @SerializedName("nautical_twilight_end")
    private String nauticalTwilightEnd;

    @SerializedName("astronomical_twilight_begin")
    private String astronomicalTwilightBegin;

    @SerializedName("astronomical_twilight_end")
    private String astronomicalTwilightEnd;



    public String getAstronomicalTwilightBegin() {
        return astronomicalTwilightBegin;
    }

    public String getAstronomicalTwilightEnd() {
        return astronomicalTwilightEnd;
    }

    /**
     * Returns the unannotated field, which stays null unless set through setTimeZoneName or a JSON
     * key spelled "timeZoneName".
     */
    public String getTimeZoneName() {
        return timeZoneName;
    }

    public String getLocalSunrise() {
        return localSunrise;
    }

    /**
     * Defaults to 0 when never set; no unit is fixed in this class.
     */
    public int getUtcOffset() {
        return utcOffset;
    }

    public long getDayLength() {
        return dayLength;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getDateText() {
        return dateText;
    }

    public String getLocalSunset() {
        return localSunset;
    }

    public String getLocalSolarNoon() {
        return localSolarNoon;
    }

    public String getLocale() {
        return locale;
    }

    public String getNauticalTwilightBegin() {
        return nauticalTwilightBegin;
    }

    public String getNauticalTwilightEnd() {
        return nauticalTwilightEnd;
    }

    public int getDayOfYear() {
        return dayOfYear;
    }

    /**
     * dayOfYear defaults to 0, and the String fields from here down default to null.
     */
    public int dayOfYear;

    public String locale;

    public String timeZoneName;
    public String localSunrise;
    public int utcOffset;
    public String lastUpdated;
    public String dateText;
    public String localSunset;
    public String localSolarNoon;

    public void setSolarNoon(String solarNoon) {
        this.solarNoon = solarNoon;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getSolarNoon() {
        return solarNoon;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setAstronomicalTwilightBegin(String astronomicalTwilightBegin) {
        this.astronomicalTwilightBegin = astronomicalTwilightBegin;
    }

    public void setAstronomicalTwilightEnd(String astronomicalTwilightEnd) {
        this.astronomicalTwilightEnd = astronomicalTwilightEnd;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public void setLocalSunrise(String localSunrise) {
        this.localSunrise = localSunrise;
    }

    public void setUtcOffset(int utcOffset) {
        this.utcOffset = utcOffset;
    }



    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setLocalSunset(String localSunset) {
        this.localSunset = localSunset;
    }

    public void setLocalSolarNoon(String localSolarNoon) {
        this.localSolarNoon = localSolarNoon;
    }
}
