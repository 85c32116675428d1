package sg.cylera.sdkosp.sdk.listener;

import com.mapbox.mapboxsdk.annotations.Marker;

/**
 * This interface is a callback. It will be triggered when the user clicks on a certain plan marker on maps.
 */
public interface PlanInfoWindowSelectListener {
    /**
     * Receives the marker that was tapped on the plan map.
     */
    public void onSelectMarker(Marker marker);
}
