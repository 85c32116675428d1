/*
 * Shows one route between a start and an end place on a Mapbox map and lets the user follow it on
 * the map or through an ARCore camera view. onCreate checks AR support, binds the layout and
 * checks location providers; init, run from showLocation, reads the route and places from the
 * intent and initialises the map asynchronously. Once the map is ready, places come from the cache
 * or the network, and a symbol-layer callback builds the helpers and draws the route as one line
 * layer per transport segment. Rotation-vector readings, smoothed by lowPass, switch between AR
 * and map while AR is enabled. Event-bus messages drive the navigation helper.
 */
package sg.cylera.sdkosp.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.sceneform.Node;
import com.google.gson.Gson;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.arcoretest.tool.ARUtil;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkrouteMapBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.listener.CyleraMapInitSuccessListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.tool.ARNavigationManager;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraRouteUtil;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.ReportUtil;
import sg.cylera.sdkosp.ui.activity.ar.ARTipsLayoutUtil;
import sg.cylera.sdkosp.ui.activity.ar.ArNavigationModelRender;
import sg.cylera.sdkosp.ui.adapter.CustomInfoWindowAdapter;
import sg.cylera.sdkosp.ui.helper.DialogHelper;
import sg.cylera.sdkosp.ui.helper.CyleraSDKFilterPopHelper;
import sg.cylera.sdkosp.ui.helper.navigaition.CyleraNavigationDetailHelper;
import sg.cylera.sdkosp.ui.helper.navigaition.CyleraRouteDetailHelper;

import uk.co.appoly.arcorelocation.sensor.DeviceLocation;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineDasharray;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;

/**
 * Besides showing the screen, the activity receives location results that re-centre the map and
 * rotation-vector readings that drive the AR/map switch.
 */
public class CyleraSDKRouteMapActivity extends CyleraSDKBaseMapActivity implements LocationCompleteListener, SensorEventListener {
    /**
     * Parcelled route from the intent; only its first path is read, for lines, markers, buttons
     * and AR guidance.
     */
    private CyleraRoute route;
    public CyleraRouteDetailHelper routeDetailHelper;
    public CyleraPlace endPlace;
    private CyleraPlace startPlace;
    public CyleraNavigationDetailHelper navigationDetailHelper;
    public ActivityCyleraSdkrouteMapBinding binding;
    /**
     * True only when the start place carries the localized current-location name and lies inside
     * MAP_BOUNDS; map navigation and AR are refused while it is false.
     */
    public boolean isCurrentLocation = false;
    /**
     * Container height measured after the first layout pass; showMap restores the map view to it
     * when leaving AR.
     */
    private int mScreenHeight;
    /**
     * Created in the symbol-layer callback of addMarkToMap, so it is null until places are drawn
     * and onClick checks for that.
     */
    public CyleraSDKFilterPopHelper filterPopHelper;


    /**
     * The three extra keys must match the ones init reads back with getParcelableExtra, so the
     * places and route have to be Parcelable.
     */
    public static void startNavi(Context context, CyleraPlace startPlace, CyleraPlace endPlace, CyleraRoute route) {
        Intent intent = new Intent(context, CyleraSDKRouteMapActivity.class);
        intent.putExtra("CYLERA_MAP_PLACE_KEY", endPlace);
        intent.putExtra("cylera_map_route_key", route);
        intent.putExtra("CYLERA_MAP_START_PLACE_KEY", startPlace);
        context.startActivity(intent);
    }

