/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * something added to a map.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/** Knows the map it was added to, so it can remove itself. */
public abstract class Annotation {

    private long id = -1;
    protected MapboxMap mapboxMap;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMapboxMap(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public void remove() {
        if (mapboxMap != null) {
            mapboxMap.removeAnnotation(this);
        }
    }
}
