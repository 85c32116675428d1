/*
 * Shows a map of places with markers, a search bar, a today's-plan card, a suggested-route strip
 * and a pulsing AR button. onCreateView inflates the layout and calls init, which requests the map
 * asynchronously; once the map is ready, initUI sets up the map style, activates location and
 * loads places. Places come from local storage or from an event-bus chain: the BASE_GET_CATEGORIES
 * result starts a place fetch, and the GET_ALL_PLACES result is saved and drawn by addMarkToMap.
 * An optional "cyleraIndex" argument switches between the full map (search, filter and plan card)
 * and a narrowed view of that index's places with a back button. The search and plan screens
 * report back through onActivityResult with request codes 17 and 119.
 */
package sg.cylera.sdkosp.sdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraFragmentMapBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKApplication;
import sg.cylera.sdkosp.sdk.listener.CyleraMapInitSuccessListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.TodayPlan;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetCategoryResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.tool.CyleraBusUtil;
import sg.cylera.sdkosp.tool.CyleraCategoryUtil;
import sg.cylera.sdkosp.tool.CyleraErrorUtil;
import sg.cylera.sdkosp.tool.CyleraFontUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.ReportUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity;
import sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity;
import sg.cylera.sdkosp.ui.activity.ar.ARAnnotationActivity;
import sg.cylera.sdkosp.ui.adapter.CustomInfoWindowAdapter;
import sg.cylera.sdkosp.ui.fragment.CyleraSDKBaseMapFragment;
import sg.cylera.sdkosp.ui.helper.CyleraSDKFilterPopHelper;

public class CyleraSDKMapFragment extends CyleraSDKBaseMapFragment implements View.OnClickListener {
    /**
     * This id, the source id and the image id below name the highlight layer that onActivityResult
     * adds and removeSelectLayer removes; both sides must use the same three values.
     */
    private final String SELECT_LAYER_ID = "BASE_SELECT_LAYER_ID";
    private final String SELECT_SOURCE_ID = "BASE_SOURCE_LAYER_ID";
    private final String SELECT_ICON_IMAGE = "SELECT_ICON_IMAGE";
    /**
     * Assigned in onCreateView; every method that touches the views assumes onCreateView has
     * already run.
     */
    public CyleraFragmentMapBinding binding;
    /**
     * Compared case-insensitively with route.meta.vehicle in showSuggestRoute, so "Foot" also
     * picks the walk icon; any other vehicle gets the bus icon.
     */
    private final String VEHICLE_FOOT = "foot";
    /**
     * Backs the markers and the info-window adapter; addMarkToMap replaces it, while
     * UPDATE_PLACES_EVENT refills the same list object and does so only when it already exists.
     */
    private List<CyleraPlace> places;

    /**
     * Written by the background task in renderTodayPlanUI and by MODIFY_TODAY_PLAN; read on the
     * main thread to decide card visibility and to open the plan screen.
     */
    private CyleraPlanResult todayPlanResult;
    private boolean multipleTodayPlan = false;

    /**
     * Created only in the symbol-layer callback of the full map, so it stays null in index mode
     * and the filter button then does nothing; onDestroy drops it.
     */
    private CyleraSDKFilterPopHelper filterPopHelper;
    private boolean isClickArBtn=false;
    public CyleraSDKMapFragment() {
        // Required empty public constructor
    }

    @Override
    protected void activateLocationComponent() {
        super.activateLocationComponent();
    }

