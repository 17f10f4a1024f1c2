// Stand-in for com.google.maps.android.clustering.ClusterManager (android-maps-utils; the served
// library needs the real maps internals, so this stand-in works with the stand-in GoogleMap). It
// keeps the items and groups them on a grid: at the camera's zoom level the world is WORLD_SIZE
// x 2^zoom pixels wide (Web Mercator), and items whose points fall in the same CELL_SIZE-pixel
// cell form one cluster, placed at the mean of their positions. cluster() regroups on the main
// thread and hands the clusters to the renderer, which puts the markers on the map; the manager
// regroups again when the camera stops at another zoom level (it is the map's camera-idle
// listener) and turns marker clicks (it is the map's marker-click listener) into cluster or item
// clicks.
package com.google.maps.android.clustering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final double WORLD_SIZE = 256.0;
    private static final double CELL_SIZE = 100.0;

    private final GoogleMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private boolean animation = true;
    private float clusteredZoom = Float.NaN;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        cluster();
    }

    /** Kept for the callers; the stand-in renderer never animates. */
    public void setAnimation(boolean animate) {
        this.animation = animate;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public boolean addItem(T item) {
        synchronized (items) {
            return items.add(item);
        }
    }

    public void clearItems() {
        synchronized (items) {
            items.clear();
        }
    }

    /** Regroups the items at the current zoom level and redraws them, on the main thread. */
    public void cluster() {
        mainHandler.post(this::clusterNow);
    }

    private void clusterNow() {
        float zoom = map.getCameraPosition().zoom;
        clusteredZoom = zoom;
        double scale = WORLD_SIZE * Math.pow(2.0, zoom);
        Map<Long, StaticCluster<T>> cells = new LinkedHashMap<>();
        List<T> snapshot;
        synchronized (items) {
            snapshot = new ArrayList<>(items);
        }
        for (T item : snapshot) {
            LatLng position = item.getPosition();
            double x = (position.longitude / 360.0 + 0.5) * scale;
            double sinLat = Math.sin(Math.toRadians(position.latitude));
            sinLat = Math.max(-0.9999, Math.min(0.9999, sinLat));
            double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * scale;
            long key = ((long) Math.floor(x / CELL_SIZE) << 32) ^ (long) Math.floor(y / CELL_SIZE);
            StaticCluster<T> cell = cells.get(key);
            if (cell == null) {
                cell = new StaticCluster<>();
                cells.put(key, cell);
            }
            cell.add(item);
        }
        renderer.onClustersChanged(new LinkedHashSet<>(cells.values()));
    }

    @Override
    public void onCameraIdle() {
        if (map.getCameraPosition().zoom != clusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    /** A cluster of the grid: its items and the mean of their positions. */
    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> members = new ArrayList<>();
        private double latitudeSum;
        private double longitudeSum;

        void add(T item) {
            members.add(item);
            latitudeSum += item.getPosition().latitude;
            longitudeSum += item.getPosition().longitude;
        }

        @Override
        public LatLng getPosition() {
            return new LatLng(latitudeSum / members.size(), longitudeSum / members.size());
        }

        @Override
        public Collection<T> getItems() {
            return Collections.unmodifiableList(members);
        }

        @Override
        public int getSize() {
            return members.size();
        }

        @Override
        public String toString() {
            return "Cluster{" + members.size() + " items at " + getPosition() + "}";
        }
    }
}
