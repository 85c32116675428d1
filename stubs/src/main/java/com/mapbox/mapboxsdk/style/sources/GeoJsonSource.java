/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * a source of GeoJSON features.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

/** Holds a feature collection. */
public class GeoJsonSource extends Source {

    private FeatureCollection featureCollection;

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.featureCollection = features;
    }

    public void setGeoJson(FeatureCollection features) {
        this.featureCollection = features;
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }
}