    /**
     * When verifyGPS passes, hides the error page and centres the camera on the last known
     * location, falling back to the best available LocationEngine when that location is missing.
     * When it fails, shows an error page offering system location settings or a retry.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void showLocation() {
        super.showLocation();
        if (verifyGPS()) {
            binding.errorLayout.hideError();
            Location location = null;
            try {
                // Any exception from the location component is swallowed, leaving location null so
                // that the LocationEngine fallback below runs instead.
                location = map.getLocationComponent().getLastKnownLocation();
            } catch (Exception e) {
            }
            if (location == null) {
                LocationEngine locationEngine = LocationEngineProvider.getBestLocationEngine(getContext());
                // The engine answers asynchronously; on success the camera is centred on whatever
                // last location the result carries.
                locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
                    @Override
                    public void onSuccess(LocationEngineResult result) {
                        CyleraSDKMapUtil.moveToLocationCenter(map, result.getLastLocation());
                    }

                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        // The toast is posted through CyleraMainHandler so it is shown on the main
                        // thread whichever thread delivers the failure.
                        CyleraMainHandler.doOnMainThread(() -> ToastUtils.showShort(getString(R.string.cylera__location_unavailable)));

                    }
                });
            } else {
                CyleraSDKMapUtil.moveToLocationCenter(map, location);
            }
        } else {
            binding.errorLayout
                    .setTitleText(getString(R.string.cylera_gps_off))
                    .setPositiveText(getString(R.string.cylera_turn_on_gps))
                    .setNegativeText(getString(R.string.cylera_try_agin))
                    .setPositiveListener(v -> {
                        // Opens the system location settings screen; the error page stays until
                        // the user retries.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    })
                    .setNegativeListener(v -> {
                        // Retry goes back through the permission request rather than re-checking
                        // GPS directly.
                        requestLocationPermisson();
                    }).showErrorPage(getString(R.string.cylera_gps_off_hint));
        }

    }

    /**
     * init
     */
    public void init() {
        // Wires the back button to finish the host activity and the plan card to onClick, checks
        // the network, requests the map and starts the AR button pulse.
        binding.linearBacks.linearBack.setOnClickListener((v) -> getActivity().finish());
        binding.cardPlan.getRoot().setOnClickListener(this);
        // The retry action is empty, and initMapView is called next whatever the outcome of the
        // check.
        CyleraErrorUtil.verifyNetworkAndShowError(binding.errorLayout, v -> {
        }, true);
        initMapView();

        // Fades the AR background between alpha 0 and 0.5 while scaling it from 1 to 1.5 over 1000
        // ms, reversing each cycle and repeating without end.
        ViewAnimator
                .animate(binding.arBtnBg)
                .alpha(0,0.5f)
                .scale(1,1.5f)
                .repeatMode(ViewAnimator.REVERSE)
                .interpolator(new LinearInterpolator())  // 适用于一个动画，不会影响其他动画
                .duration(1000)
                .repeatCount(ViewAnimator.INFINITE)
                .start();

    }

    private void initMapView() {
        // map is assigned only inside this callback, so it stays null until the map is ready;
        // onClick returns early until then.
        mapView.getMapAsync(mapboxMap -> {
            map = mapboxMap;
            // With a map available locally the UI starts at once; otherwise initUI is handed to
            // the network check as its action.
            CyleraSDKMapUtil.hasMap(mContext, hasMap -> {
                if (hasMap) {
                    initUI();
                } else {
                    CyleraErrorUtil.verifyNetworkAndShowError(binding.errorLayout, v -> {
                        initUI();
                    }, true);
                }
            });

        });
    }

