/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * the user's location on the map, read through the served mapbox-android-core LocationEngine.
 */
package com.mapbox.mapboxsdk.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/** Keeps the last known location and, while tracking, centres the camera on it. */
public final class LocationComponent {

    private final MapboxMap mapboxMap;
    private LocationEngine locationEngine;
    private Location lastKnownLocation;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;
    private double trackingTilt;

    private final LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
        @Override
        public void onSuccess(LocationEngineResult result) {
            if (result != null && result.getLastLocation() != null) {
                lastKnownLocation = result.getLastLocation();
                follow();
            }
        }

        @Override
        public void onFailure(@NonNull Exception exception) {
        }
    };

    public LocationComponent(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    @SuppressLint("MissingPermission")
    public void activateLocationComponent(@NonNull Context context, @NonNull Style style) {
        if (locationEngine == null) {
            locationEngine = LocationEngineProvider.getBestLocationEngine(context);
            locationEngine.getLastLocation(callback);
            locationEngine.requestLocationUpdates(new LocationEngineRequest.Builder(1000).build(), callback,
                    Looper.getMainLooper());
        }
    }

    /**
     * Disabling drops the engine, so enabling again starts no updates until activation runs again;
     * the Mapbox component resumes updates on enable and throws if used before activation.
     */
    public void setLocationComponentEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled && locationEngine != null) {
            locationEngine.removeLocationUpdates(callback);
            locationEngine = null;
        }
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
        follow();
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void tiltWhileTracking(double tilt) {
        trackingTilt = tilt;
        follow();
    }

    /**
     * Any mode but NONE jumps straight to the location with the stored tilt and unchanged bearing;
     * Mapbox animates the move, and TRACKING_COMPASS also turns to the compass bearing.
     */
    private void follow() {
        if (cameraMode != CameraMode.NONE && lastKnownLocation != null) {
            CameraPosition current = mapboxMap.getCameraPosition();
            mapboxMap.setCameraPosition(new CameraPosition(
                    new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()),
                    current.zoom, trackingTilt, current.bearing));
        }
    }
}
