/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * told when the map is ready.
 */
package com.mapbox.mapboxsdk.maps;

/** Receives the map once the view has made it. */
public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
