// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, not served here): a
// marker on the stand-in GoogleMap, with an id unique in its map ("m0", "m1", ...), a position,
// title, snippet and icon, and an info window that is shown or not.
package com.google.android.gms.maps.model;

public final class Marker {
    /** The map side of a marker: the stand-in GoogleMap implements it. */
    public interface Owner {
        void removeMarker(Marker marker);

        boolean isInfoWindowShown(Marker marker);

        void setInfoWindowShown(Marker marker, boolean shown);
    }

    private final Owner owner;
    private final String id;
    private LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    /** Made by the stand-in GoogleMap's addMarker. */
    public Marker(Owner owner, String id, MarkerOptions options) {
        this.owner = owner;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
        owner.removeMarker(this);
    }

    public boolean isInfoWindowShown() {
        return owner.isInfoWindowShown(this);
    }

    public void showInfoWindow() {
        owner.setInfoWindowShown(this, true);
    }

    public void hideInfoWindow() {
        owner.setInfoWindowShown(this, false);
    }

    @Override
    public String toString() {
        return "Marker{" + id + " at " + position + ", title=" + title + ", snippet=" + snippet + "}";
    }
}
