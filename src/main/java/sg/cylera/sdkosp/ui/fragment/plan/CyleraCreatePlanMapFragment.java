/*
 * Shows a Mapbox map for building, viewing and sharing a trip plan, and lets the user add places
 * to it. onCreateView inflates the layout and calls init. init reads the mode and plan from the
 * host activity's bundle and then waits for the map. Once the map is ready it creates the plan
 * manager and info-window adapter, styles the map, and loads places from the cache or over the
 * network. Then it adds the symbol layers, tap handling and mode-specific plan data. Later changes
 * arrive as event-bus events in onFragmentReceiveEvent, and all of them edit the plan manager's
 * shared planList before rebuilding or re-rendering. planManager and filterPopHelper are null
 * until the map is ready and again after onDestroyView, so code that can run outside that window
 * checks them.
 */
package sg.cylera.sdkosp.ui.fragment.plan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkplanMapBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.listener.CyleraMapInitSuccessListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.Bus;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.tool.CyleraAlertUtil;
import sg.cylera.sdkosp.tool.CyleraBusUtil;
import sg.cylera.sdkosp.tool.CyleraCategoryUtil;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanManager;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKCreatePlanListActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKViewListActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraTripInfoWindowAdapter;
import sg.cylera.sdkosp.ui.fragment.CyleraSDKBaseMapFragment;
import sg.cylera.sdkosp.ui.helper.CyleraSDKFilterPopHelper;

/**
 * Extends the base map fragment, which supplies map, mapView, mContext, layerIds and the marker
 * and info-window helpers. Receives location results and is its own click listener for the header,
 * the bottom card and the buttons.
 */
public class CyleraCreatePlanMapFragment extends CyleraSDKBaseMapFragment implements LocationCompleteListener, View.OnClickListener {

    /**
     * Inflated in onCreateView and used for every view access. changeMode writes to it during
     * init, so it must exist before init runs.
     */
    public ActivityCyleraSdkplanMapBinding binding;

    /**
     * Plan mode, read from bundle key "plan_mode" (0 to 4). It picks the per-mode data handler and
     * the render rules. Mode 4 turns map taps and clicks into the download prompt. SWITCH_MODE
     * sets it to 1 and SEND_FOOYOINDEX_TO_PLAN resets it to 0.
     */
    public int currentMode = 0;

    /**
     * Created only inside the getMapAsync callback and cleared in onDestroyView. Its planList is
     * the working list of plan places that every handler here clears, fills and rebuilds.
     */
    public CyleraSDKPlanManager planManager;

    /**
     * Host activity, cast in onCreateView. Its bundle supplies the mode, the plan data, the user
     * id, the selected places and the shared plan id.
     */
    private CyleraSDKPlanMapActivity activity;

    /**
     * Place currently shown in the bottom card. The card's detail click and add button act on it.
     */
    private CyleraPlace currentSelectPlace;

    /**
     * Place returned by the search list under request code 18, then focused by highlightMarker.
     */
    private CyleraPlace hightLightPlace = null;

    /**
     * The tutorial needs this flag and isForground both true, plus a loaded planResult.
     */
    private boolean isUserVisible = false;

    private boolean isForground = false;

    /**
     * Built on map ready with all cached places and the plan manager, which also receives its
     * select and click callbacks in addMarkToMap.
     */
    CyleraTripInfoWindowAdapter infoWindowAdapter;

    /**
     * Built in the symbol-layer callback with that callback's result. The filter click returns
     * early while it is still null.
     */
    public CyleraSDKFilterPopHelper filterPopHelper;

    /**
     * Taken from planResult in modes 0 to 3. Modes 1 and 2 also give it the bundle's "userId".
     * Mode 4 leaves it unset here.
     */
    public CyleraPlan plan;

