/*
 * Draws a numbered marker for each place in a plan list on a Mapbox map, using one symbol layer
 * fed by a GeoJSON source. showLayerOnMap compares the list with a snapshot of what was last
 * drawn. When they differ, it rebuilds the features, the per-place marker bitmaps and the layer;
 * when they match, it only redraws the bitmaps so the selected highlight can move. Each feature
 * carries an image key that the layer reads to pick its bitmap, so features and images must share
 * keys. The layer id it adds is also recorded in the fragment's layerIds list.
 */
package sg.cylera.sdkosp.ui.fragment.plan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;

import static com.mapbox.mapboxsdk.style.expressions.Expression.exponential;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity;

public class CyleraPlanLayerHelper {

    /**
     * The caller's list, held by reference, so edits the caller makes to it are seen on the next
     * showLayerOnMap call.
     */
    private List<CyleraPlace> planList;
    private MapboxMap map;
    private CyleraCreatePlanMapFragment fragment;
    private Context context;
    /**
     * Copy of planList taken after the last full rebuild; it starts empty, so the first call with
     * a non-empty list always rebuilds.
     */
    private List<CyleraPlace> lastShowLayerList;

    public CyleraPlanLayerHelper(List<CyleraPlace> planList, MapboxMap map, CyleraCreatePlanMapFragment fragment) {
        this.planList = planList;
        this.map = map;
        this.fragment = fragment;
        context = fragment.mContext;
        lastShowLayerList=new ArrayList<>();
    }

    /**
     * Opacity stops keyed by zoom: zoom 10 gives 0.5, and each level adds 0.125 (0.5 / 4), so zoom
     * 11 gives 0.625 and zoom 14 gives 1.0.
     */
    private static Expression.Stop[] buildIconOpacityStops() {
        Expression.Stop[] stops = new Expression.Stop[5];
        float initialStopValue = 10;
        float initialInterpolationType = .5f;
        float interpolationIncrement = .5f / 4;
        for (int i = 0; i < stops.length; i++) {
            stops[i] = Expression.stop(initialStopValue,
                    initialInterpolationType);
            initialStopValue = initialStopValue + 1;
            initialInterpolationType = initialInterpolationType
                    + interpolationIncrement;
        }
        return stops;
    }

    private void removeLayer(){
        // Removes the layer from the style and its id from the fragment's list, keeping the two in
        // step.
        map.getStyle().removeLayer("select_plan_layer_id");
        if (fragment.layerIds.contains("select_plan_layer_id")){
            fragment.layerIds.remove("select_plan_layer_id");
        }
    }

    /**
     * Each feature's icon is looked up by its NAME_ID property; overlap is allowed so nearby
     * markers are not hidden.
     */
    private void addLayer(){
        SymbolLayer layer = new SymbolLayer("select_plan_layer_id", "select_plan_source_id").withProperties(
                iconImage("{NAME_ID}"),
                iconOpacity(interpolate(
                        exponential(0.5f),
                        zoom(),
                        buildIconOpacityStops()
                )),
                iconAllowOverlap(true)
        );
        // Adds nothing if the layer already exists; otherwise it goes above the "linelayer" layer
        // when that exists, else on top of the style.
        if (map.getStyle().getLayer("select_plan_layer_id")==null){
            if (map.getStyle().getLayer("linelayer")!=null){
                map.getStyle().addLayerAbove(layer,"linelayer");
            }else {
                map.getStyle().addLayer(layer);
            }

            if (fragment.layerIds!=null && !fragment.layerIds.contains("select_plan_layer_id")){
                fragment.layerIds.add("select_plan_layer_id");
            }
        }
    }

    /**
     * Reports a change when the sizes differ or any position holds an element not equal to the
     * snapshot's; if either list is null it reports no change.
     */
    private boolean dataIsChanged(){
        if (lastShowLayerList!=null&&planList!=null){
            if (lastShowLayerList.size()!=planList.size()){
                return true;
            }else{
                for (int i = 0; i < lastShowLayerList.size(); i++) {
                    if (!lastShowLayerList.get(i).equals(planList.get(i))){
                        return true;
                    }
                }
            }
        }
        if (lastShowLayerList==null&&planList==null){
            return false;
        }
        return false;
    }

    public void showLayerOnMap(Integer currentSelectId){
        showLayerOnMap(currentSelectId, false);
    }

