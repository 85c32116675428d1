package sg.cylera.sdkosp.sdk.listener;

/**
 * This listener is a callback. It will be trigger after the tutorial is finished
 */
public interface CyleraPresentTutorialListener {
    /**
     *
     * @param step the step number where it comes after invoking this listener.
     */
    public void onPresentTutorial(Integer step);
}
