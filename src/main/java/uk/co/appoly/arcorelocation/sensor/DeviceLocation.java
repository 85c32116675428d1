/*
 * Tracks the device location through the Mapbox location engine. resume registers one shared
 * callback for updates every 1000 ms on the main looper, and with keepLastKnown also asks once for
 * the last fix. Each result goes through onLocation, which keeps or drops it and notifies the
 * listener, and pause unregisters. The constructor calls resume, so updates start as soon as the
 * object exists, and the running flag stops resume from registering twice.
 */
package uk.co.appoly.arcorelocation.sensor;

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

/**
 * The device's best known location, kept fresh from the location engine while resumed. With
 * keepLastKnown, the engine's last known fix is taken at once so markers can be placed before a
 * new fix arrives.
 */
public class DeviceLocation implements DeviceLocationProvider {

    private final LocationEngine locationEngine;
    private final boolean keepLastKnown;
    private Location currentBestLocation;
    private DeviceLocationChanged locationChangedEvent;
    private boolean running;

    /**
     * One callback instance serves both the last-fix request and the update request, and
     * removeLocationUpdates is given this same instance, so it must stay a single field.
     */
    private final LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
        @Override
        public void onSuccess(LocationEngineResult result) {
            // Results without a location are dropped, and the current fix stays.
            if (result != null && result.getLastLocation() != null) {
                onLocation(result.getLastLocation());
            }
        }

        // Failures are ignored: currentBestLocation and the listener are left untouched.
        @Override
        public void onFailure(@NonNull Exception exception) {
        }
    };

    public DeviceLocation(Context context, boolean keepLastKnown) {
        this.locationEngine = LocationEngineProvider.getBestLocationEngine(context);
        this.keepLastKnown = keepLastKnown;
        // resume reads locationEngine and keepLastKnown, so both must be assigned before this
        // call.
        resume();
    }

    /** A newer fix replaces the current one unless it is much less accurate. */
    void onLocation(Location location) {
        // Accuracy is a radius, so lower is better. If the current fix has 10 m, a new one with 25
        // m is kept (25 <= 30), while one with 35 m is dropped unless it is more than 10000 ms
        // newer, so an old precise fix cannot block newer ones for ever.
        if (currentBestLocation == null || location.getAccuracy() <= currentBestLocation.getAccuracy() + 20
                || location.getTime() - currentBestLocation.getTime() > 10000) {
            currentBestLocation = location;
            if (locationChangedEvent != null) {
                // The listener fires only for a fix that was kept, and it gets that fix.
                locationChangedEvent.onChange(location);
            }
        }
    }

    @Override
    public Location getCurrentBestLocation() {
        // This is null until the first fix has been kept.
        return currentBestLocation;
    }

    public void setLocationChangedEvent(DeviceLocationChanged locationChangedEvent) {
        this.locationChangedEvent = locationChangedEvent;
    }

    @SuppressLint("MissingPermission")
    public void resume() {
        if (running) {
            return;
        }
        // Set before the engine calls and cleared again on SecurityException, so a later resume,
        // for example after permission is granted, tries again.
        running = true;
        try {
            if (keepLastKnown) {
                locationEngine.getLastLocation(callback);
            }
            locationEngine.requestLocationUpdates(new LocationEngineRequest.Builder(1000).build(), callback,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            running = false;
        }
    }

    public void pause() {
        // Clearing the flag lets the next resume register again.
        running = false;
        locationEngine.removeLocationUpdates(callback);
    }
}
