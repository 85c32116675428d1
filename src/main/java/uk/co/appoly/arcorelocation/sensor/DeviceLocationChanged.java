package uk.co.appoly.arcorelocation.sensor;

import android.location.Location;

/**
 * Told each time the device location changes.
 */
public interface DeviceLocationChanged {
    void onChange(Location location);
}