    /**
     * init UI
     */
    private void initUI() {
        // Starts suggestion polling and monitoring, then initializes the map style:
        // initMapWithDownloadOption with progress reports on the full map, or initMap without
        // progress when an index argument is present. Both success paths then do the same work.
        CyleraSDK.getSDKManager().startPollingSuggestion();
        CyleraSDK.getSDKManager().startMonitoring();
        CyleraIndex cyleraIndex = isHavingCyleraIndex();
        if (cyleraIndex == null) {
            CyleraSDKMapUtil.initMapWithDownloadOption(getActivity(), map, new CyleraMapInitSuccessListener() {
                @Override
                public void initSuccess() {
                    // post waits until linearFilter has been laid out so getRight and getTop are
                    // real; with a screen 1080 px wide and a filter right edge at 1032 px, the
                    // compass gets a 48 px right margin and lines up with the filter's top.
                    binding.linearFilter.post(() -> {
                        int right = ScreenUtils.getScreenWidth() - binding.linearFilter.getRight();
                        int top = binding.linearFilter.getTop();
                        map.getUiSettings().setCompassMargins(right, top, 0, 0);
                    });
                    binding.progressbarLayout.progressbar.setVisibility(View.GONE);
                    // Location is activated before places load, so verifyUserLocationAndMove can
                    // later find a last known location.
                    activateLocationComponentWithPermissionCheck();
                    initMap();
                }

                @Override
                public void onDownloadingMap(int percent) {
                    // Percent is passed straight to the progress bar, which is hidden again in
                    // initSuccess.
                    binding.progressbarLayout.progressbar.setVisibility(View.VISIBLE);
                    binding.progressbarLayout.progressbar.setProgress(percent);
                }
            });
        } else {
            CyleraSDKMapUtil.initMap(map, new CyleraMapInitSuccessListener() {
                @Override
                public void initSuccess() {
                    binding.linearFilter.post(() -> {
                        int right = ScreenUtils.getScreenWidth() - binding.linearFilter.getRight();
                        int top = binding.linearFilter.getTop();
                        map.getUiSettings().setCompassMargins(right, top, 0, 0);
                    });
                    binding.progressbarLayout.progressbar.setVisibility(View.GONE);
                    activateLocationComponentWithPermissionCheck();
                    initMap();
                }

                @Override
                public void onDownloadingMap(int percent) {

                }
            });

        }
    }

    /**
     * 拿到地图后，获取地标和标记
     */
    private void initMap() {
        loadPlace();
    }

    /**
     * 加载地点
     */
    private void loadPlace() {
        // With nothing stored, the spinner is shown and categories are requested inside the
        // network check; the rest continues in onFragmentReceiveEvent. With stored places the
        // markers are drawn straight away.
        if (CyleraPlaceUtil.isEmpty()) {
            CyleraErrorUtil.verifyNetworkAndShowError(binding.errorLayout, (View v) -> {
                showLoadingProgressBar();
                HttpHelper.getCategories(CyleraEventType.BASE_GET_CATEGORIES);
            });
        } else {
            addMarkToMap();
        }
    }

