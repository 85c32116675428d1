package uk.co.pelvodex.arcorelocation.sensor;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface DeviceLocationChanged {
}