    /**
     * Hides the AR and navigation buttons, then shows them again only if no coordinate of the
     * first path has a third value that truncates to nonzero. For example
     * [[lng,lat,0],[lng,lat,0]] shows both buttons, while one coordinate with 2.0 keeps them
     * hidden. Coordinates with only two values are skipped. Also sets isCurrentLocation and the
     * "is_currentlocation" intent extra.
     */
    private void setNaviStatus() {
        // The null check comes first, so getLocation is never called on a missing start place.
        boolean contains = startPlace != null && CyleraSDKConfig.MAP_BOUNDS.contains(new LatLng(startPlace.getLocation().latitude,
                startPlace.getLocation().longitude));
        binding.arBtn.setVisibility(View.GONE);
        binding.fbRoute.setVisibility(View.GONE);
        if (startPlace != null && startPlace.name.equalsIgnoreCase(getString(R.string.current_location)) && contains) {
            getIntent().putExtra("is_currentlocation", true);
            isCurrentLocation = true;
        }

        // Without a first path the buttons stay hidden.
        if (route == null || route.paths == null || route.paths.size() <= 0) {
            return;
        }
        if (route.paths.get(0).points != null && route.paths.get(0).points.coordinates != null) {
            for (int i = 0; i < route.paths.get(0).points.coordinates.size(); i++) {
                if (route.paths.get(0).points.coordinates.get(i).size() >= 3) {
                    Log.d("TAG", "Route is " + (int) ((double) route.paths.get(0).points.coordinates.get(i).get(2)));
                    // Returns early and leaves both buttons GONE.
                    if ((int) ((double) route.paths.get(0).points.coordinates.get(i).get(2)) != 0) {
                        return;
                    }
                }
            }
            binding.arBtn.setVisibility(View.VISIBLE);
            binding.fbRoute.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Writes the first path's formatted time and adds one traffic view per index returned by
     * reSortCoordinate; indexes that yield no view are skipped.
     */
    private void addTraffic() {
        if (route == null || route.meta == null) {
            return;
        }
        binding.tvRouteTime.setText(CyleraSDKUtil.formatTime(route.paths.get(0).time));
        List<Integer> sortCoordinateIndexes = CyleraRouteUtil.reSortCoordinate(route.paths.get(0).points.coordinates);
        for (Integer index : sortCoordinateIndexes) {
            View trafficView = CyleraRouteUtil.getTrafficView(this, index);
            if (trafficView != null) {
                binding.flowLayout.addView(trafficView);
            }
        }
    }

    /**
     * Filled from the place cache in addMarkToMap; UPDATE_PLACES_EVENT replaces its contents in
     * place rather than assigning a new list.
     */
    List<CyleraPlace> places;

    /**
     * Fetches places (event type GET_ALL_PLACES_ROUTE) when the cache is empty. Otherwise it draws
     * from the cache immediately.
     */
    private void loadPlace() {
        if (CyleraPlaceUtil.isEmpty()) {
            HttpHelper.getAllPlaces(CyleraEventType.GET_ALL_PLACES_ROUTE);
        } else {
            addMarkToMap();
        }
    }

    /**
     * The map click listener clears the previous selection, turns the tapped LatLng into a screen
     * pixel and queries rendered features only in the layers listed in layerIds. The first
     * feature's NAME_ID picks the place id: the start and end icons map to the stored places, and
     * any other value is parsed as an integer id. Any exception is printed and the click still
     * counts as handled, because the listener always returns true. addMarkToMap registers it on
     * every run.
     */
    private void setLayerClickEvent() {
        map.addOnMapClickListener(point -> {
            try {
                unselectLastMarker();
                final PointF pixel = map.getProjection().toScreenLocation(point);
                // layerIds is set in the symbol-layer callback and extended with the start and end
                // layers by addFirstAndLastMarker, so only those layers react to taps.
                List<Feature> features = map.queryRenderedFeatures(pixel, (layerIds.toArray(new String[layerIds.size()])));
                if (features != null && !features.isEmpty()) {
                    Feature feature = features.get(0);
                    String id = feature.getStringProperty("NAME_ID");
                    if (id.equals("ROUTE_START_ICON_IMAGE")) {
                        if (startPlace != null) {
                            showInfoWindow(startPlace.id, (Double) feature.getNumberProperty("latitude"), (Double) feature.getNumberProperty("longitude"));
                        }
                    } else if (id.equals("ROUTE_END_ICON_IMAGE")) {
                        if (endPlace != null) {
                            showInfoWindow(endPlace.id, (Double) feature.getNumberProperty("latitude"), (Double) feature.getNumberProperty("longitude"));
                        }
                    } else {
                        // A non-numeric NAME_ID makes parseInt throw; the catch below swallows it.
                        showInfoWindow(Integer.parseInt(feature.getStringProperty("NAME_ID")), (Double) feature.getNumberProperty("latitude"), (Double) feature.getNumberProperty("longitude"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });
    }

    /**
     * Clears the map, takes the cached places, installs the info-window adapter and click
     * listener, then adds the symbol layer. Its callback does the rest of the setup, in order.
     */
    private void addMarkToMap() {
        map.clear();
        places = CyleraPlaceUtil.getPlaces();
        CustomInfoWindowAdapter customInfoWindowAdapter = new CustomInfoWindowAdapter(mActivity, places, false);
        map.setOnInfoWindowClickListener(customInfoWindowAdapter);
        map.setInfoWindowAdapter(customInfoWindowAdapter);
        setLayerClickEvent();
        CyleraSDKMapUtil.addSymbolLayer(mActivity, map, places, (list, layerIds, map) -> {
            // Must be assigned before addRouteLines, which appends the start and end layer ids to
            // this list.
            this.layerIds = layerIds;
            filterPopHelper = new CyleraSDKFilterPopHelper(mActivity, this.map, binding.ivFilter, list);
            // Runs before the route detail helper is built, because it decides the
            // isCurrentLocation value passed to it.
            setNaviStatus();
            routeDetailHelper = new CyleraRouteDetailHelper(this, route, endPlace, startPlace, isCurrentLocation);
            // A failure while drawing lines is only printed, so the navigation helper is still
            // created and the progress bar still dismissed.
            try {
                addRouteLines();
            } catch (Exception e) {
                e.printStackTrace();
            }
            navigationDetailHelper = new CyleraNavigationDetailHelper(this, this.map, route);
            dimissProgressBar();
        }, true);
    }

    /**
     * Position 0 draws the start icon and any other value draws the end icon. When the matching
     * place is null, the icon goes at the given coordinate. The icon's layer becomes tappable when
     * the place is null or is found in the cached places.
     */
    private void addFirstAndLastMarker(int position, LatLng end) {
        if (position == 0) {
            // The start icon is a fixed 20dp square.
            int w = SizeUtils.dp2px(20);
            int h = SizeUtils.dp2px(20);
            Bitmap originalSelect = BitmapFactory.decodeResource(CyleraSDK.getContext().getResources(), R.drawable.location_marker);
            Bitmap selectedImage = Bitmap.createScaledBitmap(originalSelect, w, h, true);
            if (startPlace != null) {
                CyleraSDKMapUtil.getSelectLayer(new LatLng(startPlace.lat, startPlace.lng), map, "ROUTE_START_SELECT_LAYER_ID", "ROUTE_START_SOURCE_LAYER_ID", "ROUTE_START_ICON_IMAGE", selectedImage, true);
            } else {
                LogUtils.e("start endPlace equal null");
                CyleraSDKMapUtil.getSelectLayer(end, map, "ROUTE_START_SELECT_LAYER_ID", "ROUTE_START_SOURCE_LAYER_ID", "ROUTE_START_ICON_IMAGE", selectedImage, true);
            }
            if (startPlace == null || CyleraPlaceUtil.isContains(startPlace)) {
                layerIds.add("ROUTE_START_SELECT_LAYER_ID");
            }
        } else {
            Bitmap destination = BitmapFactory.decodeResource(CyleraSDK.getContext().getResources(), R.drawable.destination_big);
            int height = destination.getHeight();
            int width = destination.getWidth();
            int w = SizeUtils.dp2px(20);
            // Keeps the end icon's aspect ratio: a 100x150 bitmap with w = 60 px (20dp at density
            // 3) gives h = 60 * 150 / 100 = 90.
            int h = w * height / width;
            Bitmap selectedImage = Bitmap.createScaledBitmap(destination, w, h, true);
            if (endPlace != null) {
                CyleraSDKMapUtil.getSelectLayer(new LatLng(endPlace.lat, endPlace.lng), map, "ROUTE_END_SELECT_LAYER_ID", "ROUTE_END_SOURCE_LAYER_ID", "ROUTE_END_ICON_IMAGE", selectedImage, true);
            } else {
                CyleraSDKMapUtil.getSelectLayer(end, map, "ROUTE_END_SELECT_LAYER_ID", "ROUTE_END_SOURCE_LAYER_ID", "ROUTE_END_ICON_IMAGE", selectedImage, true);
            }
            if (endPlace == null || CyleraPlaceUtil.isContains(endPlace)) {
                layerIds.add("ROUTE_END_SELECT_LAYER_ID");
            }
        }
    }

    /**
     * Draws one segment as a solid line whose source and layer ids are suffixed with the index, so
     * drawing the same index again replaces the old line instead of adding a second one. Runs of
     * fewer than two points are skipped.
     */
    private void addLine(List<Point> points, int index, int transport) {
        LogUtils.e("routeCoordinates", new Gson().toJson(points));
        if (points == null || points != null && points.size() <= 1) {
            return;
        }
        LineString lineString = LineString.fromLngLats(points);
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(lineString)});
        GeoJsonSource geoJsonSource = new GeoJsonSource("line-source" + index, featureCollection);
        // A style cannot hold two sources with the same id, so any existing one is removed before
        // adding.
        if (map.getStyle().getSource("line-source" + index) != null) {
            map.getStyle().removeSource("line-source" + index);
        }
        map.getStyle().addSource(geoJsonSource);
        LineLayer layer = new LineLayer("linelayer" + index, "line-source" + index);

        // Line colour depends on the transport type of the segment
        int color = 0;
        switch (transport) {
            case 2:
                color = ContextCompat.getColor(mActivity, R.color.cylera_sun_flower);
                break;
            case 7:
                color = ContextCompat.getColor(mActivity, R.color.cylera_peacock_blue);
                break;
            case 4:
                color = ContextCompat.getColor(mActivity, R.color.cylera_purple);
                break;
            case 5:
                color = ContextCompat.getColor(mActivity, R.color.cylera_tint_red);
                break;
            case 1:
                color = ContextCompat.getColor(mActivity, R.color.cylera_shuttle);
                break;
            case 6:
                color = ContextCompat.getColor(mActivity, R.color.cylera_darkish_green);
                break;
            case 3:
                color = ContextCompat.getColor(mActivity, R.color.cylera_dark_red);
                break;

        }
        layer.setProperties(lineCap(Property.LINE_CAP_ROUND),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineWidth(5f),
                lineColor(color));
        if (map.getStyle().getLayer("linelayer" + index) != null) {
            map.getStyle().removeLayer("linelayer" + index);
        }
        map.getStyle().addLayer(layer);
    }

    /**
     * Draws a segment as a dotted azure line. It uses its own "line-source-gap" and "gaplinelayer"
     * prefixes, so a gap line and a solid line with the same index do not replace each other.
     */
    private void addGapLine(List<Point> points, int index) {
        LineString lineString = LineString.fromLngLats(points);
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(lineString)});
        GeoJsonSource geoJsonSource = new GeoJsonSource("line-source-gap" + index, featureCollection);
        if (map.getStyle().getSource("line-source-gap" + index) != null) {
            map.getStyle().removeSource("line-source-gap" + index);
        }
        map.getStyle().addSource(geoJsonSource);
        LogUtils.e("index:" + index);
        LineLayer layer = new LineLayer("gaplinelayer" + index, "line-source-gap" + index);
        // Dash lengths are in line widths; a 0.01 dash with a gap of 2 and round caps renders as a
        // row of dots.
        layer.setProperties(lineDasharray(new Float[]{0.01f, 2f}), lineCap(Property.LINE_CAP_ROUND),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineWidth(5f),
                lineColor(ContextCompat.getColor(mActivity, R.color.cylera_azure)));
        if (map.getStyle().getLayer("gaplinelayer" + index) != null) {
            map.getStyle().removeLayer("gaplinelayer" + index);
        }
        map.getStyle().addLayer(layer);
    }


    /**
     * Builds the title bar text from route meta. A vehicle of "bus" (any case) gives the transport
     * label, anything else the walking label, and a weighting of "foot_most_sheltered" picks
     * sheltered over fastest. For example vehicle "BUS" with weighting "fastest" gives
     * transport-fastest. A suggested route replaces the title with the recommended label. With an
     * empty vehicle the title is left as it is, and meta must not be null.
     */
    private void setTitle() {
        CyleraRoute.MetaBean meta = route.meta;
        String weighting = meta.weighting;
        String vehicle = meta.vehicle;
        String title;
        if (!StringUtils.isEmpty(vehicle)) {
            if (vehicle.equalsIgnoreCase("bus")) {
                if ("foot_most_sheltered".equalsIgnoreCase(weighting)) {
                    title = getString(R.string.cylera_transport) + "-" + getString(R.string.sheltered);
                } else {
                    title = getString(R.string.cylera_transport) + "-" + getString(R.string.fastest);
                }
            } else {
                if ("foot_most_sheltered".equalsIgnoreCase(weighting)) {
                    title = getString(R.string.cylera_walking) + "-" + getString(R.string.sheltered);
                } else {
                    title = getString(R.string.cylera_walking) + "-" + getString(R.string.fastest);
                }
            }

            if (route.meta.suggested) {
                title = getString(R.string.cylera_recommended_route);
            }
            binding.titlebar.setTitle(title);
        }
    }

    /**
     * Each call creates a new DeviceLocation and clears the old manager's models before replacing
     * it. The new manager gets freshly rendered finish, arrow and tips nodes, the AR views, the
     * first path and the end place, so endPlace and route must be set.
     */
    private void initNavigationManager() {
        deviceLocationProvider = new DeviceLocation(this, false);
        if (arNavigationManager != null) {
            arNavigationManager.clearModels();
        }
        Node finishNode = arNavigationModelRender.renderFinishNode();
        Node arrowNode = arNavigationModelRender.renderArrowNode();
        Node tipsNode = arNavigationModelRender.renderTipsNode();
        arNavigationManager = new ARNavigationManager(
                finishNode,
                arrowNode,
                tipsNode,
                binding.arSceneView,
                binding.leftArrow, binding.rightArrow,
                deviceLocationProvider, route.paths.get(0),
                binding.linearNavi.ivAlert, binding.linearNavi.tvDistance, binding.linearNavi.tvAlert, binding.arSuccessTips,
                new sg.cylera.sdkosp.sdk.model.LatLng(endPlace.lat, endPlace.lng, endPlace.name)
        );
    }

    /**
     * Needs navigationDetailHelper, which exists only after addMarkToMap's callback has run.
     */
    private void startMapNavigation() {
        if (isCurrentLocation) {
            navigationDetailHelper.startNavigation();
        } else {
            showAlert(getString(R.string.navi_not_avaliable));
        }
    }

    /**
     * If neither the GPS nor the network provider is on, shows a non-cancelable dialog whose
     * confirm button opens the location settings with request code 51, handled in
     * onActivityResult. Otherwise location permission is requested directly.
     */
    private void verifyGps() {
        final LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(getString(R.string.please_open_gps));
            builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                // open the system location settings
                Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(callGPSSettingIntent, 51);
            });
            builder.setCancelable(false);
            builder.show();
        } else {
            requestLocationPermisson();
        }
    }

