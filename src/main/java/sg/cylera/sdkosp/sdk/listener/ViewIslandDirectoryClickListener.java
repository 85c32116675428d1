package sg.cylera.sdkosp.sdk.listener;

import android.content.Context;

/**
 * This interface is a callback. It will be triggered when user clicks on the "Island directory" button.
 */
public interface ViewIslandDirectoryClickListener {
    /**
     * The context is passed so the handler can start a screen from it.
     */
    public void onViewIslandDirectoryButtonClicked(Context context);
}
