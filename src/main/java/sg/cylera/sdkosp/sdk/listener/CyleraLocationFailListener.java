package sg.cylera.sdkosp.sdk.listener;

/**
 * This interface is a callback. It will be triggered after locating the user's location fails.
 */
public interface CyleraLocationFailListener {
    /**
     * Fires when locating the user fails and no position is delivered.
     */
    public void onLocationFail();
}
