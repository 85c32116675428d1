/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * how the camera follows the location.
 */
package com.mapbox.mapboxsdk.location.modes;

/** Camera tracking modes. */
public final class CameraMode {
    public static final int NONE = 8;
    public static final int TRACKING = 24;
    public static final int TRACKING_COMPASS = 32;

    private CameraMode() {
    }
}
