package com.alvivik.jxyhsystem.ui.map.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups items that fall into the same 100-pixel grid cell at the current camera zoom and draws
 * one marker per group: the item's own icon for a single item, a circle with the count for
 * several. Groups are rebuilt whenever items are added or a camera move ends at another zoom.
 * Set it as the map's camera-change and marker-click listener.
 */
public class ClusterManager<T extends ClusterItem> implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private static final int GRID_SIZE = 100;

    private final Context context;
    private final AMap aMap;
    private final List<T> items = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private float clusteredZoom = -1;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        cluster();
    }

    public void clearItems() {
        items.clear();
        removeMarkers();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        this.onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.onClusterItemClickListener = listener;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition.zoom != clusteredZoom) {
            cluster();
        }
    }

    /**
     * A single item's marker gives the item to OnClusterItemClickListener, whose result decides
     * whether the map shows the info window. A cluster's marker gives the cluster to
     * OnClusterClickListener and never opens an info window, since it stands for several items.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        if (!markers.contains(marker) || !(marker.getObject() instanceof StaticCluster)) {
            return false;
        }
        StaticCluster<T> cluster = (StaticCluster<T>) marker.getObject();
        if (cluster.items.size() == 1) {
            return onClusterItemClickListener != null
                    && onClusterItemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        if (onClusterClickListener != null) {
            onClusterClickListener.onClusterClick(cluster);
        }
        return true;
    }

    private void cluster() {
        removeMarkers();
        clusteredZoom = aMap.getCameraPosition().zoom;
        double worldSize = 256 * Math.pow(2, clusteredZoom);
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            // Web Mercator projection scaled to the world size in pixels at this zoom.
            double x = (position.longitude + 180) / 360;
            double sinY = Math.sin(Math.toRadians(position.latitude));
            double y = 0.5 - Math.log((1 + sinY) / (1 - sinY)) / (4 * Math.PI);
            String key = (long) Math.floor(x * worldSize / GRID_SIZE) + ":" + (long) Math.floor(y * worldSize / GRID_SIZE);
            StaticCluster<T> cluster = cells.get(key);
            if (cluster == null) {
                cluster = new StaticCluster<>();
                cells.put(key, cluster);
            }
            cluster.items.add(item);
        }
        for (StaticCluster<T> cluster : cells.values()) {
            BitmapDescriptor icon = cluster.items.size() == 1
                    ? cluster.items.get(0).getBitmapDescriptor()
                    : countIcon(cluster.items.size());
            Marker marker = aMap.addMarker(new MarkerOptions().position(cluster.getPosition()).icon(icon));
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    private void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * A blue disc with the item count in white.
     */
    private BitmapDescriptor countIcon(int count) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#2C8CF4"));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double lat = 0;
            double lon = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lon += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lon / items.size());
        }
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
