/*
 * Supplies the device's best current location, whose latitude and longitude LocationMarker uses
 * for distances.
 */
package uk.co.appoly.arcorelocation.sensor;

import android.location.Location;

public interface DeviceLocationProvider {
    Location getCurrentBestLocation();
}
