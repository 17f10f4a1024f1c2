/*
 * Mutable record of weather conditions and a score or rating for a place identified by city,
 * state, country and zone. Humidity, pressure, wind speed and timestamp have setters but no
 * getters, so readers must use the public fields. The other fields have both. No units, ranges or
 * defaults beyond Java's zero and null are applied.
 */
package app.model;

public class WeatherDetails {
    /**
     * Separate from score; the class sets no relation or range between the two.
     */
    public int rating;
    public String city;
    public String state;
    public String country;
    public int score;
    public String zone;
    public int humidity;
    public int cloudCover;
    public int pressure;
    public int windSpeed;

    public int visibility;
    public String condition;
    /**
     * Set through setTimestamp only; there is no getter, and it stays 0 until set.
     */
    public long timestamp;
    public String getCondition() {
        return condition;
    }
    public int getVisibility() {
        return visibility;
    }

    public int getCloudCover() {
        return cloudCover;
    }

    public int getScore() {
        return score;
    }

    public String getCity() {
        return city;
    }

    public int getRating() {
        return rating;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getZone() {
        return zone;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
