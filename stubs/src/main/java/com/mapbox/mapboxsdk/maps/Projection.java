/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * turns points on the map into points on the screen and back.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Web Mercator at the camera's zoom (256 px tiles), with the camera's target at the centre of the
 * view less its padding; tilt and bearing are not drawn.
 */
public class Projection {

    private final MapboxMap map;

    Projection(MapboxMap map) {
        this.map = map;
    }

    private double scale() {
        return MapboxMap.TILE_SIZE * Math.pow(2, map.getCameraPosition().zoom);
    }

    private float centreX() {
        int[] p = map.getPadding();
        return p[0] + (map.getWidth() - p[0] - p[2]) / 2f;
    }

    private float centreY() {
        int[] p = map.getPadding();
        return p[1] + (map.getHeight() - p[1] - p[3]) / 2f;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = scale();
        double x = (MapboxMap.mercatorX(latLng.getLongitude()) - MapboxMap.mercatorX(camera.target.getLongitude())) * scale;
        double y = (MapboxMap.mercatorY(latLng.getLatitude()) - MapboxMap.mercatorY(camera.target.getLatitude())) * scale;
        return new PointF((float) (centreX() + x), (float) (centreY() + y));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = scale();
        double mx = MapboxMap.mercatorX(camera.target.getLongitude()) + (point.x - centreX()) / scale;
        double my = MapboxMap.mercatorY(camera.target.getLatitude()) + (point.y - centreY()) / scale;
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }
}
