package sg.cylera.sdkosp.sdk.listener;

import androidx.annotation.Nullable;

import sg.cylera.sdkosp.sdk.model.CyleraLocation;

/**
 * This interface is a callback. It will be triggered when the user clicks "Grab Taxi" button.
 */
public interface CyleraGrabClickListener {

    /**
     * A method which will be called started from Cylera SDK.
     * @param startLocation the position of where we wish the taxi to pick us.
     * @param endLocation the position of where we wish the taxi to drop us at.
     */
    public void onGrabClick(@Nullable CyleraLocation startLocation, @Nullable CyleraLocation endLocation);
}
