package sg.cylera.sdkosp.sdk.listener;

/**
 * This interface is a callback. It will be triggered when the user clicks create new plan and successfully created a plan.
 */
public interface CyleraOnCreatePlanListener {
    /**
     * Fires only after a plan has actually been created, not when the button is pressed.
     */
    public void onSuccess();
}