    public void showLayerOnMap(Integer currentSelectId,boolean isNeedRecreateBitmap){
        // Unchanged data: only bitmaps are re-added under the existing keys, replacing those
        // images without touching the source or the layer.
        if (!dataIsChanged()) {
            if (currentSelectId!=null){
                String currentSelectKey= "PLAN_FELATURE+"+currentSelectId;
                for (int i = 0; i < planList.size(); i++) {
                    CyleraPlace planPlace=planList.get(i);
                    String featureCollectionKey="PLAN_FELATURE+"+planPlace.id;
                    // With a selection, only keys already registered in the style are replaced,
                    // and the place whose key matches the selected id gets the highlighted icon.
                    if (map.getStyle().getImage(featureCollectionKey)!=null){
                        if (featureCollectionKey.equals(currentSelectKey)){
                            map.getStyle().addImage(featureCollectionKey,createIcon(i+1,true));
                        }else{
                            map.getStyle().addImage(featureCollectionKey,createIcon(i+1,false));
                        }
                    }
                }
            }else{
                // Without a selection, every place is redrawn unhighlighted.
                for (int i = 0; i < planList.size(); i++) {
                    CyleraPlace planPlace=planList.get(i);
                    String featureCollectionKey="PLAN_FELATURE+"+planPlace.id;
                    map.getStyle().addImage(featureCollectionKey,createIcon(i+1,false));
                }
            }
            return;
        }
        List<Feature> symbolLayerIconFeatureList = new ArrayList<>();
        HashMap<String, Bitmap> imagesMap=new HashMap<>();
        for (int i = 0; i < planList.size(); i++) {
            CyleraPlace planPlace=planList.get(i);
            String featureCollectionKey="PLAN_FELATURE+"+planPlace.id;
            // Each old image is removed in a main-thread task queued before the task that adds the
            // new images.
            CyleraMainHandler.doOnMainThread(()->{
                if(map.getStyle().getImage(featureCollectionKey)!=null){
                    map.getStyle().removeImage(featureCollectionKey);
                }
            });
            Feature feature = Feature.fromGeometry(Point.fromLngLat(planPlace.lng, planPlace.lat));
            feature.addNumberProperty("latitude", planPlace.lat);
            feature.addNumberProperty("longitude", planPlace.lng);
            // This key ties the feature to the bitmap stored under the same key in imagesMap,
            // which iconImage("{NAME_ID}") resolves.
            feature.addStringProperty("NAME_ID", featureCollectionKey);
            Bitmap bitmap;
            // Marker labels are 1-based list positions: the third place shows "3".
            if (currentSelectId!=null&&currentSelectId==planPlace.id){
                bitmap=createIcon(i+1,true);
            }else{
                bitmap=createIcon(i+1,false);
            }
            imagesMap.put(featureCollectionKey,bitmap);
            symbolLayerIconFeatureList.add(feature);

        }
        // Source, layer and image changes, and the snapshot update, run together in one
        // main-thread task; until it runs, the snapshot is stale and another call still sees a
        // change and rebuilds.
        CyleraMainHandler.doOnMainThread(()->{
            if (map.getStyle().getSource("select_plan_source_id")==null){
                GeoJsonSource geoJsonSource=new GeoJsonSource("select_plan_source_id", FeatureCollection.fromFeatures(symbolLayerIconFeatureList));
                map.getStyle().addSource(geoJsonSource);
                addLayer();
            }else{
                GeoJsonSource geoJsonSource = (GeoJsonSource) map.getStyle().getSource("select_plan_source_id");
                geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(symbolLayerIconFeatureList));
                // After the data swap the layer is removed and added again, so addLayer reinserts
                // it above "linelayer" when that layer exists.
                removeLayer();
                addLayer();
            }
            map.getStyle().addImages(imagesMap);
            if (lastShowLayerList!=null){
                lastShowLayerList.clear();
            }
            // Copies the elements rather than the reference, so later edits to planList are caught
            // by dataIsChanged.
            lastShowLayerList.addAll(planList);
        });
    }

    /**
     * Builds one marker by inflating a layout, styling it and rendering it to a bitmap; it runs
     * once per place on every redraw.
     */
    public Bitmap createIcon(int index, boolean isSelect){
        View view = View.inflate(context, R.layout.cylera_select_marker_layout,null);
        TextView tvText = view.findViewById(R.id.tv_text);
        GradientDrawable drawableStroke =  (GradientDrawable)view.findViewById(R.id.frame2).getBackground();
        GradientDrawable drawableSoild =  (GradientDrawable)view.findViewById(R.id.frame).getBackground();
        // Fixes the inner circle at 30 dp square.
        drawableSoild.setSize(SizeUtils.dp2px(30),SizeUtils.dp2px(30));
        tvText.setText(index+"");

        // Selected markers get a dark blue background with white numbers; others get a white
        // background with tinted blue numbers.
        if (isSelect){
            drawableStroke.setColor(ContextCompat.getColor(context, R.color.cylera_dark_blue));
            tvText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            drawableStroke.setColor(ContextCompat.getColor(context, R.color.white));
            tvText.setTextColor(ContextCompat.getColor(context, R.color.cylera_tint_blue));
        }

        return CyleraSDKMapUtil.createDrawableFromView(view);
    }
}
