/*
 * Plain stand-in for the AMap map SDK's AMap (a renderer): the map's state kept in memory — camera, markers,
 * lines, info window, traffic flag — shown on its MapView by a plain linear projection of the camera (no
 * tiles): each marker is a small picture, tapping it calls the OnMarkerClickListener and, unless that
 * returns true, shows the marker's info window from the InfoWindowAdapter. Camera changes are reported to
 * the OnCameraChangeListener and the first layout to the OnMapLoadedListener, both on the main thread after
 * the call.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AMap {

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final Layer layer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, View> markers = new LinkedHashMap<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private boolean trafficEnabled;
    private boolean loaded;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;
    private FrameLayout infoWindow;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    AMap(MapView mapView) {
        layer = new Layer(mapView.getContext());
        mapView.addView(layer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = camera.zoom;
        LatLng target = camera.target;
        float tilt = camera.tilt;
        float bearing = camera.bearing;
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.position != null) {
            if (update.position.target != null) {
                target = update.position.target;
            }
            zoom = update.position.zoom;
            tilt = update.position.tilt;
            bearing = update.position.bearing;
        }
        if (update.bounds != null) {
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            zoom = fitZoom(update.bounds, update.padding, zoom);
        }
        // Tilt and bearing are stored in the camera but toScreen ignores them, so the drawing is
        // never tilted or rotated, unlike AMap, which renders the map at that tilt and bearing.
        camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), tilt, bearing);
        layer.requestLayout();
        layer.invalidate();
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                    onCameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    /**
     * Moves at once: the stand-in does not animate.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(this, options);
        ImageView view = new ImageView(layer.getContext());
        view.setImageDrawable((options.getIcon() != null ? options.getIcon()
                : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).toDrawable(layer.getContext()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                }
            }
        });
        markers.put(marker, view);
        layer.addView(view, wrap());
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        layer.invalidate();
        return polyline;
    }

    /**
     * Removes every marker, line and the info window.
     */
    public void clear() {
        hideInfoWindow(infoMarker);
        for (View view : markers.values()) {
            layer.removeView(view);
        }
        markers.clear();
        polylines.clear();
        layer.invalidate();
    }

    public void setTrafficEnabled(boolean enabled) {
        // Only stored: no traffic layer is drawn in this stub, unlike AMap, which overlays live
        // traffic when this is on.
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * The stand-in has no my-location layer; the app gets positions from AMapLocationClient.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * The markers whose position is inside the map's view.
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> visible = new ArrayList<>();
        for (Marker marker : markers.keySet()) {
            float[] p = toScreen(marker.getPosition());
            if (p[0] >= 0 && p[0] <= width() && p[1] >= 0 && p[1] <= height()) {
                visible.add(marker);
            }
        }
        return visible;
    }

    /**
     * Used by Marker.remove().
     */
    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        View view = markers.remove(marker);
        if (view != null) {
            layer.removeView(view);
        }
    }

    /**
     * Used by Marker.showInfoWindow(): the adapter's window, else its contents on a white frame; nothing
     * when it gives neither.
     */
    public void showInfoWindow(final Marker marker) {
        hideInfoWindow(infoMarker);
        // Without an InfoWindowAdapter nothing is shown here, whereas AMap falls back to its
        // default window with the marker's title and snippet.
        if (infoWindowAdapter == null || !markers.containsKey(marker)) {
            return;
        }
        FrameLayout frame = new FrameLayout(layer.getContext());
        View content = infoWindowAdapter.getInfoWindow(marker);
        if (content == null) {
            content = infoWindowAdapter.getInfoContents(marker);
            frame.setBackgroundColor(0xFFFFFFFF);
            int padding = (int) (8 * layer.getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding, padding, padding);
        }
        if (content == null) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        frame.addView(content, content.getLayoutParams() != null ? content.getLayoutParams() : wrap());
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoMarker = marker;
        infoWindow = frame;
        layer.addView(frame, wrap());
    }

    /**
     * Used by Marker.hideInfoWindow().
     */
    public void hideInfoWindow(Marker marker) {
        if (infoWindow != null && infoMarker == marker) {
            layer.removeView(infoWindow);
            infoWindow.removeAllViews();
            infoWindow = null;
            infoMarker = null;
        }
    }

    void onMapLaidOut() {
        if (!loaded) {
            loaded = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMapLoadedListener != null) {
                        onMapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    private static FrameLayout.LayoutParams wrap() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int width() {
        return layer.getWidth() > 0 ? layer.getWidth() : layer.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return layer.getHeight() > 0 ? layer.getHeight() : layer.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Pixels per degree at a zoom level: the world's 360 degrees are 256 pixels wide at zoom 0.
     */
    private static double scale(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    /**
     * Longitude and latitude map linearly to x and y at one scale, with none of the Mercator
     * stretching AMap uses, so positions differ from AMap's away from the equator. For example, at
     * zoom 10 the scale is 256 × 1024 / 360 ≈ 728 px per degree, so a point 0.01° east of the
     * target lands about 7 px right of the centre.
     */
    private float[] toScreen(LatLng point) {
        double scale = scale(camera.zoom);
        return new float[]{
                (float) (width() / 2.0 + (point.longitude - camera.target.longitude) * scale),
                (float) (height() / 2.0 - (point.latitude - camera.target.latitude) * scale)};
    }

    private float fitZoom(LatLngBounds bounds, int padding, float zoom) {
        double spanLng = bounds.northeast.longitude - bounds.southwest.longitude;
        double spanLat = bounds.northeast.latitude - bounds.southwest.latitude;
        if (spanLng <= 0 && spanLat <= 0) {
            return zoom;
        }
        double across = Math.max(1, width() - 2 * padding) / Math.max(spanLng, 1e-9);
        double down = Math.max(1, height() - 2 * padding) / Math.max(spanLat, 1e-9);
        return (float) (Math.log(Math.min(across, down) * 360 / 256) / Math.log(2));
    }

    /**
     * The MapView's child that shows the lines, the markers (bottom centre at their position) and the info
     * window (above its marker).
     */
    private class Layer extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Layer(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            for (Map.Entry<Marker, View> entry : markers.entrySet()) {
                View view = entry.getValue();
                float[] p = toScreen(entry.getKey().getPosition());
                int x = Math.round(p[0]) - view.getMeasuredWidth() / 2;
                int y = Math.round(p[1]) - view.getMeasuredHeight();
                view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
            }
            if (infoWindow != null) {
                View markerView = markers.get(infoMarker);
                int x = (markerView.getLeft() + markerView.getRight()) / 2 - infoWindow.getMeasuredWidth() / 2;
                int y = markerView.getTop() - infoWindow.getMeasuredHeight();
                infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            for (Polyline polyline : polylines) {
                PolylineOptions options = polyline.getOptions();
                path.reset();
                for (int i = 0; i < options.getPoints().size(); i++) {
                    float[] p = toScreen(options.getPoints().get(i));
                    if (i == 0) {
                        path.moveTo(p[0], p[1]);
                    } else {
                        path.lineTo(p[0], p[1]);
                    }
                }
                paint.setColor(options.getColor());
                paint.setStrokeWidth(options.getWidth());
                canvas.drawPath(path, paint);
            }
            super.dispatchDraw(canvas);
        }
    }
}