    /**
     * Does nothing while the AR container is hidden. The session is created only once; if creation
     * returns null, the camera-permission state is stored in installRequested and permission is
     * requested with code 53, which onActivityResult uses to retry. On every visible call the
     * scene view is resumed, and a camera failure hides AR again.
     */
    private void initArSceneView() {
        if (binding.arContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        if (binding.arSceneView.getSession() == null) {
            try {
                Session session = ARUtil.createArSession(this, installRequested);
                if (session == null) {
                    installRequested = ARUtil.hasCameraPermission(this);
                    ARUtil.requestCameraPermission(this, 53);
                    return;
                } else {
                    Config conf = session.getConfig();
                    conf.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL);
                    conf.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
                    // This later call overrides the HORIZONTAL mode set above, so the session is
                    // configured with plane finding DISABLED.
                    conf.setPlaneFindingMode(Config.PlaneFindingMode.DISABLED);
                    session.configure(conf);
                    binding.arSceneView.setupSession(session);
                    // Rendering starts here when a new session is set up; showArWithAnimation also
                    // starts it after this method returns.
                    arNavigationManager.startARRendering();
                }

            } catch (UnavailableException e) {
                ARUtil.handleSessionException(this, e);
            }
        }

        try {
            binding.arSceneView.resume();
        } catch (CameraNotAvailableException ex) {
            ARUtil.displayError(this, "Unable to get camera", ex);
            hideArWithAnimation();
        }
    }