    /**
     * 获取todayPlan和UI
     */
    private void renderTodayPlanUI() {
        // run reads the plan on a pool thread and writes both plan fields; afterExecuteOnUIThread
        // then sets the card's visibility on the main thread.
        CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
            @Override
            public void run() {
                TodayPlan todaysPlan = CyleraPlanUtil.getTodaysPlan();
                if (todaysPlan != null) {
                    todayPlanResult = todaysPlan.todayPlan;
                    multipleTodayPlan = todaysPlan.hasMultiple;
                } else {
                    todayPlanResult = null;
                    multipleTodayPlan = false;
                }
            }

            @Override
            public void afterExecuteOnUIThread() {
                // The card is shown only when a plan exists, no index argument is present and the
                // plan has at least one place; isHavingCyleraIndex also resets the top bar here.
                if (todayPlanResult != null && isHavingCyleraIndex() == null) {
                    if (todayPlanResult.places != null && todayPlanResult.places.size() > 0) {
                        binding.cardPlan.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.cardPlan.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    binding.cardPlan.getRoot().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 恢复BusTime
     */
    private void recoveryBusTimerTime() {
        // Runs when an info window closes. Only an exact pause time of 60,000 ms triggers it: bus
        // callbacks are cleared, the pause becomes 300,000 ms and bus data is fetched again, so
        // later closes do nothing until the value is 60,000 again.
        if (CyleraSDKApplication.getCyleraSDKConfig().getPauseRequestPlaceTime() == 60 * 1000L) {
            LogUtils.e("recovery Bus Timer to one minute ");
            CyleraBusUtil.clearAllRunnbaleCallBack();
            CyleraSDKApplication.getCyleraSDKConfig().pauseRequestPlaceTime = 300000L;
            HttpHelper.getBusAndSave();
        }
    }


    /**
     * 地图添加标记
     */
    private void addMarkToMap() {
        // Clears existing annotations first, because this runs again after places are fetched
        // (event GET_ALL_PLACES) and would otherwise stack duplicate markers.
        map.clear();
        // An index argument narrows the places to that index; otherwise every stored place is
        // used.
        CyleraIndex cyleraIndex = isHavingCyleraIndex();
        if (cyleraIndex != null) {
            places = CyleraPlaceUtil.getPlacesByIndex(cyleraIndex);
        } else {
            places = CyleraPlaceUtil.getPlaces();
        }
        // One adapter built on the same places list serves both as the info-window renderer and as
        // the info-window click listener.
        CustomInfoWindowAdapter adapter = new CustomInfoWindowAdapter(mContext, places);
        map.setOnInfoWindowClickListener(adapter);
        map.setOnInfoWindowCloseListener((marker) -> {
            recoveryBusTimerTime();
        });
        map.setInfoWindowAdapter(adapter);
        // Applies the base class's map click handling to the freshly cleared map.
        setMapClickListener();
        // A hidden fragment drops the spinner at once; otherwise each branch below hides it after
        // drawing.
        if (isHidden()) {
            dimissProgressBar();
        }
        if (cyleraIndex == null) {
            // On the full map the places are drawn as symbol layers; the callback hands the
            // feature map and layer ids to the base class, builds the filter from the icon beans
            // and may recentre on the user.
            CyleraSDKMapUtil.addSymbolLayer(mContext, map, places, (iconBeans, layerIdsLocal, markerFeatureMap) -> {
                mMarkerFeatureMap = markerFeatureMap;
                layerIds = layerIdsLocal;
                filterPopHelper = new CyleraSDKFilterPopHelper(
                        mContext, map, binding.ivFilter, iconBeans);
                dimissProgressBar();
                verifyUserLocationAndMove();
            }, false);
        } else {
            dimissProgressBar();
            // Index mode draws plain markers, with no filter and no recentring.
            CyleraSDKMapUtil.addMarkerToMapIndeed(mContext, map, places);
        }
    }

    /**
     * 如果用户位置在圣淘沙，移动到用户所在位置
     */
    private void verifyUserLocationAndMove() {
        // The camera moves only when a last known location exists and isInSentosaArea accepts its
        // coordinates; otherwise it keeps its initial position.
        if (map.getLocationComponent().getLastKnownLocation() != null &&
                CyleraSDKMapUtil.isInSentosaArea(map.getLocationComponent().getLastKnownLocation().getLatitude(), map.getLocationComponent().getLastKnownLocation().getLongitude())) {
            CyleraSDKMapUtil.moveToLocationCenter(map, map.getLocationComponent().getLastKnownLocation());
        }

    }

    private void unSelectSearchBar() {
        // Clears the search text and hides the delete icon; called from unselectLastMarker.
        binding.etSearch.setText("");
        binding.ivDelete.setVisibility(View.GONE);
    }

    /**
     * Besides returning the "cyleraIndex" argument, this switches between the search bar and the
     * back button every time it is called. Callers that only need the value still change that
     * visibility.
     */
    private CyleraIndex isHavingCyleraIndex() {
        CyleraIndex cyleraIndex = null;
        if (getArguments() != null) {
            // A missing "cyleraIndex" key leaves the value null, which selects the full-map mode.
            cyleraIndex = getArguments().getParcelable("cyleraIndex");
        }
        if (cyleraIndex != null) {
            binding.topContainer.setVisibility(View.GONE);
            binding.linearBacks.linearBack.setVisibility(View.VISIBLE);
        } else {
            binding.topContainer.setVisibility(View.VISIBLE);
            binding.linearBacks.linearBack.setVisibility(View.GONE);
        }

        return cyleraIndex;
    }

    @Override
    public void showLoadingProgressBar() {
        // Only toggles the circular spinner, not the download progress bar.
        binding.circleProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dimissProgressBar() {
        binding.circleProgressbar.setVisibility(View.GONE);
    }


    private void showSuggestRoute(CyleraPlace place, CyleraRoute route) {
        // Needs route.meta and at least one entry in route.paths; the time shown is that of the
        // first path.
        if (VEHICLE_FOOT.equalsIgnoreCase(route.meta.vehicle)) {
            binding.fbRoute.setImageResource(R.drawable.walk);
        } else {
            binding.fbRoute.setImageResource(R.drawable.bus);
        }
        binding.routeName.setText(place.name);
        binding.frameRoute.setVisibility(View.VISIBLE);

        // Tapping the strip starts navigation to the place shown in it.
        binding.frameRoute.setOnClickListener(v -> {
            CyleraSDK.getSDKManager().startNavigation(mContext, null, place.convertToCyleraIndexWithLevelTwoId());
        });
        binding.tvRouteTime.setText(CyleraSDKUtil.formatTime(route.paths.get(0).time));
    }

    private void hideSuggestRoute() {
        binding.frameRoute.setVisibility(View.GONE);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // The binding's click listener is this fragment, so layout clicks reach onClick.
        binding = DataBindingUtil.inflate(inflater, R.layout.cylera_fragment_map, container, false);
        binding.setClickListener(this);
        mapView = binding.getRoot().findViewById(R.id.mapView);
        // mapView.onCreate runs with the saved state before init calls getMapAsync, as the MapView
        // lifecycle requires.
        mapView.onCreate(savedInstanceState);
        CyleraFontUtil.applyFontRegular(binding.etSearch);
        CyleraFontUtil.applyFontMedium(binding.tvRouteTime, binding.routeName, binding.cardPlan.tvTodayplan);


        init();
        // Today's plan is read at creation and again each time the fragment becomes visible.
        renderTodayPlanUI();
        return binding.getRoot();
    }


    @Override
    public void onClick(View view) {
        // Every button, search included, does nothing until the map is ready.
        if (map == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.location_btn) {
            if (map != null) {
                // Pressing the location button only sets the flag and re-requests location
                // permission.
                isClickArBtn=true;
                requestLocationPermisson();
            }

        } else if (i == R.id.go_btn) {

            // With an index argument and more than one place, a selected marker is required; a
            // single place navigates straight to it; an empty or null list does nothing.
            if (getArguments() != null) {
                CyleraIndex cyleraIndex = getArguments().getParcelable("cyleraIndex");
                if (cyleraIndex != null) {
                    if (places != null && places.size() > 1) {
                        if (map.getSelectedMarkers() != null && map.getSelectedMarkers().size() > 0) {
                            // Marker titles hold the place id as a decimal string, so
                            // Integer.parseInt recovers the id for the lookup in places.
                            int id = Integer.parseInt(map.getSelectedMarkers().get(0).getTitle());
                            CyleraPlace cyleraPlace = CyleraPlaceUtil.getPlaceById(places, id);
                            CyleraSDK.getSDKManager().startNavigation(mContext, null, cyleraPlace.convertToCyleraIndexWithLevelTwoId());
                        } else {
                            toast(getString(R.string.cylera_select_marker));
                        }
                    } else if (places != null && places.size() == 1) {
                        CyleraSDK.getSDKManager().startNavigation(mContext, null, places.get(0).convertToCyleraIndexWithLevelTwoId());
                    }

                } else {
                    // Arguments without an index start navigation with no destination.
                    CyleraSDK.getSDKManager().startNavigation(mContext, null, null);
                }
            } else {
                // Without arguments, a selected marker gives the destination; otherwise navigation
                // starts with none.
                if (map.getSelectedMarkers() != null && map.getSelectedMarkers().size() > 0) {
                    int id = Integer.parseInt(map.getSelectedMarkers().get(0).getTitle());
                    CyleraPlace cyleraPlace = CyleraPlaceUtil.getPlaceById(places, id);
                    CyleraSDK.getSDKManager().startNavigation(mContext, null, cyleraPlace.convertToCyleraIndexWithLevelTwoId());
                } else {
                    CyleraSDK.getSDKManager().startNavigation(mContext, null, null);
                }
            }

        } else if (i == R.id.et_search) {
            Intent intent = new Intent(mContext, CyleraSDKSearchActivity.class);
            // Request code 17 is sent both as an extra and as the request code; the chosen place
            // comes back in onActivityResult.
            intent.putExtra("requestCode", 17);
            startActivityForResult(intent, 17);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);


        } else if (i == R.id.iv_delete) {
            // Clears the current selection, highlight layer, search text and route strip.
            unselectLastMarker();

        } else if (i == R.id.linear_filter) {
            if (filterPopHelper != null) {
                filterPopHelper.showFilter();
            }

        } else if (i == R.id.card_plan) {
            // The card's on-screen position is sent with the plan and its multiple flag; the card
            // stays hidden until the plan screen returns with RESULT_OK.
            int location[] = new int[2];
            binding.cardPlan.getRoot().getLocationOnScreen(location);
            Intent intent = new Intent(mContext, CyleraTodayPlanActivity.class);
            intent.putExtra("plan_data", todayPlanResult);
            intent.putExtra("HAS_MULTIPLE_TODAY_PLAN", multipleTodayPlan);
            intent.putExtra("LOCATION_SCREEN", location);
            startActivityForResult(intent, 119);
            binding.cardPlan.getRoot().setVisibility(View.GONE);
        } else if (i == R.id.btnAR) {
                    // Reports the AR click before opening the AR screen.
                    ReportUtil.reportArClick(getString(R.string.ar_directory_click));
                    startActivity(new Intent(mContext, ARAnnotationActivity.class));
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view re-reads today's plan, as the plan may have changed meanwhile.
        if (!hidden) {
            renderTodayPlanUI();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFragmentReceiveEvent(CommonEvent event) {
        switch (event.getEventType()) {
            case CyleraEventType.BASE_GET_CATEGORIES:
                //保存种类数据后，获取地点数据并保存

                if (event.isSuccessful()) {
                    // Categories are saved only when non-empty, but the place fetch below runs
                    // even when the category request failed.
                    CyleraGetCategoryResp resp = (CyleraGetCategoryResp) event.getData();
                    List categories = resp.categories;
                    if (categories != null && categories.size() > 0) {
                        CyleraCategoryUtil.saveCategories(categories);
                    }
                }
                HttpHelper.getAllPlaces(CyleraEventType.GET_ALL_PLACES);
                break;
            case CyleraEventType.GET_ALL_PLACES:
                if (event.isSuccessful()) {

                    GetPlaceResp result = (GetPlaceResp) event.getData();
                    List placesBeans = result.places;
                    // An empty or null place list neither overwrites the stored places nor redraws
                    // the markers. Before the map is ready, loadPlace draws them once it is.
                    if (placesBeans != null && !placesBeans.isEmpty()) {
                        CyleraPlaceUtil.savePlaces(placesBeans);
                        if (map != null) {
                            addMarkToMap();
                        }
                    }
                } else {
                    LogUtils.e(event.getMessage());
                }
                break;
            case CyleraEventType.UPDATE_PLACES_EVENT:
                // Only the full map takes updates; non-empty lists are copied into the existing
                // places list and the markers are not redrawn.
                if (isHavingCyleraIndex() == null) {
                    LogUtils.e("update places");
                    List<CyleraPlace> places = (List<CyleraPlace>) event.getData();
                    if (places != null && places.size() > 0) {
                        if (this.places != null) {
                            this.places.clear();

                            this.places.addAll(places);
                        }
                    }
                }
                break;
            case CyleraEventType.SHOW_HIDE_TODAY_PLAN:
                //今天的行程
                if (todayPlanResult != null) {
                    // Shows the card whenever a plan is held, without the places or index checks
                    // of renderTodayPlanUI.
                    binding.cardPlan.getRoot().setVisibility(View.VISIBLE);
                }
                break;
            case CyleraEventType.MODIFY_TODAY_PLAN:
                // Only stores the plan. The card becomes visible later, on event
                // SHOW_HIDE_TODAY_PLAN or on returning from the plan screen.
                todayPlanResult = (CyleraPlanResult) event.getData();
                break;
            case CyleraEventType.CYLERA_DOWNLOADING_MAP:
                //下载地图进度回调
                if (event.isSuccessful()) {
                    if (isHavingCyleraIndex() == null) {
                        // The progress arrives as a double and is truncated for the bar, so 42.7
                        // shows as 42; the layout root is shown too because the success and
                        // failure events hide it.
                        double progress = (double) event.getData();
                        binding.progressbarLayout.progressbar.setVisibility(View.VISIBLE);
                        binding.progressbarLayout.getRoot().setVisibility(View.VISIBLE);

                        binding.progressbarLayout.progressbar.setProgress((int) progress);
                    }
                }
                break;
            case CyleraEventType.CYLERA_DOWNLOADING_MAP_SUCCESS:

                if (isHavingCyleraIndex() == null) {
                    // Hides the progress layout and tells the user the map download finished.
                    binding.progressbarLayout.getRoot().setVisibility(View.GONE);
                    showAlert(getString(R.string.cylera_download_map_success));
                }
                break;
            case CyleraEventType.CYLERA_DOWNLOADING_MAP_FAIL:

                if (isHavingCyleraIndex() == null) {
                    // Hides the progress layout without a message.
                    binding.progressbarLayout.getRoot().setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void unselectLastMarker() {
        // After the base class drops the selection, removes the highlight layer, clears the search
        // bar and hides the route strip.
        super.unselectLastMarker();
        removeSelectLayer();
        unSelectSearchBar();
        hideSuggestRoute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled plan screen leaves the card hidden until
        // the plan is next rendered.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 119:
                    if (todayPlanResult != null) {
                        binding.cardPlan.getRoot().setVisibility(View.VISIBLE);
                    }
                    break;

                case 17:
                    if (map != null) {
                        // Camera tracking is turned off so the user's location does not pull the
                        // camera away from the chosen place.
                        map.getLocationComponent().setCameraMode(CameraMode.NONE);
                        // data must be non-null and carry a place; the route extra may be absent.
                        CyleraPlace place = data.getParcelableExtra("CYLERA_MAP_PLACE_KEY");
                        CyleraRoute route = data.getParcelableExtra("cylera_map_route_key");
                        String id = String.valueOf(place.id);
                        // showInfoWindow clears the previous selection, including its select layer
                        // and the search bar, so it runs before the name and a new layer with the
                        // same ids are set. Adding a second layer with an existing id would clash.
                        showInfoWindow(Integer.parseInt(id), place.lat, place.lng);
                        binding.etSearch.setText(place.name);
                        CyleraSDKMapUtil.getSelectLayer(new LatLng(place.lat, place.lng), map, SELECT_LAYER_ID, SELECT_SOURCE_ID, SELECT_ICON_IMAGE);
                        // Zooms to level 16 centred on the chosen place.
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.lat, place.lng), 16.0));
                        if (route != null) {
                            showSuggestRoute(place, route);
                        } else {
                            hideSuggestRoute();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void removeSelectLayer() {
        // Layer, source and image are removed together only when the layer exists, so calling with
        // nothing highlighted does nothing; the map style must already be loaded.
        SymbolLayer selectLayer = (SymbolLayer) map.getStyle().getLayer(SELECT_LAYER_ID);
        if (selectLayer != null) {
            map.getStyle().removeLayer(SELECT_LAYER_ID);
            map.getStyle().removeSource(SELECT_SOURCE_ID);
            map.getStyle().removeImage(SELECT_ICON_IMAGE);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the filter helper, which holds the map and the filter view.
        super.onDestroy();
        filterPopHelper = null;
    }
}
