package sg.cylera.sdkosp.sdk.listener;

/**
 * Hooks around a background task; the UI-thread pair is where views may be touched.
 */
public interface CyleraTaskInterface {
    void beforeExecute();
    void afterExecute();
    void beforeExecuteOnUIThread();
    void afterExecuteOnUIThread();// attach some ui operation in asyncTask, because in doInBackground function is running in background thread, so you can use this method to set ui data
}
