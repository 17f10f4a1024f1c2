// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, not
// served here): the image of a marker, made by BitmapDescriptorFactory: a default pin of a hue, a
// drawable resource, or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** Hue of a default pin, or NaN when the image is a resource or a bitmap. */
    final float hue;
    /** Drawable resource id, or 0. */
    final int resourceId;
    /** Bitmap, or null. */
    final Bitmap bitmap;

    BitmapDescriptor(float hue, int resourceId, Bitmap bitmap) {
        this.hue = hue;
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        if (bitmap != null) {
            return "BitmapDescriptor{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}";
        }
        if (resourceId != 0) {
            return "BitmapDescriptor{resource 0x" + Integer.toHexString(resourceId) + "}";
        }
        return "BitmapDescriptor{default marker, hue " + hue + "}";
    }
}
