/*
 * Applies the filter choice to Mapbox style layers: each layerIds entry maps a category id string
 * (key) to a layer id (value). initMapLayers sorts the cached categories into top-level and
 * transportation id lists, which showOrHideMark uses to pick the styling helper for each layer.
 * popItemClick updates the filter icon, remembers the choice so performLastPopClick can replay it,
 * and then shows or hides layers. removeAllMarkers treats each marker's title as a numeric place
 * id.
 */
package sg.cylera.sdkosp.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.blankj.utilcode.util.LogUtils;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.tool.CyleraCategoryUtil;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraMapList;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;

public class CyleraSDKFilterPopHelper extends CyleraSDKFilterBasePopHelper {
    /**
     * Holds the same Context that the inherited field receives.
     */
    private Context context;
    private MapboxMap map;
    private ImageView ivFilter;
    public List<Marker> selelctMarkers;
    private List<Bitmap> listIcon;
    private List<Bitmap> bigListIcon;
    List<CyleraMapList<String>> layerIds;
    private List<Integer> firstCategoryIds;
    private List<Integer> secondTransportationCategoryIds;
    private boolean lastIsShowAll;
    private int lastCategoryId;
    private String lastIcon;
    private float alpha = 1f;
    boolean planMode = false;

    /**
     * planMode stays false here. Because initMapLayers reads the cache once, both id lists stay
     * empty if categories are not cached yet at construction.
     */
    public CyleraSDKFilterPopHelper(Context mContext, MapboxMap mapboxMap, ImageView iv_filter, List<CyleraMapList<String>> layers) {
        super(mContext);
        context = mContext;
        map = mapboxMap;
        ivFilter = iv_filter;
        layerIds = layers;
        initMapLayers();
    }

    public CyleraSDKFilterPopHelper(Context mContext, MapboxMap mapboxMap, ImageView iv_filter, List<CyleraMapList<String>> layers, boolean isPlanMode) {
        super(mContext);
        context = mContext;
        map = mapboxMap;
        ivFilter = iv_filter;
        layerIds = layers;
        planMode = isPlanMode;
        initMapLayers();
    }

    /**
     * Categories flagged as amenity go into neither list, so show-all styles their layers through
     * the second-class helper with false.
     */
    private void initMapLayers() {
        secondTransportationCategoryIds = new ArrayList<>();
        firstCategoryIds = new ArrayList<>();
        if (CyleraCategoryUtil.getCategories()==null){
            return;
        }
        for (CyleraPlaceCategory category : CyleraCategoryUtil.getCategories()) {
            if (!category.is_amenity && !category.is_transportation) {
                firstCategoryIds.add(category.id);
            } else if (category.is_transportation && !category.is_amenity) {
                secondTransportationCategoryIds.add(category.id);
            }
        }
    }


    // marker titles hold the place id
    private boolean isContain(List<Marker> select, int id) {
        if (select != null && select.size() > 0) {
            for (Marker marker : select) {
                int idInMap;
                try {
                    idInMap = Integer.parseInt(marker.getTitle());
                } catch (Exception e) {
                    continue;
                }
                if (idInMap == id) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void popItemClick(boolean isShowAll, int categoryId, String icon) {
        lastIsShowAll = isShowAll;
        lastCategoryId = categoryId;
        lastIcon = icon;
        if (icon != null && !icon.equals("")) {
            CyleraImageUtil.getGlide(icon).into(ivFilter);
        } else {
            ivFilter.setImageResource(R.drawable.filter);
        }
        List<Integer> categoryIds = new ArrayList<>();
        categoryIds.add(categoryId);
        showOrHideMark(map, isShowAll, categoryIds);

    }

    @UiThread
    public void performLastPopClick() {
        if (lastIcon != null) {
            if (!lastIcon.equals("")) {
                popItemClick(lastIsShowAll, lastCategoryId, lastIcon);
            } else {
                initMapLayers();
            }
        } else {
            LogUtils.e(" null");

            popItemClick(true, 0, null);
        }
    }

    @Override
    @UiThread
    public void showFilter() {
        super.showFilter();
        // Clears map marker selection after the popup opens.
        map.deselectMarkers();

    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * With no selected markers it clears the whole map. Otherwise it removes, on the main thread,
     * each marker whose numeric title is not among the selected titles. A non-numeric title makes
     * parseInt throw, and that is only logged.
     */
    public void removeAllMarkers(MapboxMap map, List<Marker> selectMarkers) {
        if (selectMarkers == null || selectMarkers.size() <= 0) {
            map.clear();
            return;
        }


        List<Marker> allMarkers = map.getMarkers();
        for (Marker marker : allMarkers) {
            if (marker == null) {
                continue;
            }
            try {

                if (!(marker.getTitle() == null) && !isContain(selectMarkers, Integer.parseInt(marker.getTitle()))) {
                    CyleraMainHandler.doOnMainThread(() ->
                            marker.remove()
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }


    /**
     * In show-all mode, every listed layer found in the style is made visible and styled by its
     * class. Otherwise, matching layers become visible and others hidden; for example, {"3"→poi-3,
     * "7"→poi-7} with ids [7] shows poi-7 and hides poi-3. Every key must parse as an int.
     */
    public void showOrHideMark(MapboxMap map, boolean isShowAll, List<Integer> categoryIds) {

        if (isShowAll) {
            for (CyleraMapList mapList : layerIds) {
                Layer layer = map.getStyle().getLayer((String) mapList.getValue());
                if (layer != null) {
                    layer.setProperties(
                            PropertyFactory.visibility(Property.VISIBLE));
                    int id=Integer.parseInt((String) mapList.getKey());
                    if (firstCategoryIds.contains(id)) {
                        CyleraSDKMapUtil.setFirstClassPropertyValue(layer, planMode);

                    } else if (secondTransportationCategoryIds.contains(id)) {
                        CyleraSDKMapUtil.setSecondClassPropertyValue(layer, planMode, true);
                    }else{
                        CyleraSDKMapUtil.setSecondClassPropertyValue(layer, planMode, false);

                    }

                }
            }
            return;
        }
        // With isShowAll false and no ids, layer visibility is left unchanged.
        if (categoryIds == null) {
            return;
        }



        for (CyleraMapList mapList : layerIds) {
            int id=Integer.parseInt( (String) mapList.getKey());
            if (categoryIds.contains(id)) {
                Layer layer = map.getStyle().getLayer((String) mapList.getValue());
                if (layer != null) {


                    layer.setProperties(
                            PropertyFactory.visibility(Property.VISIBLE)

                    );

                    if (firstCategoryIds.contains(id)) {
                        CyleraSDKMapUtil.setFirstClassPropertyValue(layer, planMode);

                    } else  {
                        // Selected layers that are not top-level, both amenity and transportation,
                        // share the third-class styling.
                        CyleraSDKMapUtil.setThirdClassPropertyValue(layer, planMode);

                    }
                }
            } else {
                Layer layer = map.getStyle().getLayer( (String) mapList.getValue());
                if (layer != null) {

                    layer.setProperties(
                            PropertyFactory.visibility(Property.NONE)

                    );

                }
            }
        }
    }

    /**
     * Sets visibility to NONE on every layer named in layerIds.
     */
    public void hideAll() {
        for (CyleraMapList mapList : layerIds) {
            map.getStyle().getLayer((String) mapList.getValue()).setProperties(PropertyFactory.visibility(Property.NONE));
        }
    }
}
