package database;

/**
 * One entry of the photo location picker's choice dialog: type 0 is the device fix (label "" or
 * "GPS is not enabled"), type 1 the coordinate passed in with the photo.
 */
public class LocationChoice {
    private final int type;
    private final String label;
    private final double latitude;
    private final double longitude;

    public LocationChoice(int type, String label, double latitude, double longitude) {
        this.type = type;
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
