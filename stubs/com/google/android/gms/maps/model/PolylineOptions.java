// Stand-in for com.google.android.gms.maps.model.PolylineOptions (play-services-maps, not served
// here): the points, colour (ARGB) and width (screen pixels) of a line that GoogleMap.addPolyline
// puts on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10.0f;

    public PolylineOptions add(LatLng... points) {
        for (LatLng point : points) {
            if (point == null) {
                throw new NullPointerException("point must not be null.");
            }
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
