/*
 * Follows the device location with a Mapbox location engine that is created at most once per
 * screen. Updates can start from onResume when a permission is held, from
 * requestLocationPermission, or from the permission result; all three go through
 * startLocationUpdates, which does nothing while an engine exists. The callback passes each
 * non-null last location to onLocationGot, so an override that skips the super call leaves
 * getCurrentLocation unchanged. onDestroy removes the callback and drops the engine.
 */
package sg.cylera.sdkosp.ui.activity.ar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

/**
 * Base of the AR screens that need the device location: asks for the location permission, then
 * follows the location engine (from the start when the permission is already held) and hands each
 * fix to onLocationGot.
 */
public abstract class BaseLocationActivity extends AppCompatActivity {

    /**
     * The request code matched in onRequestPermissionsResult; results for other codes are only
     * passed to the superclass.
     */
    private static final int LOCATION_PERMISSION_CODE = 0x4C;

    /**
     * Null until the first fix arrives.
     */
    private Location currentLocation;
    private LocationEngine locationEngine;
    /**
     * Set while a request is pending so repeated calls don't open a second dialog, and cleared
     * when the result for this code arrives.
     */
    private boolean permissionRequested;

    private final LocationEngineCallback<LocationEngineResult> locationCallback = new LocationEngineCallback<LocationEngineResult>() {
        // Both the one-time last location and the periodic updates arrive here.
        @Override
        public void onSuccess(LocationEngineResult result) {
            if (result != null && result.getLastLocation() != null) {
                onLocationGot(result.getLastLocation());
            }
        }

        @Override
        public void onFailure(@NonNull Exception exception) {
        }
    };

    @Nullable
    public Location getCurrentLocation() {
        return currentLocation;
    }

    public boolean getHasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Starts following the location, asking for the permission first (once) when it is missing. */
    public void requestLocationPermission() {
        if (getHasLocationPermission()) {
            startLocationUpdates();
        } else if (!permissionRequested) {
            permissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // Cleared whatever the answer, so a later call may ask again.
            permissionRequested = false;
            // Checks the permission state again rather than reading grantResults, so a grant of
            // either fine or coarse starts the updates.
            if (getHasLocationPermission()) {
                startLocationUpdates();
            }
        }
    }

    /** With the permission already held, the location is followed from the start. */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but once an engine exists startLocationUpdates returns early, so
        // resumes don't add requests.
        if (getHasLocationPermission()) {
            startLocationUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Guards against a second engine and a second set of update requests on the same callback.
        if (locationEngine != null) {
            return;
        }
        locationEngine = LocationEngineProvider.getBestLocationEngine(this);
        // The last known location is asked for first for an early fix, then updates follow every
        // 1000 ms on the main looper, so onLocationGot runs on the main thread.
        locationEngine.getLastLocation(locationCallback);
        locationEngine.requestLocationUpdates(new LocationEngineRequest.Builder(1000).build(), locationCallback,
                Looper.getMainLooper());
    }

    /** Every fix is stored as the current location before this is called with it. */
    public void onLocationGot(@Nullable Location location) {
        currentLocation = location;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationEngine != null) {
            // Updates are removed only here, so they continue while the screen is paused.
            locationEngine.removeLocationUpdates(locationCallback);
            locationEngine = null;
        }
    }
}