    /**
     * The mode flag and timestamp are updated before any check, restarting the debounce window
     * onSensorChanged uses.
     */
    private void showArWithAnimation() {
        isInARMode = true;
        lastSwitchedAt = System.currentTimeMillis();
        if (binding.arContainer.getVisibility() == View.VISIBLE) {
            //already showing
            return;
        }
        if (isCurrentLocation) {
            binding.arContainer.setVisibility(View.VISIBLE);
            binding.arSceneView.setVisibility(View.VISIBLE);
            initArSceneView();
            arNavigationManager.startARRendering();
            hideMap();
            // After 20 * 1000 ms in AR the safety tips are shown; hideArWithAnimation and
            // onDestroy cancel the pending reminder.
            arSafetyReminderHandler.postDelayed(showArSafetyReminderRunnable, 20 * 1000);
        } else {
            showAlert(getString(R.string.navi_not_avaliable));
        }
    }

    /**
     * The transition depends on whether the navigation panel is open when AR starts.
     */
    private void hideMap() {
        if (navigationDetailHelper.isShowing()) {
            navigationDetailHelper.fromNaviToAR();
        } else {
            navigationDetailHelper.startARNavigation();
        }
    }

    /**
     * Resets the map height to the container height measured in init before handing back to the
     * navigation panel.
     */
    private void showMap() {
        ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
        layoutParams.height = mScreenHeight;
        mapView.setLayoutParams(layoutParams);
        navigationDetailHelper.fromARtoNavi();
    }

