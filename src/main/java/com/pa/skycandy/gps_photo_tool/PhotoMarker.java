/*
 * Holds one photo's id, thumbnail and map position as an item the clustering library can group and
 * place.
 */
package com.pa.skycandy.gps_photo_tool;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class PhotoMarker implements ClusterItem {

    public final int id;

    public final Bitmap mThumbnail;

    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;

    public PhotoMarker(int id, Bitmap thumbnail, double lat, double lng) {

        this.id = id;

        this.mThumbnail = thumbnail;

        this.mPosition = new LatLng(lat, lng);
        // Title and snippet are always empty; only position, id and thumbnail carry data.
        this.mTitle = "";
        this.mSnippet = "";
    }

    @Override
    public LatLng getPosition() {
        return this.mPosition;
    }

    @Override
    public String getTitle() {
        return this.mTitle;
    }

    @Override
    public String getSnippet() {
        return this.mSnippet;
    }


}
