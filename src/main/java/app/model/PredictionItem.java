package app.model;

import com.pa.skycandy.R;

import java.util.Date;

/**
 * One prediction entry: a location and coordinates, a numeric value, position data, three text
 * lines and a date. getBackgroundResource picks a drawable for a value in bands of ten. Fields are
 * public and have plain accessors, with no link kept between location and the separate latitude
 * and longitude fields.
 */
public class PredictionItem {

    public GeoLocation location;
    public double latitude;
    public double longitude;
    public double value;
    public int index;
    /**
     * Settable here but has no getter in this class.
     */
    public int count;
    public String title;
    public String subtitle;
    public String summary;
    /**
     * Defaults to the moment the item is created.
     */
    public Date date=new Date();

    /**
     * Uses its argument, not the value field. Negative values map to the negative drawable and
     * exactly 0 to the zero drawable. Otherwise the first bound of 10, 20 and so on up to 90 that
     * the value is below decides. For example, 0.5 gives the 10 drawable, 25 gives the 30
     * drawable, and 90 or more gives the 100 drawable. NaN fails every comparison and also ends at
     * the 100 drawable.
     */
    public int getBackgroundResource (double value){

        if(value < 0)
            return R.drawable.prediction_background_neg;

        if(value == 0)
            return R.drawable.prediction_background_0;

        if(value < 10)
            return R.drawable.prediction_background_10;

        if(value < 20)
            return R.drawable.prediction_background_20;

        if(value < 30)
            return R.drawable.prediction_background_30;

        if(value < 40)
            return R.drawable.prediction_background_40;

        if(value < 50)
            return R.drawable.prediction_background_50;

        if(value < 60)
            return R.drawable.prediction_background_60;

        if(value < 70)
            return R.drawable.prediction_background_70;

        if(value < 80)
            return R.drawable.prediction_background_80;

        if(value < 90)
            return R.drawable.prediction_background_90;

        return R.drawable.prediction_background_100;
    }



    public Date getDate() {
        return date;
    }


    public int getIndex() {
        return index;
    }

    public GeoLocation getLocation() {
        return location;
    }

    public double getValue() {
        return value;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocation(GeoLocation location) {
        this.location = location;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


}
