package sg.cylera.sdkosp.sdk.listener;

/**
 * This interface is a callback. It will be triggered after executing <code>checkIfHaveMap</code> method.
 */
public interface CyleraHasMapListener {
    /**
     * Receives the result of the map check; true means a map is present.
     */
    public void hasMap(boolean has);
}
