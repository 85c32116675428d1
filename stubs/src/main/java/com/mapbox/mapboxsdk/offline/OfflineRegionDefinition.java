/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * what an offline region covers.
 */
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/** An offline region's area and zoom range. */
public interface OfflineRegionDefinition {
    LatLngBounds getBounds();

    double getMinZoom();

    double getMaxZoom();
}
