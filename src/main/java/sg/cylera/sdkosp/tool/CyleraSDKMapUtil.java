/*
 * Static helpers that set up a Mapbox map and draw places on it. Setup hides map chrome, moves the
 * camera, loads the style named in a string resource and reports success through a listener. The
 * download variant first lists offline regions and looks for one whose metadata names this app's
 * package. If none is found, it offers a one-time dialog that can start the download service, then
 * sets the map up anyway. Places are drawn either as classic markers or, per category, as a
 * GeoJSON source plus symbol layer whose icons are bitmaps rendered from an inflated layout, with
 * zoom-driven opacity and size curves built by small stop-array helpers; style and annotation
 * edits are posted to the main thread.
 */
package sg.cylera.sdkosp.tool;

import static com.mapbox.mapboxsdk.style.expressions.Expression.exponential;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.allenliu.library2.tool.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.listener.CyleraAddLayerSuccessListener;
import sg.cylera.sdkosp.sdk.listener.CyleraHasMapListener;
import sg.cylera.sdkosp.sdk.listener.CyleraMapInitSuccessListener;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.ui.service.CyleraDownloadMapService;

/**
 * Only static methods are declared; extending CyleraMainHandler is what lets them call
 * doOnMainThread without a qualifier.
 */
public class CyleraSDKMapUtil extends CyleraMainHandler {

