/*
 * Shows a search screen whose list starts with stored history places and switches to matches from
 * the local place store as the user types or presses search. Tapping a row adds that place to
 * history, then returns it at once or, when the "requestCode" extra is 17, first gets a location
 * and requests a route. The event handler and the location callbacks share selectPlace,
 * selectRoute and isClickCurrentLocation, and deliverData reads these to build the result. Car
 * park rows trigger a throttled refresh of car park places, and the refreshed data runs the search
 * again.
 */
package sg.cylera.sdkosp.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdksearchBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.listener.CyleraLocationFailListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.sdk.model.netmodel.QueryRouteResp;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraSearchUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.adapter.SearchPlaceAdapter;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

/**
 * Lets the user pick a place from search results or history, or pick the current location. The
 * choice is returned to the caller as a CyleraPlace under "CYLERA_MAP_PLACE_KEY" with RESULT_OK.
 */
public class CyleraSDKSearchActivity extends CyleraSDKBaseActivity implements LocationCompleteListener, CyleraLocationFailListener {

    ActivityCyleraSdksearchBinding binding;

    /**
     * Read once in init from the "CYLERA_CURRENT_LOCATION_KEY" extra; it only controls whether the
     * current-location row is visible.
     */
    private boolean isShowCurrentLocation = false;

    private SearchPlaceAdapter placeAdapter;

    /**
     * The tapped row; it stays null when the current-location row is used, which makes deliverData
     * build a place from the current location instead. onLocationFail resets it to null.
     */
    private CyleraPlace selectPlace;

    /**
     * First route from a successful BASEMAP_MEASURE_ROUTE reply; it stays null when the request
     * fails or has no routes, and is still put under "cylera_map_route_key".
     */
    private CyleraRoute selectRoute;

    /**
     * Set by the current-location row; onLocationComplete uses it to choose between returning the
     * location and requesting a route to selectPlace.
     */
    private boolean isClickCurrentLocation = false;

    /**
     * Backing list shared with placeAdapter, so it is cleared and refilled in place rather than
     * replaced; created in initRecyclerView.
     */
    private ArrayList<CyleraPlace> placeList;

