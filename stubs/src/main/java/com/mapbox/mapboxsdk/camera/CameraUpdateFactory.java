/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * the camera changes the SDK asks for.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/** Makes camera updates; parts a new position leaves unset keep the map's current values. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    private static CameraPosition merge(MapboxMap map, CameraPosition position) {
        CameraPosition current = map.getCameraPosition();
        return new CameraPosition(position.target != null ? position.target : current.target,
                position.zoom >= 0 ? position.zoom : current.zoom,
                position.tilt >= 0 ? position.tilt : current.tilt,
                position.bearing >= 0 ? position.bearing : current.bearing);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return map -> merge(map, position);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return map -> merge(map, new CameraPosition(latLng, zoom, -1, -1));
    }

    /** Centres the box and picks the largest zoom at which it fits inside the padded view. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                               int paddingRight, int paddingBottom) {
        return map -> {
            int width = Math.max(1, map.getWidth() - paddingLeft - paddingRight);
            int height = Math.max(1, map.getHeight() - paddingTop - paddingBottom);
            double dx = MapboxMap.mercatorX(bounds.getLonEast()) - MapboxMap.mercatorX(bounds.getLonWest());
            double dy = MapboxMap.mercatorY(bounds.getLatSouth()) - MapboxMap.mercatorY(bounds.getLatNorth());
            double zoom = Math.min(log2(width / Math.max(dx * MapboxMap.TILE_SIZE, 1e-9)),
                    log2(height / Math.max(dy * MapboxMap.TILE_SIZE, 1e-9)));
            return merge(map, new CameraPosition(bounds.getCenter(), Math.max(0, Math.min(22, zoom)), -1, -1));
        };
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
