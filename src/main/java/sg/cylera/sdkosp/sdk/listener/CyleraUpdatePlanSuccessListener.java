package sg.cylera.sdkosp.sdk.listener;

/**
 * This interface is a callback. It will be triggered when the user updates the plan successfully. <br/>
 * I.e. Add a predefined place / search-item to the plan.
 */
public interface CyleraUpdatePlanSuccessListener {
    /**
     * Called once the plan update has succeeded.
     */
    public void onSuccess();
}
