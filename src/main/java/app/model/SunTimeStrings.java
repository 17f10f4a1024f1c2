package app.model;

/**
 * Plain holder of one day's sun times as strings, presumably already formatted elsewhere, plus the
 * day length as a long. Every field has a getter and setter that store and return the value
 * unchanged. The class does no parsing or conversion.
 */
public class SunTimeStrings {
    public String date;
    public String sunrise;
    public String sunset;
    public String solarNoon;
    public String dawn;
    public String dusk;
    public String nauticalDawn;
    public String nauticalDusk;
    /**
     * The only non-string field; no unit is applied here, and it is 0 until set.
     */
    public long dayLength;

    public String getDusk() {
        return dusk;
    }

    public String getNauticalDawn() {
        return nauticalDawn;
    }

    public String getDawn() {
        return dawn;
    }

    public String getDate() {
        return date;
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

    public long getDayLength() {
        return dayLength;
    }

    public String getNauticalDusk() {
        return nauticalDusk;
    }

    public void setDusk(String dusk) {
        this.dusk = dusk;
    }

    public void setNauticalDawn(String nauticalDawn) {
        this.nauticalDawn = nauticalDawn;
    }

    public void setDawn(String dawn) {
        this.dawn = dawn;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSolarNoon(String solarNoon) {
        this.solarNoon = solarNoon;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setDayLength(long dayLength) {
        this.dayLength = dayLength;
    }

    public void setNauticalDusk(String nauticalDusk) {
        this.nauticalDusk = nauticalDusk;
    }
}