    /**
     * Bundle "plan_data", handed to the plan manager on map ready. The UPDATE_MAP_PLAN_PLACE
     * fallback also sends it to the list page.
     */
    CyleraPlanResult planResult;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records visibility, then re-runs the tutorial gate because becoming visible may be the
        // last condition to come true.
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        checkAndInvokePresentTutorial();
    }

    /**
     * Fires the SDK's tutorial listener only when the fragment is visible, in the foreground and
     * has plan data, and the persisted "IS_FIRST_INTO_MAP" flag is not set. Setting the flag
     * afterwards keeps it from firing again, even when no listener is registered. Called from
     * setUserVisibleHint and at the end of addMarkToMap; onResume only sets the flag.
     */
    private void checkAndInvokePresentTutorial() {
        if (isUserVisible && planResult != null && !CyleraUserUtil.get("IS_FIRST_INTO_MAP") && isForground && isUserVisible) {
            if (CyleraSDKUtil.getSDKFunction().getPresentTutorialListener() != null) {
                CyleraSDKUtil.getSDKFunction().getPresentTutorialListener().onPresentTutorial(1);
            }
            CyleraUserUtil.put("IS_FIRST_INTO_MAP", true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isForground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForground = false;
    }

    /**
     * Runs from onCreateView before the view is returned. The mode and plan are read first because
     * the map-ready callback passes plan and planResult to the plan manager. The click listeners
     * are attached right away, and onClick ignores taps until map is set.
     */
    public void init() {
        currentMode = activity.getBundle().getInt("plan_mode", 0);
        changeMode(currentMode);
        LogUtils.e("currentMode:" + currentMode);
        initPlan();
        mapView.getMapAsync(mapboxMap -> {
            this.map = mapboxMap;
            // The plan manager needs the map, so everything that uses it is deferred into this
            // callback.
            planManager = new CyleraSDKPlanManager(plan, map, this, planResult);
            infoWindowAdapter = new CyleraTripInfoWindowAdapter(mContext, CyleraPlaceUtil.getPlaces(), planManager);
            renderUI();
            CyleraSDKMapUtil.initMap(map, new CyleraMapInitSuccessListener() {
                @Override
                public void initSuccess() {
                    // Posted so the header has been laid out before its edges are read. The
                    // compass right margin is the screen width minus the filter's right edge, e.g.
                    // 1080 − 1040 = 40 px, and its top matches the filter's top.
                    binding.linearFilter2.post(() -> {
                        int right = ScreenUtils.getScreenWidth() - binding.layoutHeader.linearFilter.getRight();
                        int top = binding.layoutHeader.linearFilter.getTop();
                        map.getUiSettings().setCompassMargins(right, top, 0, 0);
                    });
                    // Location starts first; loadPlace then leads, directly or through an event,
                    // to markers and the per-mode plan data.
                    activateLocationComponentWithPermissionCheck();
                    loadPlace();

                }

                @Override
                public void onDownloadingMap(int percent) {
                }

            });
        });


        binding.layoutHeader.linearFilter.setOnClickListener(this);
        binding.linearFilter2.setOnClickListener(this);
        binding.layoutHeader.etSearch.setOnClickListener(this);
        binding.bottomMarkerView.setOnClickListener(this);
        binding.locationBtn.setOnClickListener(this);
        binding.cardAdd.setOnClickListener(this);
        binding.layoutHeader.ivDelete.setOnClickListener(this);
    }

    /**
     * 初始化plan
     * 0:默认模式
     * 1:编辑模式 - 编辑from plan list
     * 2:添加模式
     * 3:创建模式
     * 4:分享模式
     */
    private void initPlan() {

        // For modes 0 to 3 "plan_data" must be in the bundle, since getPlan is called on it. Mode
        // 4 has no plan yet. It only shows a spinner when online, or a not-connected toast when
        // offline, and the plan is fetched later by setModeSharePlanView.
        planResult = activity.getBundle().getParcelable("plan_data");
        if (currentMode == 0) {
            plan = planResult.getPlan();
        } else if (currentMode == 1) {
            plan = planResult.getPlan();
            plan.user_id = activity.getBundle().getString("userId");
        } else if (currentMode == 2) {
            plan = planResult.getPlan();
            plan.user_id = activity.getBundle().getString("userId");
        } else if (currentMode == 3) {
            plan = planResult.getPlan();
        } else if (currentMode == 4) {
            if (NetworkUtils.isConnected()) {
                showLoadingProgressBar();
            } else {
                toast(getString(R.string.fdf_not_connceted_to_internet));
            }
        }

    }

    private void loadPlace() {
        if (CyleraPlaceUtil.isEmpty()) {
            // When the cache is empty, places are fetched and markers are added in the event
            // GET_ALL_PLACE_PLAN handler. Otherwise markers are added directly.
            HttpHelper.getAllPlaces(CyleraEventType.GET_ALL_PLACE_PLAN);
        } else {
            addMarkToMap();
        }
    }

    /**
     * Clears the marker selection and refreshes both plan lists through the manager. The
     * long-press hint is hidden only in mode 1. In every other mode it also hides the secondary
     * filter, shows the header and the optimize frame, turns on dragging and takes the info
     * windows out of see mode. Mode 1 leaves those views as the layout set them.
     */
    private void renderUI() {
        map.deselectMarkers();

        if (planManager.horizontalListHelper != null) {
            planManager.horizontalListHelper.renderUIByMode();
        }
        if (planManager.verticalAdapter != null) {
            planManager.verticalAdapter.notifyDataSetChanged();
        }

        if (currentMode != 1) {
            binding.planBottom.longPress.linearLongPress.setVisibility(View.VISIBLE);
        } else {
            binding.planBottom.longPress.linearLongPress.setVisibility(View.GONE);
        }

        if (currentMode != 1) {

            binding.linearFilter2.setVisibility(View.GONE);
            binding.layoutHeader.getRoot().setVisibility(View.VISIBLE);
            binding.planBottom.frameOptimize.setVisibility(View.VISIBLE);

            planManager.enableDrag();
            infoWindowAdapter.setSeeMode(false);

        }
    }


    /**
     * Updates only the mode and the long-press hint text (the download hint in mode 4). It does
     * not call renderUI, so a SWITCH_MODE event changes behaviour without re-laying out the views.
     */
    private void changeMode(int currentMode) {
        this.currentMode = currentMode;
        if (currentMode == 4) {
            (binding.planBottom.longPress.tvLongPress).setText(getString(R.string.cylera_download_hint_title));
        } else {
            (binding.planBottom.longPress.tvLongPress).setText(getString(R.string.cylera_long_move));
        }
    }

    /**
     * Replaces planList with the result's places; a null places list leaves planList empty. Then
     * the manager renders the result without a rebuild request.
     */
    private void updatePlanResult(CyleraPlanResult result) {
        // planManager is null before the map is ready and after onDestroyView.
        if (planManager == null) {
            return;
        }
        planManager.planList.clear();
        if (result.places != null) {
            planManager.planList.addAll(result.places);
        }
        planManager.renderMapData(result, false, null, true);
    }

    /**
     * Installs the info-window adapter and a map tap handler, then adds the symbol layers for
     * every cached place. Runs after loadPlace finds a cache, or after the GET_ALL_PLACE_PLAN
     * event has filled it.
     */
    private void addMarkToMap() {
        List<CyleraPlace> cyleraPlaces = CyleraPlaceUtil.getPlaces();
        map.setInfoWindowAdapter(infoWindowAdapter);
        infoWindowAdapter.setSelectListener(planManager);
        infoWindowAdapter.setClickListener(planManager);
        map.addOnMapClickListener(point -> {
            // In the shared-plan mode taps only offer the download, and no selection happens.
            if (currentMode == 4) {
                showDownloadDialog();
                return true;
            }
            // Convert LatLng coordinates to screen pixel and only query the rendered features.
            unselectLastMarker();
            final PointF pixel = map.getProjection().toScreenLocation(point);

            // Only features in this fragment's symbol layers are hit, so taps on base-map labels
            // fall through to the empty branch.
            List<Feature> features = map.queryRenderedFeatures(pixel, layerIds.toArray(new String[layerIds.size()]));

            if (!features.isEmpty()) {
                // When several features overlap, the last one in the returned list is used.
                Feature selectedFeature = features.get(features.size() - 1);
                try {
                    int plan_id;
                    String name = selectedFeature.getStringProperty("NAME_ID");
                    // Feature ids are either a plain number or the number after the 14-character
                    // prefix "PLAN_FELATURE+". For example, "PLAN_FELATURE+42" and "42" both give
                    // 42.
                    if (name.contains("PLAN_FELATURE+")) {
                        plan_id = Integer.parseInt((name.substring(14)));
                    } else {
                        plan_id = Integer.parseInt(selectedFeature.getStringProperty("NAME_ID"));
                    }
                    CyleraPlace place = CyleraPlaceUtil.getPlaceById(plan_id);
                    // A place already in the plan is shown in the plan list with its layer
                    // highlighted. Any other place clears the highlight and opens the bottom card.
                    if (planManager.isExist(place)) {
                        map.deselectMarkers();
                        hideBottomMarkerView();
                        planManager.layerHelper.showLayerOnMap(plan_id);
                        planManager.showPlanWithoutAddData();
                    } else {
                        planManager.layerHelper.showLayerOnMap(null);
                        showBottomMakerView(place);
                    }
                    showInfoWindow(plan_id, (Double) selectedFeature.getNumberProperty("latitude"), (Double) selectedFeature.getNumberProperty("longitude"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A tap on empty map closes the card, brings the plan list back when it has
                // places, and clears the layer highlight.
                hideBottomMarkerView();
                if (planManager.planList != null && planManager.planList.size() > 0) {
                    planManager.showPlanWithoutAddData();
                }
                planManager.layerHelper.showLayerOnMap(null);
            }
            // Returning true consumes the tap in both branches.
            return true;
        });
        CyleraSDKMapUtil.addSymbolLayer(mContext, map, cyleraPlaces, (suc, layers, map) -> {
            // Stores the new layer ids that the tap handler queries, then loads the mode's plan
            // data once the places are on the map.
            this.layerIds = layers;
            try {
                handlerDataByMode();
            } catch (Exception e) {

            }

            // Any exception from the per-mode handler is swallowed above, so the filter helper is
            // still created.
            filterPopHelper = new CyleraSDKFilterPopHelper(mContext, this.map, binding.layoutHeader.ivFilter, suc, true);
        }, true);
        checkAndInvokePresentTutorial();
    }

    /**
     * Dispatches on currentMode. Mode 0 has no handler, so the map shows places only until an
     * event supplies plan data.
     */
    private void handlerDataByMode() {
        if (currentMode == 1) {
            setModeViewHandler();
        } else if (currentMode == 3) {
            setModeCreateAddHandler();
        } else if (currentMode == 2) {
            setModeAddHandler();
        } else if (currentMode == 4) {
            setModeSharePlanView();
        }
    }

    private void setModeSharePlanView() {

        // Wrapped in a main-thread post, because this runs inside the symbol-layer callback.
        CyleraMainHandler.doOnMainThread(() -> showLoadingProgressBar());

        String plan_id = activity.getBundle().getString("VIEWPLAN_PLAN_ID");
        activity.getBundle().getString("VIEWPLAN_USER_KEY");
        // The response arrives as event SHARED_PLAN_VIEW, which also updates the list page.
        HttpHelper.getPlan(plan_id + "", CyleraEventType.SHARED_PLAN_VIEW);
    }

    /**
     * Replaces planList with the bundle's "select_place_list" and builds with the last place's id.
     * For example, with three picked places the third one's id is passed. The list must be present
     * and non-empty.
     */
    private void setModeCreateAddHandler() {

        List<CyleraPlace> list = activity.getBundle().getParcelableArrayList("select_place_list");
        if (planManager.planList != null) {
            planManager.planList.clear();
        }
        for (CyleraPlace place : list) {
            planManager.planList.add(place);
        }

        planManager.planBuild(true, planManager.planList.get(planManager.planList.size() - 1).id);

    }

    /**
     * Builds the plan's existing places followed by the newly picked ones and passes the last
     * picked id. For example, two existing places plus one pick gives a list of 3 and the pick's
     * id. Duplicates are not filtered here. Nothing happens when the plan or its places are
     * missing.
     */
    private void setModeAddHandler() {
        List<CyleraPlace> list = activity.getBundle().getParcelableArrayList("select_place_list");
        CyleraPlanResult planResult = activity.getBundle().getParcelable("plan_data");
        if (planResult != null && planResult.places != null) {
            if (planManager.planList != null) {
                planManager.planList.clear();
            }
            for (CyleraPlace planPlace : planResult.places) {
                planManager.planList.add(planPlace);
            }


            for (CyleraPlace place : list) {
                planManager.planList.add(place);
            }


            planManager.planBuild(false, planManager.planList.get(planManager.planList.size() - 1).id);

        }
    }


    /**
     * Loads the plan's saved places and renders them as they are, with no plan build.
     */
    private void setModeViewHandler() {
        CyleraPlanResult planResult = activity.getBundle().getParcelable("plan_data");
        if (planResult != null && planResult.places != null) {
            if (planManager.planList != null) {
                planManager.planList.clear();
            }
            for (CyleraPlace planPlace : planResult.places) {
                planManager.planList.add(planPlace);
            }
            planManager.renderMapData(planResult, false, null, true);
        }
    }

    /**
     * Fills the bottom card for a place. It sets cover, name and rating, and clears earlier bus
     * chips. It also picks one of four category layouts: a trail link, region only, region plus
     * bus arrivals, or visible tags.
     */
    private void setBottomWindowData(CyleraPlace currentSelectPlace) {
        CyleraImageUtil.getGlide(currentSelectPlace.thumbnail).into(binding.ivCover);
        binding.tvName.setText(currentSelectPlace.name);
        binding.busContainer.removeAllViews();
        CyleraSDKUtil.setRating(mContext, binding.linearRatingContainer2, binding.linearRating, currentSelectPlace.rating, currentSelectPlace.tripadvisor_reviews);
        // Price and the add button start hidden. They appear only when the place has a category
        // and checkIfOutDate on its name returns true.
        binding.framePriceContainer.setVisibility(View.GONE);
        binding.cardAdd.setVisibility(View.GONE);
        if (currentSelectPlace.category != null && CyleraPlanUtil.checkIfOutDate(currentSelectPlace.category.name)) {
            binding.cardAdd.setVisibility(View.VISIBLE);
            binding.framePriceContainer.setVisibility(View.VISIBLE);
            CyleraSDKUtil.setPrice(binding.tvFrom, binding.tvPrice, currentSelectPlace);
        }
        // Region is set to empty text when missing, because two branches below put it straight
        // into tvCategory.
        if (currentSelectPlace.region == null) {
            currentSelectPlace.region = "";
        }
        // A place with level_two_id but no trail name leaves the category text and the rating/bus
        // visibility as the previous place set them.
        if (currentSelectPlace.level_two_id != null) {
            if (currentSelectPlace.ldr_trail_name != null) {
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(getString(R.string.cylera_belong)).setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_blue_grey))
                        .append("#" + currentSelectPlace.ldr_trail_name).setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_azure));
                binding.tvCategory.setText(spanUtils.create());
                binding.linearRatingContainer.setVisibility(View.VISIBLE);
                binding.busContainer.setVisibility(View.GONE);
            }
        } else {
            if (currentSelectPlace.category != null) {
                int id = currentSelectPlace.category.id;
                // Third-class categories show only the region, with neither rating nor bus rows.
                List<Integer> thirdList = CyleraCategoryUtil.getThirdClassIds();
                if (thirdList.contains(id)) {
                    binding.linearRatingContainer.setVisibility(View.GONE);
                    binding.busContainer.setVisibility(View.GONE);
                    binding.tvCategory.setText(currentSelectPlace.region);
                } else if (CyleraCategoryUtil.getBusStopsId().contains(id)) {
                    binding.busContainer.setVisibility(View.VISIBLE);
                    binding.linearRatingContainer.setVisibility(View.GONE);
                    binding.tvCategory.setText(currentSelectPlace.region);
                    List<Bus> routes = CyleraBusUtil.readBusById(currentSelectPlace.id);
                    if (routes != null && routes.size() > 0) {
                        for (int i = 0; i < routes.size(); i++) {
                            Bus bus = routes.get(i);
                            String routes_name = bus.name;
                            // Chip colour defaults to shuttle. Bus names 1 to 3 match exactly
                            // (case-insensitive), and the express and tram strings match anywhere
                            // in the name; the first match wins.
                            int color_bus = ContextCompat.getColor(mContext, R.color.cylera_shuttle);
                            if (mContext.getString(R.string.cylera_bus1).equalsIgnoreCase(routes_name)) {
                                color_bus = ContextCompat.getColor(mContext, R.color.cylera_shuttle);
                            } else if (mContext.getString(R.string.cylera_bus2).equalsIgnoreCase(routes_name)) {
                                color_bus = ContextCompat.getColor(mContext, R.color.cylera_sun_flower);
                            } else if (mContext.getString(R.string.cylera_bus3).equalsIgnoreCase(routes_name)) {
                                color_bus = ContextCompat.getColor(mContext, R.color.cylera_dark_red);
                            } else if (routes_name.toLowerCase().contains(mContext.getString(R.string.cylera_express).toLowerCase())) {
                                color_bus = ContextCompat.getColor(mContext, R.color.cylera_blueberry);
                            } else if (routes_name.toLowerCase().contains(mContext.getString(R.string.cylera_tram).toLowerCase())) {
                                color_bus = ContextCompat.getColor(mContext, R.color.cylera_tint_red);
                            }
                            View view = LayoutInflater.from(mContext).inflate(R.layout.cylera_bus_container, null);

                            // A zero arrival time shows a green "Arriving". Any other value is
                            // cast to int and given a suffix, e.g. 5 becomes "5 mins".
                            if (bus.next_arriving_time == 0) {
                                SpanUtils spanUtils = new SpanUtils();
                                spanUtils.append("Arriving").setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_ole_green));
                                ((TextView) view.findViewById(R.id.tv_arrival_time)).setText(spanUtils.create());
                            } else {
                                String content = (int) bus.next_arriving_time + " mins";
                                ((TextView) view.findViewById(R.id.tv_arrival_time)).setText(content);
                            }
                            ((TextView) view.findViewById(R.id.tv_type)).setText(bus.name);
                            // Chips for bus 2 get black text on their sun-flower background; all
                            // others keep the layout's text colour.
                            if (mContext.getString(R.string.cylera_bus2).equalsIgnoreCase(routes_name)) {
                                ((TextView) view.findViewById(R.id.tv_type)).setTextColor(Color.BLACK);
                            }
                            ((CardView) view.findViewById(R.id.cardview)).setCardBackgroundColor(color_bus);

                            binding.busContainer.addView(view);
                        }
                    }
                } else {
                    binding.busContainer.setVisibility(View.GONE);
                    binding.linearRatingContainer.setVisibility(View.VISIBLE);
                    binding.tvCategory.setText(currentSelectPlace.visible_tags);
                }
            }
        }
    }

    /**
     * 标记选中的地点
     */
    private void highlightMarker() {
        // Sets the location camera to tracking mode, then focuses the place returned from search.
        // A plan place scrolls the plan list to it. Any other place gets the bottom card and a
        // selected marker with the camera moved to it.
        map.getLocationComponent().setCameraMode(CameraMode.TRACKING);
        if (planManager.isExist(hightLightPlace)) {
            hideBottomMarkerView();
            planManager.showPlanWithoutAddData();
            planManager.scrollToPositionByPlace(hightLightPlace);
        } else {
            showBottomMakerView(hightLightPlace);
            showSelectMarker(hightLightPlace);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mapView.onCreate has to run before init, because init calls getMapAsync on it. The host
        // is assumed to be CyleraSDKPlanMapActivity.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_cylera_sdkplan_map, null, false);
        mapView = binding.mapView;
        mapView.onCreate(savedInstanceState);
        activity = ((CyleraSDKPlanMapActivity) getActivity());
        init();
        return binding.getRoot();
    }

    @Override
    public void showLocation() {
        // Centres on the location component's last known fix, and only when verifyGPS passes.
        if (verifyGPS()) {
            CyleraSDKMapUtil.moveToLocationCenter(map, map.getLocationComponent().getLastKnownLocation());
        }
    }

    @Override
    public void onLocationComplete(Location location) {
        CyleraSDKMapUtil.moveToLocationCenter(map, location);
    }

    @Override
    public void onFragmentReceiveEvent(CommonEvent event) {
        // Dismisses any progress bar first, whichever event arrives.
        dimissProgressBar();
        switch (event.getEventType()) {
            case CyleraEventType.GET_ALL_PLACE_PLAN:
                if (event.isSuccessful()) {
                    List<CyleraPlace> list = ((GetPlaceResp) event.getData()).places;
                    // An empty response leaves the cache empty and adds no markers.
                    if (!list.isEmpty()) {
                        CyleraPlaceUtil.savePlaces(list);
                        addMarkToMap();
                    }
                } else {
                    LogUtils.e(CyleraSDKUtil.parseMsg(event.getMessage()));
                }
                break;

            case CyleraEventType.UPDATE_PLAN_DATA_REFRESH_TO_MAP:
                updatePlanResult((CyleraPlanResult) event.getData());
                break;

            case CyleraEventType.SHARED_PLAN_VIEW:
                if (event.isSuccessful()) {
                    CyleraPlanBuildResp data = (CyleraPlanBuildResp) event.getData();
                    // Renders the shared itinerary here and also forwards it to the list page.
                    updatePlanResult(data.itinerary);
                    CyleraEventBusUtil.sendUpdatePlanEventToList(data.itinerary);
                } else if (event.getResponseCode() == 404) {
                    if (this.getActivity() instanceof CyleraSDKPlanMapActivity) {
                        ((CyleraSDKPlanMapActivity) this.getActivity()).binding.errorLayout
                                .setTitleText(this.getString(R.string.cylera_invalid_plan))
                                .setDeleteListener(v -> this.getActivity().finish())
                                .showErrorPage(this.getString(R.string.cylera_plan_error));
                    }
                } else {
                    toast(CyleraSDKUtil.parseMsg(event.getMessage()));
                }
                break;

            case CyleraEventType.SWITCH_MODE:
                // Only the mode field and the hint change; the views keep their current layout.
                changeMode(1);
                break;

            case CyleraEventType.UPDATE_MAP_PLAN_PLACE:
                // planManager is null before the map is ready and after onDestroyView. Without it,
                // event UPDATE_PLAN_FINISHED and the stored plan result are sent to the list
                // instead of rebuilding here.
                if (planManager != null) {
                    List<CyleraPlace> lists = (List<CyleraPlace>) event.getData();
                    planManager.planList.clear();
                    planManager.planList.addAll(lists);
                    // Passing null as the focus id rebuilds the edited list without choosing a
                    // place to focus.
                    planManager.planBuild(false, null);
                } else {
                    CyleraEventBusUtil.sendEvent(CyleraEventType.UPDATE_PLAN_FINISHED);
                    CyleraEventBusUtil.sendUpdatePlanEventToList(planResult);
                }
                break;


            // Adds the places behind a received index to the plan. It switches to mode 0 and
            // re-renders, closes any selection, drops index places already in planList and appends
            // the rest. Then it builds focused on the last appended one. For example, 3 index
            // places with 1 already planned adds 2 and focuses the second. When all are already
            // present, a toast names the category instead.
            case CyleraEventType.SEND_FOOYOINDEX_TO_PLAN:
                if (planManager == null) {
                    break;
                }
                currentMode = 0;
                renderUI();
                map.deselectMarkers();
                hideBottomMarkerView();

                CyleraIndex index = (CyleraIndex) event.getData();
                List<CyleraPlace> cyleraPlaces = CyleraPlaceUtil.getPlacesByIndex(index);
                if (cyleraPlaces != null && cyleraPlaces.size() > 0) {

                    CyleraPlaceUtil.removeSameList(cyleraPlaces, planManager.planList);

                    if (cyleraPlaces != null && cyleraPlaces.size() > 0) {
                        planManager.planList.addAll(cyleraPlaces);
                        int index2 = planManager.planList.size() - 1;
                        planManager.planBuild(false, planManager.planList.get(index2).id, false, true);
                    } else {
                        toast(getString(R.string.cylera_category_in_plan, index.getCategory()));
                    }

                } else {
                    toast(getString(R.string.cylera_index_wrong));
                }
                break;


        }

    }

    /**
     * Hides the plan list, remembers the place and slides the card up from its measured height to
     * 0 over 400 ms. The card becomes visible when the animation starts. Its data is filled
     * straight after start, so the content changes while it slides.
     */
    public void showBottomMakerView(CyleraPlace currentSelectPlace) {


        planManager.hidePlanList();
        this.currentSelectPlace = currentSelectPlace;
        int height = binding.bottomMarkerView.getMeasuredHeight();
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(binding.bottomMarkerView, "translationY", height, 0)
                .setDuration(400);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.bottomMarkerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        setBottomWindowData(currentSelectPlace);
    }

    public void hideBottomMarkerView() {
        // Runs only when the card is showing. It slides the card down by its height over 400 ms
        // and sets it GONE at the end, so a second call during the slide starts another animation.
        if (binding.bottomMarkerView.getVisibility() == View.VISIBLE) {
            int height = binding.bottomMarkerView.getMeasuredHeight();
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(binding.bottomMarkerView, "translationY", 0, height)
                    .setDuration(400);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.bottomMarkerView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The start is posted to the main looper, so callers on other threads do not touch the
            // view directly.
            new Handler(Looper.getMainLooper()).post(() -> animator.start());

        }
    }

    @Override
    public void unselectLastMarker() {
        // Also empties the search text and hides its clear icon, so the header never shows a place
        // that is no longer selected.
        super.unselectLastMarker();
        unSelectSearchBar();
    }

    public void unSelectSearchBar() {
        binding.layoutHeader.etSearch.setText("");
        binding.layoutHeader.ivDelete.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and only while the map exists. Code 18 comes from
        // the search list opened by the search bar. Code 136 comes from the place picker opened by
        // the secondary filter, and selects the place directly.
        if (Activity.RESULT_OK == resultCode) {
            CyleraPlace place;
            switch (requestCode) {
                case 18:
                    if (map == null) {
                        return;
                    }
                    hightLightPlace = data.getParcelableExtra("CYLERA_MAP_PLACE_KEY");
                    highlightMarker();
                    break;

                case 136:
                    if (map == null) {
                        return;
                    }
                    place = (CyleraPlace) data.getParcelableExtra("CYLERA_MAP_PLACE_KEY");
                    showSelectMarker(place);
                    showBottomMakerView(place);
                    break;

            }
        }
    }

    public void showSelectMarker(CyleraPlace place) {
        LogUtils.e("show marker");
        // Keeps the current zoom and animates over 500 ms to the place's coordinates.
        showInfoWindow(place.id, place.lat, place.lng);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.lat, place.lng), map.getCameraPosition().zoom), 500, null);
    }

    @Override
    public void onClick(View v) {
        // Taps before the map is ready are ignored. In mode 4 every button only offers the
        // download.
        if (map == null) {
            return;
        }
        if (currentMode == 4) {
            showDownloadDialog();
            return;
        }
        int id = v.getId();
        if (id == R.id.linear_filter) {
            if (map == null || filterPopHelper == null) {
                return;
            }
            filterPopHelper.showFilter();
        } else if (id == R.id.linear_filter2) {
            // Where the header is hidden, this opens the plan's place picker (every place by
            // category, with its own search and filter); the chosen place comes back under 136.
            Intent intent = new Intent(mContext, CyleraSDKCreatePlanListActivity.class);
            intent.putExtra("plan_key", planManager.planResult.getPlan());
            this.startActivityForResult(intent, 136);
        } else if (id == R.id.et_search) {
            if (map == null) {
                return;
            }
            unselectLastMarker();
            Intent intent = new Intent(mContext, CyleraSDKViewListActivity.class);
            intent.putExtra("IS_SHOW_ON_MAP", true);
            intent.putExtra("plan_data", planManager.planResult);
            // The cast requires planList to be an ArrayList at runtime.
            intent.putParcelableArrayListExtra("cylera_place_list", (ArrayList<? extends Parcelable>) planManager.planList);
            this.startActivityForResult(intent, 18);
        } else if (id == R.id.bottom_marker_view) {
            // Opens the SDK host's detail screen through its window-detail listener. The place is
            // converted to its index form, and the open happens only when canInvokePlaceClick
            // allows it.
            if (CyleraSDKUtil.canInvokePlaceClick(currentSelectPlace) && currentSelectPlace != null) {
                CyleraSDKUtil.getSDKFunction().getWindowDetailClickListener().onClick(true, currentSelectPlace.convertToCyleraIndex());
            }
        } else if (id == R.id.iv_delete) {
            unselectLastMarker();
        } else if (id == R.id.location_btn) {
            if (map != null) {
                requestLocationPermisson();
            }
        } else if (id == R.id.card_Add) {
            if (currentSelectPlace != null) {
                // Passing checkIfOutDate and not being closed adds the place at once. A closed
                // place, or one that fails checkIfOutDate, first shows the matching alert and is
                // added only when its button is pressed.
                if (CyleraPlanUtil.checkIfOutDate(planManager.planResult, currentSelectPlace)) {
                    if (!CyleraPlanUtil.checkWhetherClosed(planManager.planResult, currentSelectPlace)) {
                        planManager.addHandler(currentSelectPlace);
                    } else {
                        CyleraAlertUtil.showPlaceClosedAlert(mContext, currentSelectPlace, (dialog, which) -> planManager.addHandler(currentSelectPlace));
                    }
                } else {
                    CyleraAlertUtil.showOutDateAlert(mContext, currentSelectPlace, (dialog, which) -> planManager.addHandler(currentSelectPlace));
                }
            }
        }
    }

    public void showDownloadDialog() {
        // The positive button asks the host activity to download the plan. Cancel or tapping
        // outside just dismisses.
        new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.cylera_tips))
                .setMessage(getString(R.string.cylera_download_plan_tip))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.cylera_save_edit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() instanceof CyleraSDKPlanMapActivity) {
                            ((CyleraSDKPlanMapActivity) getActivity()).downloadPlan();
                        }
                    }
                }).setNegativeButton(getString(R.string.cylera_cancel), null).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, so event handlers that check planManager skip map work until init
        // runs again.
        filterPopHelper = null;
        planManager = null;
    }
}
