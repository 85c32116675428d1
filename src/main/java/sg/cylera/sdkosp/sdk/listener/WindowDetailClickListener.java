package sg.cylera.sdkosp.sdk.listener;

import sg.cylera.sdkosp.sdk.model.CyleraIndex;

/**
 * This interface is a callback.
 */
public interface WindowDetailClickListener {
    /**
     * Saved tells whether the place is already saved; index identifies it.
     */
    public void onClick(boolean saved, CyleraIndex index);
}