    /**
     * 将Layout转换成Bitmap
     */
    public static Bitmap createDrawableFromView(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // WRAP_CONTENT params let the view size itself to its content rather than to a parent it
        // does not have.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any width or height below 2^30 has zero mode bits, so both specs read as
        // MeasureSpec.UNSPECIFIED and the view reports its natural content size; for a freshly
        // inflated view both sizes are 0 here anyway.
        view.measure(view.getMeasuredWidth(), view.getMeasuredHeight());
        // Layout must follow measure so children get positions before drawing. The bitmap uses the
        // measured size, and createBitmap throws if either side is 0, so the view must measure to
        // a non-empty size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // ARGB_8888 keeps an alpha channel, so the parts of the layout that draw nothing stay
        // transparent around the icon.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 缩放到指定位置
     */
    public static void moveToLocationCenter(MapboxMap map,Location currentLoc){
        // A null location is ignored and the camera stays where it is.
        if (currentLoc == null) {
            return;
        }
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()))
                .zoom(17.9)
                .tilt(0)
                .build();
        LogUtils.e("tracking follow");
        // The 2000 ms flight ends at zoom 17.9 with no tilt. Tracking is switched on only in
        // onFinish, so if the animation is interrupted, the empty onCancel leaves the camera mode
        // unchanged.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position), 2000, new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                // From here on the camera follows the device location and compass bearing.
                map.getLocationComponent().setCameraMode(CameraMode.TRACKING_COMPASS);
            }
        });
    }


    /**
     * Activates against whatever style getStyle returns at call time, so it belongs after the
     * style has loaded, for example from initMap's initSuccess callback. The camera is left free
     * with NONE; moveToLocationCenter is what later switches to tracking.
     */
    public static void activateLocationComponent(Context context, MapboxMap map) {
        LocationComponent locationComponent = map.getLocationComponent();

        // Activate with the context and the map's current style
        locationComponent.activateLocationComponent(context, map.getStyle());

        // Enable to make component visible
        locationComponent.setLocationComponentEnabled(true);

        // Set the component's camera mode
        locationComponent.setCameraMode(CameraMode.NONE);

        // Set the component's render mode
        locationComponent.setRenderMode(RenderMode.COMPASS);
    }

    /**
     * Settings and camera apply at once, while the listener fires only after the asynchronous
     * style load; a null listener is allowed. A null map makes this a no-op with no callback at
     * all.
     */
    public static void initMap(final MapboxMap map, final CyleraMapInitSuccessListener listener) {
        if (map == null) {
            return;
        }
        // Tilt gestures are off so the map stays flat, matching the tilt of 0 set in
        // moveToLocationCenter.
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setLogoEnabled(false);
        map.getUiSettings().setAttributionEnabled(false);
        map.getUiSettings().setCompassGravity(Gravity.LEFT);


        // The camera is placed without animation before the style request, so the style renders
        // already centred on this fixed point at zoom 13.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(1.251248,103.825721),13.0d));
        // The style string comes from the cylera_map_style resource, read through the SDK's global
        // context rather than the map's.
        map.setStyle(CyleraSDK.getContext().getString(R.string.cylera_map_style), new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                LogUtils.e("load style success");
                if (listener!=null){
                    listener.initSuccess();
                }
            }
        });
    }

    /**
     * Every path ends in initMap: directly when a matching offline region exists, or through
     * downloadMap when none is found or the listing fails. The decision arrives asynchronously in
     * the OfflineManager callback.
     */
    public static void initMapWithDownloadOption(final Activity mContext, final MapboxMap map, final CyleraMapInitSuccessListener listener) {
        if (mContext == null || map == null) return;
        OfflineManager offlineManager = OfflineManager.getInstance(mContext);
        offlineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                if (hasMap(offlineRegions,mContext)) {
                    initMap(map, listener);
                } else {
                    downloadMap(mContext,listener,map);
                }
            }

            @Override
            public void onError(String error) {
                // A listing error is treated like a missing region, so the user may still be
                // offered the download.
                downloadMap(mContext,listener,map);
            }
        });
    }

    /**
     * Reports the result once through hasMapListener, with false on a listing error. The listener
     * is called without a null check, so it must be non-null.
     */
    public static void hasMap(final Context mContext,final CyleraHasMapListener hasMapListener){
        OfflineManager offlineManager = OfflineManager.getInstance(mContext);
        offlineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                if (hasMap(offlineRegions,mContext)) {
                   hasMapListener.hasMap(true);
                } else {
                    hasMapListener.hasMap(false);
                }
            }

            @Override
            public void onError(String error) {
                hasMapListener.hasMap(false);
            }
        });
    }

    /**
     * Returns true as soon as any region's metadata, read as UTF-8 JSON, has a FIELD_REGION_NAME
     * equal to the app's package name. A null or empty array gives false. A region with null
     * metadata, invalid JSON or no such key throws inside the loop, is logged and skipped, so one
     * bad region does not end the search.
     */
    private static boolean hasMap(OfflineRegion[] offlineRegions, Context context) {
        boolean hasMap = false;
        String regionName = null;
        if (offlineRegions != null && offlineRegions.length > 0) {
            for (OfflineRegion offlineRegion : offlineRegions) {
                try {
                    // 取得区域的元数据
                    byte[] metadata = offlineRegion.getMetadata();
                    String json = new String(metadata, "UTF-8");
                    // 创建JSONObject
                    JSONObject jsonobject = new JSONObject(json);
                    regionName = jsonobject.getString("FIELD_REGION_NAME");
                    if (context.getPackageName().equals(regionName)) {
                        hasMap = true;
                        // The first match is enough; later regions are not examined.
                        break;
                    }
                } catch (Exception exception) {
                    LogUtils.e("Failed to decode metadata: " + exception.getMessage());
                }
            }
        }
        return hasMap;
    }


    /**
     * The isPrompt preference, default true, lets a dialog appear at most once. It is set false
     * right after showing, before the user answers, so later calls go straight to initMap even if
     * nothing was downloaded. Each dialog runs initMap from its dismiss listener, which fires
     * after OK or Cancel. OK starts the download first.
     */
    private static void downloadMap(final Activity activity, final CyleraMapInitSuccessListener listener, final MapboxMap map) {
       try {
           boolean isPrompt = (boolean) SPUtils.get(CyleraSDK.getContext(), "isPrompt", true);
           if (isPrompt) {
               // Wi-Fi and other connections get different message strings. With no connection at
               // all, no dialog is shown and the map is set up at once.
               if (NetworkUtils.isWifiConnected()) {
                   // setCancelable(false) blocks back-press and outside taps, so dismissal, and
                   // with it initMap, comes only from one of the two buttons.
                   new AlertDialog.Builder(activity)
                           .setTitle(activity.getString(R.string.cylera_tips))
                           .setMessage(activity.getString(R.string.cylera_download_map_hint))
                           .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                               download(activity);
                           })
                           .setNegativeButton(activity.getString(R.string.cancel), null)
                           .setCancelable(false)
                           .setOnDismissListener(dialog -> initMap(map, listener)).create().show();
                   SPUtils.put(CyleraSDK.getContext(), "isPrompt", false);
               } else if (NetworkUtils.isConnected()) {
                   new AlertDialog.Builder(activity)
                           .setTitle(activity.getString(R.string.cylera_tips))
                           .setMessage(activity.getString(R.string.cylera_download_map_hint2))
                           .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                               download(activity);
                           })
                           .setNegativeButton(activity.getString(R.string.cancel), null)
                           .setOnDismissListener(dialog -> initMap(map, listener))
                           .setCancelable(false).create().show();
                   SPUtils.put(CyleraSDK.getContext(), "isPrompt", false);
               } else {
                   initMap(map, listener);
               }
           } else {
               initMap(map, listener);
           }
       }catch (Exception e){
           // Any failure here, such as a stored preference of another type breaking the boolean
           // cast, still falls back to initMap so the map gets set up.
           e.printStackTrace();
           initMap(map, listener);
       }
    }


    /**
     * Starts CyleraDownloadMapService by explicit intent, using the activity that showed the
     * dialog as context.
     */
    private static void download(Context context) {
        Intent service = new Intent(context, CyleraDownloadMapService.class);
        context.startService(service);
    }


    /**
     * Adds one classic marker per place, titled with the place id as text and using its category
     * icon. Bitmaps and options are built on the calling thread, and each addMarker is posted with
     * doOnMainThread. A null context or map, or a null or empty list, does nothing. With exactly
     * one place, the camera also flies there at zoom 15 and a marker is selected, which opens its
     * info window.
     */
    public static void addMarkerToMapIndeed(Context context, MapboxMap map,List<CyleraPlace> places) {
        if (context==null||map==null){
            return;
        }
        if (places != null&&places.size()>0) {
            for (CyleraPlace info : places) {
                // A bitmap is rendered per place even when several places share a category.
                Bitmap bitmap = createMarkerCategoryDrawable(info.category);
                final MarkerOptions options = new MarkerOptions()
                            .title(info.id + "")
                            .icon(IconFactory.getInstance(context).fromBitmap(bitmap))
                            .position(new LatLng(info.lat, info.lng));
                    doOnMainThread(() -> map.addMarker(options));
                }

            if (places!=null&&places.size()==1){
                doOnMainThread(() -> {
                    if(context == null || map == null){
                        return;
                    }
                    // Flies to the single place at zoom 15, using the default animation duration.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(places.get(0).lat, places.get(0).lng), 15.0d), new MapboxMap.CancelableCallback() {
                        @Override
                        public void onCancel() {
                            try{
                                // Selects the map's last marker, the new place's, which was
                                // added after any others already on the map. This runs on both
                                // cancel and finish so the selection happens even if the animation
                                // is interrupted.
                                if (places!=null&&(places.size()==1&&(map.getMarkers()!=null&&map.getMarkers().size()>0))){
                                    map.selectMarker(map.getMarkers().get(map.getMarkers().size() - 1));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            try{
                                // Same guarded selection as onCancel; exceptions are printed and
                                // swallowed so a failed selection cannot escape the animation
                                // callback.
                                if (places!=null&&(places.size()==1&&(map.getMarkers()!=null&&map.getMarkers().size()>0))){
                                    map.selectMarker(map.getMarkers().get(map.getMarkers().size() - 1));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                });
            }
        }
    }

    /**
     * 创建marker
     */
    public static Bitmap createMarkerCategoryDrawable(CyleraPlaceCategory category){
        // Inflated with no parent, so each call gets a fresh detached view. CyleraSDK.getContext()
        // must already be available.
        FrameLayout view = (FrameLayout) LayoutInflater.from(CyleraSDK.getContext()).inflate(R.layout.cylera_marker_category_layout, null);
        ImageView ivIcon =  view.findViewById(R.id.iv_icon);

        String name = category.name;
        String attractionObject = CyleraSDK.getContext().getString(R.string.cylera_attractions);
        String evenObject = CyleraSDK.getContext().getString(R.string.cylera_events);
        String trailObject = CyleraSDK.getContext().getString(R.string.cylera_trails);
        // The cast requires iv_icon's parent in this layout to be a FrameLayout.
        FrameLayout.LayoutParams iconLp = (FrameLayout.LayoutParams) ivIcon.getLayoutParams();

        // Amenity and transportation categories get a 16.2 dp icon, all others 18.9 dp. dp2px
        // scales by screen density, so at density 2.0 these come to 32 and 38 px.
        if (category.is_amenity||category.is_transportation){
            int iconSize = SizeUtils.dp2px(16.2f);
            iconLp.width = iconSize;
            iconLp.height = iconSize;
            ivIcon.setLayoutParams(iconLp);
        }else{
            int iconSize = SizeUtils.dp2px(18.9f);
            iconLp.width = iconSize;
            iconLp.height = iconSize;
            ivIcon.setLayoutParams(iconLp);
        }
        Bitmap bitmap = getBitmapByCategoryName(name);
        // With no matching icon, whatever image the layout itself sets is kept.
        if(bitmap != null){
            ivIcon.setImageBitmap(bitmap);
        }
        return createDrawableFromView(view);
    }

    /**
     * Lower-cases the category name and strips its spaces, then decodes the drawable of the first
     * entry whose lower-cased key is contained in it, or returns null. For example, a key "Beach"
     * would match the name "Beach Club" through "beachclub". A key with a space never matches,
     * since only the name loses spaces. When several keys match, the map's iteration order picks
     * the winner.
     */
    private static Bitmap getBitmapByCategoryName(String name){
        for (Map.Entry<String, Integer> entry : CyleraSDKConfig.cateogriesIcon.entrySet()) {
            String categoryName = entry.getKey();
            String categoryNameTrim = name.toLowerCase().replace(" ", "");
            if (categoryNameTrim.contains(categoryName.toLowerCase())) {
                int imgResId = entry.getValue();
                return BitmapFactory.decodeResource(CyleraSDK.getContext().getResources(), imgResId);
            }
        }
        return null;
    }

    /**
     * Builds one GeoJSON source and symbol layer per category, named source_idN and layer_idN by
     * the category's index N in CyleraCategoryUtil.getCategories(), so those ids must not already
     * exist in the style. Place matching and bitmap rendering run on a pool thread, and each
     * category's style edits are posted to the main thread. The listener then receives the
     * collections those posts fill.
     */
    public static void addSymbolLayer(final Context context, final MapboxMap mapboxMap, final List<CyleraPlace> places, final CyleraAddLayerSuccessListener layerSuccessListener, final boolean planMode) {
        // The three result collections are written only inside the main-thread posts, then handed
        // to the listener: category-id-to-layer pairs, layer ids, and each layer's features.
        final List<CyleraMapList<String>> layerIdList = new ArrayList<>();
        final List<String> layers = new ArrayList<>();
        final Map<String, List<Feature>> markerFeatureMap = new HashMap<>();
        CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
            @Override
            public void run() {
                if (mapboxMap == null) {
                    return;
                }
                List<CyleraPlaceCategory> categories = CyleraCategoryUtil.getCategories();
                if (categories!=null){
                    for (int i = 0; i < categories.size(); i++) {
                        final List<Feature> list = new ArrayList<>();
                        final HashMap<String, Bitmap> imagesMap = new HashMap<>();
                        final String layerId = "layer_id" + i;
                        final String sourceId = "source_id" + i;
                        final CyleraPlaceCategory category = categories.get(i);
                        // places must be non-null. A category with no matching places still gets
                        // an empty source and layer.
                        for (CyleraPlace info : places) {
                            if (info.category.id==category.id) {
                                Bitmap bitmap = createMarkerCategoryDrawable(category);
                                Feature feature = Feature.fromGeometry(Point.fromLngLat(info.lng, info.lat));
                                final String nameId = String.valueOf(info.id);
                                feature.addNumberProperty("latitude", info.lat);
                                feature.addNumberProperty("longitude", info.lng);
                                // NAME_ID is what iconImage("{NAME_ID}") substitutes per feature,
                                // and the same string keys the bitmap in imagesMap, so each
                                // feature finds its own image; NAME feeds the label.
                                feature.addStringProperty("NAME_ID", nameId);
                                feature.addStringProperty("NAME", info.name);
                                // Records on each feature which layer it belongs to.
                                feature.addStringProperty("layer_id", layerId);
                                imagesMap.put(nameId, bitmap);
                                list.add(feature);
                            }
                        }
                        // index copies i because the posted lambda needs an effectively final
                        // value.
                        final int index = i;
                        doOnMainThread(() -> {
                                    // Collect this category's features.
                                    FeatureCollection collection = FeatureCollection.fromFeatures(list);

                                    // Create a new GeoJsonSource with this category's source id.
                                    GeoJsonSource geoJsonSource = new GeoJsonSource(sourceId, collection);

                                    // Add the source to the map style.
                                    mapboxMap.getStyle().addSource(geoJsonSource);
                                    SymbolLayer symbolLayer;
                                    // Amenity and transportation categories use second-class
                                    // styling, with overlap allowed only for transportation; every
                                    // other category uses first-class styling.
                                    if (category.is_amenity || category.is_transportation) {
                                        symbolLayer = new SymbolLayer(layerId, sourceId);
                                        setSecondClassPropertyValue(symbolLayer, planMode, category.is_transportation);
                                    } else {
                                        symbolLayer = new SymbolLayer(layerId, sourceId);
                                        setFirstClassPropertyValue(symbolLayer, planMode);
                                    }
                                    mapboxMap.getStyle().addLayer(symbolLayer);
                                    LogUtils.e("imagesMap", new Gson().toJson(imagesMap));
                                    mapboxMap.getStyle().addImages(imagesMap);
                                    final CyleraMapList<String> mapList = new CyleraMapList<>();
                                    // Keys the pair by category id as text; for example, category
                                    // 7 at index 2 gives "7" → "layer_id2".
                                    mapList.put(categories.get(index).id + "", layerId);
                                    layerIdList.add(mapList);
                                    layers.add(layerId);
                                    markerFeatureMap.put(layerId, list);
                                });
                    }

                }

            }

            @Override
            public void afterExecuteOnUIThread() {
                // A null listener is skipped; otherwise it receives the same collection objects
                // the posted blocks write into.
                super.afterExecuteOnUIThread();
                if (layerSuccessListener!=null){
                    layerSuccessListener.addLayerSuccess( layerIdList,layers,markerFeatureMap);
                }
            }
        });
    }

    /**
     * 设置第三层的属性
     */
    public static void setThirdClassPropertyValue(Layer symbolLayer, boolean planMode){
        // Fixed opacity of 0.8 in plan mode and 1.0 otherwise. Icons and text may always overlap,
        // so no symbol in such a layer is hidden by collision.
        float minValue = 1.0f;
        float opacityMinValue = planMode?0.8f:minValue;
        symbolLayer.setProperties(
                PropertyFactory.iconOpacity(opacityMinValue),
                PropertyFactory.textAllowOverlap(true),
                PropertyFactory.iconAllowOverlap(true)
        );
    }

    /**
     * 设置第二层的属性
     */
    public static void setSecondClassPropertyValue(Layer symbolLayer, boolean planMode, boolean isTrail){
        // Labels sit to the right of the icon through the left anchor and a one-em x offset.
        // isTrail turns overlap on or off for icon and text together. Icon opacity fades in from
        // zoom 15 to 17 and text from 16 to 17. Text size runs from 0 at zoom 14 to about 9.33 at
        // 17. exponential(0.5) makes each segment change faster near its lower stop.
        symbolLayer.setProperties(
                PropertyFactory.iconImage("{NAME_ID}"),
                PropertyFactory.iconPadding(10.0f),
                PropertyFactory.iconAllowOverlap(isTrail),
                PropertyFactory.iconOpacity(interpolate(
                        exponential(0.5f), zoom(),
                        setIconOpacity2(planMode)
                )),
                PropertyFactory.textField("{NAME}"),
                PropertyFactory.textAnchor("left"),
                PropertyFactory.textOffset(new Float[]{1.0f, 0.0f}),
                PropertyFactory.textJustify("center"),
                PropertyFactory.textAllowOverlap(isTrail),
                PropertyFactory.textOpacity(interpolate(
                        exponential(0.5f), zoom(),
                        setTextOpacity1()
                )),
                PropertyFactory.textSize(interpolate(
                        exponential(0.5f), zoom(),
                        setTextSize1()
                ))
        );
    }

    /**
     * 设置第一层的属性
     */
    public static void setFirstClassPropertyValue( Layer symbolLayer, boolean planMode){
        // Same label layout as second class, but overlap is off for icons and text, so colliding
        // symbols are hidden. Icons fade in earlier, from zoom 10 to 14, then grow 0.05 per zoom
        // level from size 1.0 at 14 to 1.2 at 18. Beyond the outer stops, each value stays at its
        // end value.
        float maxIconSizeValue = 1.2f;
        float minZoomValue = 14.0f;
        symbolLayer.setProperties(
                PropertyFactory.iconImage("{NAME_ID}"),
                PropertyFactory.iconPadding(10.0f),
                PropertyFactory.iconOpacity(interpolate(
                        exponential(0.5f), zoom(),
                        setIconOpacity1(planMode)
                )),
                PropertyFactory.iconAllowOverlap(false),
                PropertyFactory.textAllowOverlap(false),
                PropertyFactory.iconSize(interpolate(
                        exponential(0.5f), zoom(),
                        stop(minZoomValue, 1.0f),
                        stop(minZoomValue+1, 1.05f),
                        stop(minZoomValue+2, 1.1f),
                        stop(minZoomValue+3, 1.15f),
                        stop(minZoomValue+4, maxIconSizeValue)
                )),
                PropertyFactory.textField("{NAME}"),
                PropertyFactory.textAnchor("left"),
                PropertyFactory.textJustify("center"),
                PropertyFactory.textOffset(new Float[]{1.0f, 0.0f}),
                PropertyFactory.textOpacity(interpolate(
                        exponential(0.5f), zoom(),
                        setTextOpacity1()
                )),
                PropertyFactory.textSize(interpolate(
                        exponential(0.5f), zoom(),
                        setTextSize1()
                ))
        );
    }

    /**
     * Builds 5 stops at zooms 10 to 14, starting at opacity 0 and rising in equal steps to 1.0, or
     * 0.8 in plan mode. With max 1.0 the step is 1.0/4 = 0.25, giving 0, 0.25, 0.5, 0.75, 1.0;
     * plan mode gives 0, 0.2, 0.4, 0.6, 0.8.
     */
    private static Expression.Stop[] setIconOpacity1(boolean planMode) {
        int colorCount = 5;
        float minValue = 1.0f;
        Expression.Stop[] stops = new Expression.Stop[colorCount];
        float currentZoom = 10;
        float currentOpacity = 0.0f;
        stops[0] = stop(currentZoom, currentOpacity);
        currentZoom = currentZoom + 1;
        float maxOpacity = planMode?0.8f:minValue;
        // Dividing by colorCount − 1 spreads the rise over the remaining stops, so the last stop
        // lands on the maximum.
        float stepOpacity = (maxOpacity-currentOpacity)/(colorCount-1);
        currentOpacity += stepOpacity;
        for (int i = 1; i < colorCount; i++) {
            // currentZoom++ uses the current zoom for this stop and then advances it, so the stops
            // sit on consecutive zoom levels.
            stops[i] = stop(currentZoom++, currentOpacity);
            currentOpacity += stepOpacity;
        }
        return stops;
    }

    /**
     * Same scheme with 3 stops from zoom 15: step (1.0 − 0)/2 = 0.5 gives 15 → 0, 16 → 0.5, 17 →
     * 1.0; plan mode gives 0, 0.4, 0.8.
     */
    private static Expression.Stop[] setIconOpacity2(boolean planMode) {
        int colorCount = 3;
        float minValue = 1.0f;
        Expression.Stop[] stops = new Expression.Stop[colorCount];
        float currentZoom = 15;
        float currentOpacity = 0.0f;
        stops[0] = stop(currentZoom, currentOpacity);
        currentZoom = currentZoom + 1;
        float maxOpacity = planMode?0.8f:minValue;
        float stepOpacity = (maxOpacity-currentOpacity)/(colorCount-1);
        currentOpacity += stepOpacity;
        for (int i = 1; i < colorCount; i++) {
            stops[i] = stop(currentZoom++, currentOpacity);
            currentOpacity+=stepOpacity;
        }
        return stops;
    }
    /**
     * Text goes from transparent to opaque over one zoom level; both first- and second-class
     * layers use this curve.
     */
    private static Expression.Stop[] setTextOpacity1() {
        int colorCount = 2;
        float minValue = 1.0f;
        Expression.Stop[] stops = new Expression.Stop[colorCount];

        float currentZoom = 16;
        float currentOpacity = 0.0f;
        stops[0] = stop(currentZoom, currentOpacity);
        currentZoom = currentZoom + 1;
        float maxOpacity = minValue;
        // With 2 stops the step is max / 1. The stops are zoom 16 → 0 and zoom 17 → 1.0, and the
        // loop runs once.
        float stepOpacity = (maxOpacity-currentOpacity)/(colorCount-1);
        currentOpacity += stepOpacity;
        for (int i = 1; i < colorCount; i++) {
            stops[i] = stop(currentZoom++, currentOpacity);
            currentOpacity+=stepOpacity;
        }
        return stops;
    }

    /**
     * Three size stops: 0 at zoom 14, 8 at 16 and 8 plus one step at 17. The step is (12 − 8)/3 ≈
     * 1.33 and the loop runs twice, so the last size is about 9.33 and maxSize 12 never appears as
     * a stop.
     */
    private static Expression.Stop[] setTextSize1() {
        int colorCount = 3;
        float minSize = 0.0f,maxSize = 12.0f;
        Expression.Stop[] stops = new Expression.Stop[colorCount];
        float currentZoom = 16;
        // The first stop uses zoom 14 directly, not currentZoom, so labels grow from nothing
        // between 14 and 16.
        stops[0] = stop(14, minSize);
        float stepSize = (maxSize-8.0f)/colorCount;
        float currentSize = 8.0f;
        for (int i = 1; i < colorCount; i++) {
            stops[i] = stop(currentZoom++, currentSize);
            currentSize+=stepSize;
        }
        return stops;
    }

    public static void getSelectLayer(LatLng centerLatLng, MapboxMap mapboxMap, String layer_id, String source_id, String nameId) {
        // Uses the bundled map_marker drawable as the image and passes true for isAddUnMap.
        getSelectLayer(centerLatLng,mapboxMap,layer_id,source_id,nameId,BitmapFactory.decodeResource(CyleraSDK.getContext().getResources(),R.drawable.map_marker),true);
    }

    /**
     * Adds a one-feature source and symbol layer at centerLatLng, showing bitmap under the name
     * nameId. source_id and layer_id must be new to the style, and a style must be loaded because
     * getStyle is used without a check.
     */
    public static void getSelectLayer(LatLng centerLatLng, MapboxMap mapboxMap, String layer_id, String source_id, String nameId,Bitmap bitmap,boolean isAddUnMap) {
        List<Feature> features = new ArrayList<>();
        final HashMap<String, Bitmap> imagesMap = new HashMap<>();
        // GeoJSON points take longitude first, so the LatLng parts are swapped here.
        Feature feature = Feature.fromGeometry(Point.fromLngLat(centerLatLng.getLongitude(), centerLatLng.getLatitude()));
        feature.addNumberProperty("latitude", centerLatLng.getLatitude());
        feature.addNumberProperty("longitude", centerLatLng.getLongitude());
        feature.addStringProperty("NAME_ID", nameId);
        imagesMap.put(nameId, bitmap);
        features.add(feature);
        FeatureCollection collection = FeatureCollection.fromFeatures(features);
        GeoJsonSource source = new GeoJsonSource(source_id, collection);
        mapboxMap.getStyle().addSource(source);
        SymbolLayer selectMakerLayer = new SymbolLayer(layer_id,source_id)
                .withProperties(PropertyFactory.iconImage("{NAME_ID}"));
        List<Layer> layers = mapboxMap.getStyle().getLayers();
        if (layers!=null){
            // Inserting at size − 1 puts the layer just below the current topmost layer and above
            // all others; for example, with 40 layers it goes to index 39.
            mapboxMap.getStyle().addLayerAt(selectMakerLayer,layers.size()-1);
        }else{
            mapboxMap.getStyle().addLayer(selectMakerLayer);
        }
        mapboxMap.getStyle().addImages(imagesMap);
    }

    public static boolean isInSentosaArea(double lat, double lng){
        // True when the point lies within CyleraSDKConfig.MAP_BOUNDS; LatLng takes latitude first.
        return CyleraSDKConfig.MAP_BOUNDS.contains(new LatLng(lat, lng));
    }

    /**
     * Does nothing unless both arguments are non-null. After deselecting, clear() removes every
     * annotation on the map, not only this marker, so markers from addMarkerToMapIndeed and
     * showInfoWindow vanish too.
     */
    public static void unselectMarker(MapboxMap mapboxMap,Marker marker){
        if (marker!=null&&mapboxMap!=null){
            mapboxMap.deselectMarker(marker);
            mapboxMap.clear();
        }
    }

    /**
     * Places a marker whose icon is a 1×1 bitmap, whose pixels start transparent, titled with id,
     * and selects it so only its info window is seen at lat/lng. A null map returns null without
     * adding anything.
     */
    public static Marker showInfoWindow(MapboxMap mapboxMap, Context context, int id, double lat, double lng) {
        if (mapboxMap==null){
            return null;
        }
        MarkerOptions options = new MarkerOptions().position(new LatLng(lat, lng)).icon(IconFactory.getInstance(context).fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))).title(id + "");
        mapboxMap.addMarker(options);
        Marker marker = options.getMarker();
        mapboxMap.selectMarker(marker);
        return marker;
    }

}
