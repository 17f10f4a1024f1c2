// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps, not served here): a
// line on the stand-in GoogleMap, made by addPolyline from PolylineOptions.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {
    private final String id;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    /** Made by the stand-in GoogleMap's addPolyline. */
    public Polyline(String id, PolylineOptions options) {
        this.id = id;
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return "Polyline{" + id + " " + points + ", color=#" + Integer.toHexString(color) + ", width=" + width + "}";
    }
}
