package sg.cylera.sdkosp.sdk.listener;

/**
 * This interface is a callback. It will be triggered when initiating maps finishes.
 */
public interface CyleraMapInitSuccessListener {
    public void initSuccess();
    /**
     * Reports download progress while the map is still being prepared, before initSuccess.
     */
    public void onDownloadingMap(int percentage);
}
