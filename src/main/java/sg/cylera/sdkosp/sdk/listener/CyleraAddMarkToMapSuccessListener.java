package sg.cylera.sdkosp.sdk.listener;

import android.graphics.Bitmap;

import java.util.List;

/**
 * This interface is a callback. It will be triggered the the drawing markers job finishes.
 */
public interface CyleraAddMarkToMapSuccessListener {

    /**
     * A method is called to drawing markers to maps.
     * @param list a list of image, representing markers to be drawn in maps.
     */
    public void addSuccess(List<Bitmap> list);
}
