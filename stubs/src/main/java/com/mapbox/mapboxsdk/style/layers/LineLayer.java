/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * a layer of lines.
 */
package com.mapbox.mapboxsdk.style.layers;

/** Draws each line of its source. */
public class LineLayer extends Layer {

    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public LineLayer withProperties(PropertyValue<?>... values) {
        setProperties(values);
        return this;
    }
}