    /**
     * Time in milliseconds of the last car park refresh; starting at 0 lets the first refresh
     * through.
     */
    private long lastUpdatedAt = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdksearch);
        // init reads views from binding, so it must run after setContentView.
        init();
    }

    /**
     * An empty query falls back to history. A non-empty query does nothing while the place store
     * is empty. Once place data arrives (event GET_PLACE_BY_CATEGORY), the search runs again.
     */
    private void search() {
        String key = binding.etSearch.getText().toString();
        if (!StringUtils.isEmpty(key)) {
            if (!CyleraPlaceUtil.isEmpty()) {
                List<CyleraPlace> searchResult = CyleraSearchUtil.search(key);
                if (searchResult != null && searchResult.size() > 0) {
                    if (placeList != null) {
                        placeList.clear();
                    }
                    // LAYOUT_HEADER marks a section header row
                    CyleraPlace header = new CyleraPlace();
                    header.name = getString(R.string.cylera_search_result);
                    header.layoutType = CyleraPlace.LAYOUT_HEADER;
                    // The header goes in at index 0 ahead of the matches, so three matches give
                    // four rows.
                    placeList.add(0, header);
                    placeList.addAll(searchResult);
                    // Each result needs a non-null category with a name here; one car park among
                    // the matches is enough, so the loop stops at the first.
                    for (CyleraPlace place : searchResult) {
                        if (place.category.name.equalsIgnoreCase("Car Park")) {
                            updateCarparkData();
                            break;
                        }
                    }
                } else {
                    // With no matches the list empties and the adapter shows its empty view, whose
                    // text afterTextChanged has set to the no-match message.
                    if (placeList != null) {
                        placeList.clear();
                    }
                }
                placeAdapter.notifyDataSetChanged();
            }
        } else {
            initHistoryData();
        }
    }

    private void initHistoryData() {
        if (placeList != null) {
            placeList.clear();
        }
        // History is read from storage on every call; the header is added only when history
        // exists, so empty history leaves the list empty and the empty view appears.
        List<CyleraPlace> historyList = CyleraPlaceUtil.readHistoryPlaces();
        if (historyList != null && !historyList.isEmpty()) {
            placeList.addAll(historyList);
            CyleraPlace place = new CyleraPlace();
            place.name = getString(R.string.search_history);
            place.layoutType = CyleraPlace.LAYOUT_HEADER;
            placeList.add(0, place);

            for (CyleraPlace hisPlace : historyList) {
                if (hisPlace.category.name.equalsIgnoreCase("Car Park")) {
                    updateCarparkData();
                    break;
                }
            }
        }
        if (placeAdapter != null) {
            placeAdapter.notifyDataSetChanged();
        }
    }

    private void updateCarparkData() {
        long currentTime = System.currentTimeMillis();
        // refresh car park data at most every 10 seconds
        if ((currentTime - lastUpdatedAt) > 10000L) {
            HttpHelper.getPlaceByCategory("car_park");
            lastUpdatedAt = currentTime;
        }
    }

    private void initRecyclerView() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        if (placeList == null) {
            placeList = new ArrayList<>();
        }
        // 18 builds the adapter with the true flag, 17 adds the route step on tap, and any other
        // value, including a missing extra (0), returns the tapped place at once.
        final int requestCode = getIntent().getIntExtra("requestCode", 0);
        if (requestCode == 18) {
            placeAdapter = new SearchPlaceAdapter(placeList, true);
        } else {
            placeAdapter = new SearchPlaceAdapter(placeList, false);
        }
        // Fills the shared list before the adapter is attached to the view.
        initHistoryData();
        binding.recyclerview.setAdapter(placeAdapter);
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(SizeUtils.dp2px(10), ContextCompat.getColor(mActivity, R.color.cylera_background)));
        // position indexes placeList directly, so header rows take positions too.
        placeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Header rows (LAYOUT_HEADER) are skipped, so only real places go into history and back
            // to the caller.
            if (placeList.get(position).layoutType != CyleraPlace.LAYOUT_HEADER) {
                selectPlace = placeList.get(position);
                CyleraPlaceUtil.addPlaceToHistory(selectPlace);
                if (requestCode == 17) {
                    // The map's search also asks for a route to the place (event
                    // BASEMAP_MEASURE_ROUTE).
                    requestLocationPermisson();
                } else {
                    deliverData();
                }
            }
        });
        placeAdapter.bindToRecyclerView(binding.recyclerview);
        View emptyView = View.inflate(mActivity, R.layout.cylera_empty_layout, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.cylera_no_match_history);
        // The empty view's text is swapped later by afterTextChanged depending on whether the
        // query is empty.
        placeAdapter.setEmptyView(emptyView);
        placeAdapter.openLoadAnimation(3);
        placeAdapter.isFirstOnly(false);
    }


    /**
     * The else branch reads the SDK's current location without a null check; it is reached after
     * onClick found a location or after onLocationComplete stored one in
     * CyleraLocationService.currentLocation.
     */
    private void deliverData() {
        Intent intent = new Intent();
        if (selectPlace != null) {
            intent.putExtra("CYLERA_MAP_PLACE_KEY", selectPlace);
            intent.putExtra("cylera_map_route_key", selectRoute);
        } else {
            CyleraPlace place = new CyleraPlace();
            place.name = getString(R.string.current_location);
            place.lat = CyleraSDK.getSDKManager().getCurrentLocation().getLatitude();
            place.lng = CyleraSDK.getSDKManager().getCurrentLocation().getLongitude();
            intent.putExtra("CYLERA_MAP_PLACE_KEY", place);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void init() {
        isShowCurrentLocation = getIntent().getBooleanExtra("CYLERA_CURRENT_LOCATION_KEY", false);
        // Runs search on the keyboard's search action; returning false leaves the default handling
        // in place.
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();

                }
                return false;
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit runs the search again, so results track typing; the empty-view text
            // changes first so a blank list shows the right message.
            @Override
            public void afterTextChanged(Editable s) {
                View emptyView = placeAdapter.getEmptyView();
                if (TextUtils.isEmpty(s.toString())) {
                    TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                    tvEmpty.setText(R.string.cylera_no_match_history);
                    initHistoryData();
                } else {
                    TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                    tvEmpty.setText(R.string.cylera_no_match);
                    search();
                }
            }
        });
        // Connects the layout's click bindings to onClick.
        binding.setListener(this);
        if (isShowCurrentLocation) {
            binding.linearCurrentLocation.setVisibility(View.VISIBLE);
        } else {
            binding.linearCurrentLocation.setVisibility(View.GONE);
        }
        initRecyclerView();

    }


    @Override
    public void showLocation() {
        super.showLocation();
        showLoadingProgressBar();
        setLocationFailListener(this);
        setLocationCompleteListener(this);
        requestLocation();
    }


    /**
     * Cancel finishes without setResult, so the caller gets Android's default RESULT_CANCELED.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_Cancel) {
            finish();
        } else if (id == R.id.linear_current_location) {
            isClickCurrentLocation = true;
            if (CyleraSDK.getSDKManager().getCurrentLocation() != null) {
                deliverData();
            } else {
                requestLocationPermisson();
            }
        }
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        switch (event.getEventType()) {
            // deliverData runs whether or not the route request succeeded, so a failed request
            // still returns the place with a null route.
            case CyleraEventType.BASEMAP_MEASURE_ROUTE:
                dimissProgressBar();
                QueryRouteResp routeResp = (QueryRouteResp) event.getData();
                if (event.isSuccessful() && routeResp.routes != null && !routeResp.routes.isEmpty()) {
                    selectRoute = routeResp.routes.get(0);
                }
                deliverData();
                break;
            // On success the new places go to CyleraPlaceUtil.updatePlaces and search runs again
            // against the updated store; on failure only a snackbar shows.
            case CyleraEventType.GET_PLACE_BY_CATEGORY:
                dimissProgressBar();
                if (event.isSuccessful()) {
                    GetPlaceResp placeResp = (GetPlaceResp) event.getData();
                    CyleraPlaceUtil.updatePlaces(placeResp.places);
                    search();
                } else {
                    showSnack(CyleraSDKUtil.parseMsg(event.getMessage()));
                }
                break;
        }
    }

    @Override
    public void onLocationComplete(Location location) {
        // Set means the current-location row started this; otherwise a list tap with requestCode
        // 17 did, and selectPlace is expected to be non-null.
        if (isClickCurrentLocation) {
            CyleraLocationService.currentLocation = location;
            deliverData();
        } else {
            String userId = CyleraUserUtil.getUserId();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Decides the route start: the device position inside MAP_BOUNDS, the default place
            // outside it.
            boolean isContains = CyleraSDKConfig.MAP_BOUNDS.contains(latLng);
            StringBuilder start = new StringBuilder();
            StringBuilder end = new StringBuilder();
            Integer cyleraParkId = null;
            Integer cyleraPlaceId = null;
            // Coordinates are sent as "lat,lng" text, for example "1.3,103.8" for a place at 1.3
            // and 103.8.
            end.append(selectPlace.lat).append(",").append(selectPlace.lng);
            if (isContains) {
                start.append(location.getLatitude()).append(",").append(location.getLongitude());
            } else {
                // outside the map area, route from the default place instead
                CyleraPlace defaultPlace = CyleraSDKConfig.getDefaultPlace();
                start.append(defaultPlace.lat).append(",").append(defaultPlace.lng);
                // cyleraParkId is set only when starting from the default place and stays null
                // otherwise.
                cyleraParkId = defaultPlace.id;
            }
            cyleraPlaceId = selectPlace.id;
            // The reply comes back as BASEMAP_MEASURE_ROUTE, where deliverData returns the place
            // and route.
            HttpHelper.queryRoutes(start.toString(), end.toString(), userId, cyleraParkId, cyleraPlaceId, CyleraEventType.BASEMAP_MEASURE_ROUTE);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, including the one in deliverData, so each exit plays the slide
        // animation.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
    }

    @Override
    public void onLocationFail() {
        LogUtils.e("location fail");
        // Both are reset so a later tap starts from a clean state; no result is set and the screen
        // stays open.
        selectPlace = null;
        isClickCurrentLocation = false;
        dimissProgressBar();
    }
}
