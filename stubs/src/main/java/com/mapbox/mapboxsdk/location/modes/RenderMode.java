/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * how the location puck is drawn.
 */
package com.mapbox.mapboxsdk.location.modes;

/** Location render modes. */
public final class RenderMode {
    public static final int COMPASS = 4;
    public static final int NORMAL = 18;

    private RenderMode() {
    }
}
