/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * the map's state (style, markers, camera, listeners), kept as plain state and driven as a map would drive it.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One map of a MapView. */
public final class MapboxMap {

    public static final int TILE_SIZE = 256;
    /** How close, in pixels, a tap must come to a marker or a feature to hit it. */
    static final float HIT_RADIUS = 30f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final LocationComponent locationComponent = new LocationComponent(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> selectedMarkers = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private Style style;
    private long nextId;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Longitude to the world's x in 0..1. */
    public static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to the world's y in 0..1, north at 0. */
    public static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public int getWidth() {
        return mapView.getWidth();
    }

    public int getHeight() {
        return mapView.getHeight();
    }

    int[] getPadding() {
        return padding;
    }

    // ---------------------------------------------------------------- style

    /** Loads the style; its callback runs on the main looper, as a map's style load does. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style newStyle = new Style(uri);
        handler.post(() -> {
            style = newStyle;
            if (callback != null) {
                callback.onStyleLoaded(newStyle);
            }
        });
    }

    public Style getStyle() {
        return style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    // ---------------------------------------------------------------- camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        cameraPosition = position;
        mapView.updateInfoWindows();
    }

    public void moveCamera(CameraUpdate update) {
        setCameraPosition(update.getCameraPosition(this));
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 300, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 300, callback);
    }

    /** Moves the camera, then reports the end of the move on the main looper. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored in this stub: the camera jumps at once and onCancel is never
        // called. The SDK moves the camera over the duration, then calls onFinish, or onCancel
        // when the move is interrupted.
        setCameraPosition(update.getCameraPosition(this));
        if (callback != null) {
            handler.post(callback::onFinish);
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    // ---------------------------------------------------------------- markers

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        marker.setId(nextId++);
        marker.setMapboxMap(this);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void removeAnnotation(Annotation annotation) {
        // Only markers are removed in this stub, while the SDK's removeAnnotation also removes
        // polylines and polygons.
        if (annotation instanceof Marker) {
            deselectMarker((Marker) annotation);
            markers.remove(annotation);
        }
    }

    public void clear() {
        deselectMarkers();
        markers.clear();
    }

    public List<Marker> getSelectedMarkers() {
        return new ArrayList<>(selectedMarkers);
    }

    /** Selects the marker alone and shows its info window. */
    public void selectMarker(Marker marker) {
        if (marker == null || selectedMarkers.contains(marker)) {
            return;
        }
        deselectMarkers();
        selectedMarkers.add(marker);
        // With no adapter, or when the adapter returns null, no window shows in this stub, while
        // the SDK falls back to its default info window.
        View view = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (view != null) {
            view.setOnClickListener(v -> {
                // The listener's return value is ignored in this stub, whereas in the SDK a false
                // return also closes the window.
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
            mapView.showInfoWindow(marker, view);
        }
    }

    public void deselectMarker(Marker marker) {
        if (selectedMarkers.remove(marker)) {
            mapView.hideInfoWindow(marker);
            if (infoWindowCloseListener != null) {
                infoWindowCloseListener.onInfoWindowClose(marker);
            }
        }
    }

    public void deselectMarkers() {
        for (Marker marker : new ArrayList<>(selectedMarkers)) {
            deselectMarker(marker);
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        infoWindowCloseListener = listener;
    }

    // ---------------------------------------------------------------- taps and queries

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    /** A tap: the nearest marker within reach is selected; elsewhere the map-click listeners run. */
    void onTap(PointF point) {
        Marker hit = null;
        float best = HIT_RADIUS;
        for (Marker marker : markers) {
            PointF p = projection.toScreenLocation(marker.getPosition());
            float d = (float) Math.hypot(p.x - point.x, p.y - point.y);
            if (d <= best) {
                best = d;
                hit = marker;
            }
        }
        if (hit != null) {
            selectMarker(hit);
            return;
        }
        deselectMarkers();
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            if (listener.onMapClick(latLng)) {
                break;
            }
        }
    }

    /** The features of the named (or all) visible layers' GeoJSON sources drawn within reach of the point. */
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        // Only GeoJSON sources are searched in this stub, and only points or lines within
        // HIT_RADIUS of the tap match, so polygons never match. The SDK instead queries the
        // features its renderer drew.
        List<Feature> result = new ArrayList<>();
        if (style == null) {
            return result;
        }
        List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
        List<Layer> layers = style.getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if ((wanted != null && !wanted.contains(layer.getId()))
                    || Property.NONE.equals(layer.getVisibility().getValue())) {
                continue;
            }
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource) || ((GeoJsonSource) source).getFeatureCollection() == null
                    || ((GeoJsonSource) source).getFeatureCollection().features() == null) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).getFeatureCollection().features()) {
                if (hits(feature.geometry(), point)) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    private boolean hits(Geometry geometry, PointF point) {
        if (geometry instanceof Point) {
            PointF p = toScreen((Point) geometry);
            return Math.hypot(p.x - point.x, p.y - point.y) <= HIT_RADIUS;
        }
        if (geometry instanceof LineString) {
            List<Point> points = ((LineString) geometry).coordinates();
            for (int i = 1; i < points.size(); i++) {
                if (segmentDistance(point, toScreen(points.get(i - 1)), toScreen(points.get(i))) <= HIT_RADIUS) {
                    return true;
                }
            }
        }
        return false;
    }

    private PointF toScreen(Point point) {
        return projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
    }

    private static double segmentDistance(PointF p, PointF a, PointF b) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / len));
        return Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy));
    }

    /** Told when the map is tapped away from any marker; true consumes the tap. */
    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    /** Makes the view shown over a selected marker. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    /** Told when a shown info window is tapped. */
    public interface OnInfoWindowClickListener {
        boolean onInfoWindowClick(Marker marker);
    }

    /** Told when an info window closes. */
    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    /** Told when a camera animation ends or is cancelled. */
    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }
}
