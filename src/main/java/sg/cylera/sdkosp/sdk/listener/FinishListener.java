package sg.cylera.sdkosp.sdk.listener;

/**
 * This FinishListener is used to manage some finishing jobs when the user leaves CyleraSDKApp.
 */
public interface FinishListener {
    /**
     * Implementations run clean-up work when the user leaves the SDK screens.
     */
    public void finsh();
}
