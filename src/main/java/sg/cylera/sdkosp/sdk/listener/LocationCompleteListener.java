package sg.cylera.sdkosp.sdk.listener;

import android.location.Location;

/**
 * This listener is a callback after attempting to locate current user's position.
 */
public interface LocationCompleteListener {

    /**
     *
     * @param location a object containing information such as latitude, longitude of the current position. Or it will be null if the location fails.
     */
    public void onLocationComplete(Location location);
}
