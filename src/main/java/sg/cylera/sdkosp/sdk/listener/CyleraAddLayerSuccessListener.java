package sg.cylera.sdkosp.sdk.listener;

import com.mapbox.geojson.Feature;

import java.util.List;
import java.util.Map;

import sg.cylera.sdkosp.tool.CyleraMapList;

/**
 * This interface is a callback. It will be triggered the the drawing layer job finishes.
 */
public interface CyleraAddLayerSuccessListener {
    /**
     * The filter list and the map keys are expected to describe the layers that were just drawn.
     */
    public void addLayerSuccess(List<CyleraMapList<String>> lists,
                                List<String> filter,
                                Map<String, List<Feature>> data);
}