    /**
     * Reverses showArWithAnimation: restores the header, footer and map, cancels the safety
     * reminder, hides its tips and stops AR rendering.
     */
    private void hideArWithAnimation() {
        isInARMode = false;
        lastSwitchedAt = System.currentTimeMillis();
        if (binding.arContainer.getVisibility() == View.GONE) {
            return;
        }
        binding.linearHeader.setVisibility(View.VISIBLE);
        binding.linearFooter.setVisibility(View.VISIBLE);
        showMap();
        arSafetyReminderHandler.removeCallbacks(showArSafetyReminderRunnable);
        ARTipsLayoutUtil.hideTips(binding.arSafetyTips);
        arNavigationManager.stopARRendering();
    }

    /**
     * Runs only from showLocation. Title and traffic views are filled before the map exists;
     * everything that needs the map waits for getMapAsync and the initMap success callback.
     */
    @Override
    public void init() {
        arNavigationModelRender = new ArNavigationModelRender(this);
        // Height is 0 before layout, so it is read in a posted runnable.
        binding.baseContainer.post(new Runnable() {
            @Override
            public void run() {
                mScreenHeight = binding.baseContainer.getHeight();
            }
        });
        binding.titlebar.setLeftOnClickListener(v -> finish());
        binding.linearNavi.cardExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also clears arEnabled, so sensor readings no longer switch views after
                // navigation is exited.
                navigationDetailHelper.finishNavi();
                arEnabled = false;
            }
        });
        route = getIntent().getParcelableExtra("cylera_map_route_key");
        endPlace = getIntent().getParcelableExtra("CYLERA_MAP_PLACE_KEY");
        startPlace = getIntent().getParcelableExtra("CYLERA_MAP_START_PLACE_KEY");
        setTitle();
        addTraffic();
        mapView.getMapAsync(map -> {
            this.map = map;
            CyleraSDKMapUtil.initMap(map, new CyleraMapInitSuccessListener() {
                @Override
                public void initSuccess() {
                    binding.linearFilter.post(() -> {
                        // Places the compass beside the filter button: screen width 1080 with the
                        // filter's right edge at 1040 gives a 40 px right margin. Posted so the
                        // filter view is laid out first.
                        int right = ScreenUtils.getScreenWidth() - binding.linearFilter.getRight();
                        int top = binding.linearFilter.getTop();
                        CyleraSDKRouteMapActivity.this.map.getUiSettings().setCompassMargins(right, top, 0, 0);
                    });
                    binding.progressbarLayout.progressbar.setVisibility(View.GONE);
                    activateLocationComponentWithPermissionCheck();
                    loadPlace();
                }

                @Override
                public void onDownloadingMap(int percent) {
                }
            });
        });
    }


    /**
     * Splits the first path's [lng, lat, type] coordinates into runs of equal type, where a
     * coordinate without a third value counts as type 0. Type-0 runs become dotted gap lines and
     * the rest coloured lines, with ids suffixed by the index where the run ends. Example with
     * types 2,2,0,0: at i=2 the type changes, so addLine([p0,p1,p2], 2, 2) runs and the run
     * restarts at p2; at i=3, the last index, addGapLine([p2,p3], 3) runs. The camera then fits
     * all coordinates and the start and end markers are added.
     */
    public void addRouteLines() throws Exception {
        int currentTransportType = -1;
        List<Point> routePoints = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LogUtils.e("coordinates", new Gson().toJson(route.paths.get(0).points.coordinates));
        for (int i = 0; i < route.paths.get(0).points.coordinates.size(); i++) {
            List<Double> routeCoordinate = route.paths.get(0).points.coordinates.get(i);
            // Coordinates are stored longitude first, so index 1 is latitude.
            LatLng latLng = new LatLng(routeCoordinate.get(1), routeCoordinate.get(0));
            builder.include(latLng);
            int coordinateSize = routeCoordinate.size();
            if (coordinateSize >= 3) {
                // The point where the type changes is added before the previous run is flushed
                // and put back to start the next one. Because of this, adjacent segments share
                // their boundary point and the drawn line has no visual break.
                routePoints.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
                int transportType = (int) ((double) routeCoordinate.get(2));
                if (currentTransportType != -1 && currentTransportType != transportType) {
                    if (currentTransportType == 0) {
                        LogUtils.e(i + "");
                        addGapLine(new ArrayList<>(routePoints), i);
                    } else {
                        addLine(new ArrayList<>(routePoints), i, currentTransportType);
                    }
                    routePoints.clear();
                    routePoints.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
                }
            } else {
                routePoints.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
            if (coordinateSize >= 3) {
                currentTransportType = (int) ((double) routeCoordinate.get(2));
            } else {
                currentTransportType = 0;
            }
            // The last run is drawn here: an untyped last coordinate gives gap id 0, and otherwise
            // the id is the last index and the style follows the current type.
            if (i == route.paths.get(0).points.coordinates.size() - 1) {
                if (coordinateSize < 3) {
                    addGapLine(routePoints, 0);
                } else {
                    if (currentTransportType == 0) {
                        LogUtils.e(i + "");
                        addGapLine(routePoints, i);
                    } else {
                        addLine(routePoints, i, currentTransportType);
                    }
                }
            }
        }
        // Sides get 50dp and the bottom 60dp more; at density 3 that is 150 px on three sides and
        // 330 px at the bottom.
        int padding = SizeUtils.dp2px(50);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding,
                padding, padding, padding + SizeUtils.dp2px(60)));
        // The first and last coordinates are fallback positions for the icons. With a single
        // coordinate both calls pass 0, so only the start icon is drawn.
        List<Double> start = route.paths.get(0).points.coordinates.get(0);
        addFirstAndLastMarker(0, new LatLng(start.get(1), start.get(0)));
        List<Double> end = route.paths.get(0).points.coordinates.get(route.paths.get(0).points.coordinates.size() - 1);
        LatLng endLatlng = new LatLng(end.get(1), end.get(0));
        addFirstAndLastMarker(route.paths.get(0).points.coordinates.size() - 1, endLatlng);
    }

    /**
     * Dispatches clicks by view id and ignores all of them until the map is ready. The AR button
     * checks device support, reports the click and, after confirmation, enables sensor switching,
     * builds the navigation manager and enters AR. The navigation button builds the manager before
     * starting map navigation. The close button leaves AR, disables switching and clears the
     * models.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (map == null) {
            return;
        }
        if (id == R.id.location_btn) {
            if(navigationDetailHelper != null) {
                navigationDetailHelper.moveToLocationCenter(navigationDetailHelper.isShowing());
            }
        } else if (id == R.id.ar_location_btn) {
            if(navigationDetailHelper != null) {
                navigationDetailHelper.moveToLocationCenter(isInARMode);
            }
        } else if (id == R.id.ar_btn) {
            if (!ARUtil.checkIsSupportedDeviceOrFinish(this)) {
                return;
            }
            ReportUtil.reportArClick(getString(R.string.ar_navigation_click));
            DialogHelper.showArConfirmAlertDialog(this, new DialogHelper.OnDialogClickLister() {
                @Override
                public void onPositiveBtnClick() {
                    arEnabled = true;
                    initNavigationManager();
                    showArWithAnimation();
                }

                @Override
                public void onNegativeBtnClick() {

                }
            });
        } else if (id == R.id.linear_filter) {
            if (filterPopHelper != null) {
                filterPopHelper.showFilter();
            }
        } else if (id == R.id.frame_route) {
            if (routeDetailHelper != null) {
                routeDetailHelper.showRouteDetail();
            }
        } else if (id == R.id.fb_route) {
            initNavigationManager();
            startMapNavigation();
        } else if (id == R.id.ar_reset_btn) {
            if(arNavigationManager != null){
                arNavigationManager.redrawModels();
            }
        } else if (id == R.id.ar_close_btn) {
            hideArWithAnimation();
            arEnabled = false;
            arNavigationManager.clearModels();
        }
    }

    /**
     * If the device check fails, the method returns before binding, so binding and the sensor
     * fields stay unset. The screen is kept on, the map view gets its lifecycle onCreate, and the
     * AR button background pulses from alpha 0 to 0.5 and scale 1 to 1.5, reversing every 1000 ms
     * without end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ARUtil.checkIsSupportedDeviceOrFinish(this)) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdkroute_map);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        verifyGps();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        ViewAnimator.animate(binding.arBtnBg)
                .alpha(0, 0.5f)
                .scale(1, 1.5f)
                .repeatMode(ValueAnimator.REVERSE)
                .interpolator(new LinearInterpolator())
                .duration(1000)
                .repeatCount(ValueAnimator.INFINITE)
                .start();
    }

    /**
     * Time of the last AR/map switch request, used to debounce switching in onSensorChanged.
     */
    private long lastSwitchedAt;
    /**
     * Whether the AR view was last requested; decides which direction onSensorChanged may switch.
     */
    private boolean isInARMode = false;

    // Switches between AR and map depending on how the phone is held
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only the rotation vector is handled, and only after the user has confirmed AR.
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR)
            return;
        if (!arEnabled) {
            return;
        }

        // This local array shadows the resource class R inside this method, so resource ids cannot
        // be used here.
        float[] R = new float[9];
        rawData = lowPass(sensorEvent.values.clone(), rawData);
        SensorManager.getRotationMatrixFromVector(R, rawData);
        float[] out = new float[9];
        // Remapping X and Z gives angles for a phone held upright with the camera facing forward;
        // getOrientation then fills azimuth, pitch and roll in radians.
        SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, out);
        float[] orientation = new float[3];
        SensorManager.getOrientation(out, orientation);
        // Pitch and roll both within 35 degrees means the phone is held upright, e.g. pitch -20
        // and roll 10 qualifies. AR opens after more than 1 s since the last switch, map returns
        // after more than 5 s. The counter climbs 0 to 11, so the switch fires on the twelfth
        // consecutive qualifying reading. Any other reading resets it.
        if (Math.abs(Math.toDegrees(orientation[1])) < 35
                && Math.abs(Math.toDegrees(orientation[2])) < 35) {
            if (!isInARMode) {
                if (System.currentTimeMillis() - lastSwitchedAt > 1000) {
                    if (toggleFrameCount > 10) {
                        showArWithAnimation();
                        toggleFrameCount = 0;
                    } else {
                        ++toggleFrameCount;
                    }
                } else {
                    toggleFrameCount = 0;
                }
            } else {
                toggleFrameCount = 0;
            }
        } else {
            if (isInARMode) {
                if (System.currentTimeMillis() - lastSwitchedAt > 5000) {
                    if (toggleFrameCount > 10) {
                        hideArWithAnimation();
                        toggleFrameCount = 0;
                    } else {
                        ++toggleFrameCount;
                    }
                } else {
                    toggleFrameCount = 0;
                }
            } else {
                toggleFrameCount = 0;
            }
        }
    }

    /**
     * Exponential smoothing with factor 0.25, written into output in place. The first call returns
     * the input itself, which becomes the smoothed state. Example: old 0.4 and new 0.8 give 0.4 +
     * 0.25 * 0.4 = 0.5.
     */
    protected float[] lowPass(float[] input, float[] output) {
        float ALPHA = 0.25f;
        if (output == null)
            return input;
        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }
        return output;
    }

    /**
     * Smoothed rotation vector carried between readings; null until the first one.
     */
    private float[] rawData = null;
    /**
     * Consecutive readings that met the switch condition; it counts readings, not time, so its
     * duration depends on the sensor rate.
     */
    private long toggleFrameCount = 0;
    /**
     * Set when AR is confirmed and cleared on exit or close; it gates sensor switching and the
     * arrival dialog.
     */
    private boolean arEnabled = false;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Code 51 returns from location settings and rechecks both providers, showing a toast if they
     * are still off. Code 52 starts navigation only on RESULT_OK. Code 53 retries the AR scene
     * setup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 51) {
            final LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                toast(getString(R.string.please_open_gps));
            } else {
                requestLocationPermisson();
            }
        } else if (requestCode == 52) {
            if (resultCode == RESULT_OK) {
                navigationDetailHelper.startNavigation();
            }
        } else if (requestCode == 53) {
            initArSceneView();
        }
    }

    /**
     * initArSceneView does nothing while AR is hidden. The sensor listener registered here at the
     * fastest rate is removed in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initArSceneView();
        if (arNavigationManager != null && binding.arContainer.getVisibility() == View.VISIBLE) {
            arNavigationManager.onResume();
        }
        mSensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.arSceneView.pause();
        if (arNavigationManager != null && binding.arContainer.getVisibility() == View.VISIBLE) {
            arNavigationManager.onPause();
        }
        mSensorManager.unregisterListener(this);
    }

    /**
     * Binding is guarded, but arSafetyReminderHandler is a field initialised at construction, so
     * removing the reminder callback needs no check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        filterPopHelper = null;
        if (navigationDetailHelper != null) {
            navigationDetailHelper.onDestroy();
        }
        // binding is null when the device check finished the screen in onCreate.
        if (binding != null) {
            binding.arSceneView.destroy();
        }
        if (arNavigationManager != null) {
            arNavigationManager.onPause();
        }
        arSafetyReminderHandler.removeCallbacks(showArSafetyReminderRunnable);
    }

    /**
     * Reapplies keep-screen-on whenever the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    /**
     * All route and map setup starts here through init, so nothing is drawn before showLocation
     * runs.
     */
    @Override
    public void showLocation() {
        super.showLocation();
        init();
    }


    /**
     * Back closes the open navigation panel first, then the route detail panel, and only then
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (navigationDetailHelper != null && navigationDetailHelper.isShowing()) {
            navigationDetailHelper.finishNavi();
            if(arNavigationManager != null){
                arNavigationManager.onPause();
            }
        } else if (routeDetailHelper != null && routeDetailHelper.isShowing()) {
            routeDetailHelper.dissmissRouteDetail();
        } else {
            finish();
        }
    }

    @Override
    public void onLocationComplete(Location location) {
        CyleraSDKMapUtil.moveToLocationCenter(map, location);
    }

    /**
     * Handles event-bus messages. A non-empty place fetch is cached and redrawn, while an empty
     * list leaves the map untouched. Navigation events go to navigationDetailHelper, which must
     * already exist when they arrive.
     */
    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        switch (event.getEventType()) {
            case CyleraEventType.GET_ALL_PLACES_ROUTE:
                if (event.isSuccessful()) {
                    GetPlaceResp getPlaceResp = (GetPlaceResp) event.getData();
                    List<CyleraPlace> userPlaces = getPlaceResp.places;
                    if (!userPlaces.isEmpty()) {
                        CyleraPlaceUtil.savePlaces(userPlaces);
                        addMarkToMap();
                    }
                } else {
                    LogUtils.e(event.getMessage());
                }
                break;
            case CyleraEventType.SHOW_WALK_UI:
                navigationDetailHelper.showWalkUI();
                break;
            case CyleraEventType.START_NEXT_MONITOR:
                navigationDetailHelper.startMonitor();
                break;
            case CyleraEventType.ARRIVAING_START:
                CyleraRoute.MetaBean.TransportationsBean transportationsBean = (CyleraRoute.MetaBean.TransportationsBean) event.getData();
                navigationDetailHelper.arrivaingStart(transportationsBean);
                break;
            case CyleraEventType.EVENT_SPEED:
                CyleraRoute.MetaBean.TransportationsBean speedBean = (CyleraRoute.MetaBean.TransportationsBean) event.getData();
                navigationDetailHelper.eventSpeed(speedBean);
                break;
            case CyleraEventType.ARRIVAING_END:
                CyleraRoute.MetaBean.TransportationsBean transportationsBeanEnd = (CyleraRoute.MetaBean.TransportationsBean) event.getData();
                navigationDetailHelper.arrivaingEnd(transportationsBeanEnd);
                break;
            case CyleraEventType.CYLERA_NAVIGATION_ARRIVAING:
                // The arrival dialog appears only while the navigation panel is open and AR is
                // off.
                if (navigationDetailHelper.isShowing() && !arEnabled) {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.cylera_tips))
                            .setMessage(getString(R.string.cylera_arriving_place, new Object[]{endPlace.name}))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.cylera_end_navi), (dialog, which) -> {
                                // Checked again because navigation may have ended while the dialog
                                // stayed open.
                                if (navigationDetailHelper.isShowing()) {
                                    navigationDetailHelper.finishNavi();
                                }
                            })
                            .setNegativeButton(getString(R.string.ok), null)
                            .show();
                }
                break;
            case CyleraEventType.UPDATE_PLACES_EVENT:
                // The new places are copied into the existing list, so holders of that list
                // reference see them without a redraw.
                List<CyleraPlace> allPlaces = (List<CyleraPlace>) event.getData();
                if (allPlaces != null && allPlaces.size() > 0) {
                    places.clear();
                    places.addAll(allPlaces);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created with the looper of the thread that constructs the activity; schedules the AR safety
     * reminder.
     */
    private Handler arSafetyReminderHandler = new Handler();

    /**
     * Shows the safety tips; posted 20 s after AR opens.
     */
    private Runnable showArSafetyReminderRunnable = new Runnable() {
        @Override
        public void run() {
            ARTipsLayoutUtil.showTips(binding.arSafetyTips);
        }
    };

    /**
     * Created in init; renders the finish, arrow and tips nodes each time initNavigationManager
     * runs.
     */
    private ArNavigationModelRender arNavigationModelRender;

    /**
     * Null until the first initNavigationManager call and replaced on every later call.
     */
    private ARNavigationManager arNavigationManager;

    /**
     * Recreated by every initNavigationManager call and handed to the new manager.
     */
    private DeviceLocation deviceLocationProvider;

    private SensorManager mSensorManager;

    private Sensor orientationSensor;

    /**
     * Passed to ARUtil.createArSession and updated from the camera-permission state when session
     * creation returns null.
     */
    private boolean installRequested;
}
