package sg.cylera.sdkosp.sdk.listener;

import android.graphics.Bitmap;

import java.util.List;

/**
 * This interface is a callback. It will be triggered the the drawing markers job finishes.
 */
public interface CyleraAddMarkerToMapListener {

    /**
     * A method is called to drawing markers to maps.
     * @param unSelectedIcons a list of image, representing normal markers to be drawn in maps.
     * @param selectedIcons a list of image, representing selected markers to be drawn in maps.
     */
    public void addedMarkerToMap(List<Bitmap> unSelectedIcons, List<Bitmap> selectedIcons);
}
