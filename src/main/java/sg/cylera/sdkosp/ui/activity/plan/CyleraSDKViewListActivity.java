/*
 * Opens from start() with the plan, a starting selection of places and a show-on-map flag carried
 * in the intent. onCreate reads them back, keeps a mutable copy of the selection and its starting
 * size, then init builds five tab fragments, each told its index as "type". Each edit of the
 * search box runs search, which posts one filtered list per tab over the event bus. The selection
 * list and planResult are public fields, and renderTextView and updatePlanPlaces are public so
 * other code can act on the current selection after it changes.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.allenliu.library2.eventbus.CommonEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkviewPlanList2Binding;
import sg.cylera.sdkosp.sdk.CyleraSDKConstant;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraSearchUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKBaseActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraViewPagerFragmentAdapter;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.AllViewPlanListFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.AttractionViewPlanlistFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.CyleraDiningFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.CyleraPromotionsFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.EventViewPlanListFragment;

/**
 * Places to add to a plan, in tabs by category (all, attractions, events, promotions, dining),
 * with a search box. The tabs share one selection: what is added or removed there is sent to the
 * plan map (event UPDATE_MAP_PLAN_PLACE).
 */
public class CyleraSDKViewListActivity extends CyleraSDKBaseActivity {

    /** The search-refresh event of each tab, in tab order. */
    private static final int[] SEARCH_EVENTS = {CyleraEventType.LIST_REFRESH_SEARCH_ALL_EVENT,
            CyleraEventType.LIST_REFRESH_SEARCH_ATTRACTIONS_EVENT, CyleraEventType.LIST_REFRESH_SEARCH_EVENTS_EVENT,
            CyleraEventType.LIST_REFRESH_SEARCH_PROMOTIONS_EVENT, CyleraEventType.LIST_REFRESH_SEARCH_DINING_EVENT};

    /**
     * Read from the intent in onCreate; null if the caller passed no plan.
     */
    public CyleraPlanResult planResult;
    /**
     * A mutable copy of the places passed in, never null after onCreate; renderTextView compares
     * its size against originalSelectionSize and updatePlanPlaces sends a copy of it.
     */
    public List<CyleraPlace> selectPlaces;
    private ActivityCyleraSdkviewPlanList2Binding binding;
    private boolean isShowOnMap;
    /**
     * Selection size at opening, the baseline renderTextView compares against.
     */
    private int originalSelectionSize;

    /**
     * Packs the arguments that onCreate reads back. A null places list becomes an empty one, and
     * the list is re-wrapped as an ArrayList of Parcelable because putParcelableArrayListExtra
     * takes only an ArrayList.
     */
    public static void start(Context context, List<CyleraPlace> places, boolean isShowOnMap, CyleraPlanResult plan) {
        Intent intent = new Intent(context, CyleraSDKViewListActivity.class);
        intent.putExtra(CyleraSDKConstant.IS_SHOW_ON_MAP, isShowOnMap);
        intent.putExtra(CyleraSDKConstant.PLAN_DATA, plan);
        intent.putParcelableArrayListExtra(CyleraSDKConstant.PLAN_PLACE_LIST,
                places == null ? new ArrayList<>() : new ArrayList<Parcelable>(places));
        context.startActivity(intent);
    }

    /** True when a place of the same trail (same category and level-one id) is in the list. */
    public static boolean isContainedInTrailsList(CyleraPlace place, List<CyleraPlace> list) {
        // A pair with a null category or a null level_one_id on either side never matches, and an
        // empty list gives false.
        for (CyleraPlace p : list) {
            if (p.category != null && place.category != null && p.category.id == place.category.id
                    && p.level_one_id != null && p.level_one_id.equals(place.level_one_id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdkview_plan_list2);
        planResult = getIntent().getParcelableExtra(CyleraSDKConstant.PLAN_DATA);
        isShowOnMap = getIntent().getBooleanExtra(CyleraSDKConstant.IS_SHOW_ON_MAP, false);
        // getParcelableArrayListExtra gives null when the extra is absent, as when the activity is
        // started without start(); that falls back to an empty selection.
        List<CyleraPlace> places = getIntent().getParcelableArrayListExtra(CyleraSDKConstant.PLAN_PLACE_LIST);
        // Copied so the selection can grow and shrink apart from the intent's list.
        selectPlaces = places == null ? new ArrayList<>() : new ArrayList<>(places);
        originalSelectionSize = selectPlaces.size();
        // init reads binding and isShowOnMap, so it runs only after both are set.
        init();
    }

    @Override
    public void init() {
        List<Fragment> fragments = new ArrayList<>();
        Fragment[] tabs = {new AllViewPlanListFragment(), new AttractionViewPlanlistFragment(),
                new EventViewPlanListFragment(), new CyleraPromotionsFragment(), new CyleraDiningFragment()};
        // The loop index is each tab's type and must match the order of titles and SEARCH_EVENTS:
        // 0 all, 1 attractions, 2 events, 3 promotions, 4 dining.
        for (int type = 0; type < tabs.length; type++) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putBoolean(CyleraSDKConstant.IS_SHOW_ON_MAP, isShowOnMap);
            tabs[type].setArguments(args);
            fragments.add(tabs[type]);
        }
        List<String> titles = Arrays.asList(getString(R.string.show_all), getString(R.string.cylera_attractions),
                getString(R.string.cylera_events), getString(R.string.cylera_promotions_category),
                getString(R.string.cylera_dining_category));
        binding.viewpager.setAdapter(new CyleraViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With a limit of five and five pages, the pager keeps every tab fragment rather than
        // destroying pages away from the current one.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        // The same control closes the screen whether it reads Cancel or Done; renderTextView only
        // changes its label.
        binding.tvCancel.setOnClickListener(v -> finish());
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including when the box is cleared; the trimmed key is passed
                // as is, so what an empty key matches is up to CyleraSearchUtil.search.
                search(s.toString().trim());
            }
        });
        // Sets the first label; with the selection unchanged it reads Cancel.
        renderTextView();
    }

    /** Sends each tab the places of its categories that match the key. */
    private void search(String key) {
        // Row i lists the categories for tab i, in SEARCH_EVENTS order; row 0 combines all four
        // for the all tab. The names come from the same string resources as the tab titles.
        String[][] categories = {
                {getString(R.string.cylera_attractions), getString(R.string.cylera_events),
                        getString(R.string.cylera_promotions_category), getString(R.string.cylera_dining_category)},
                {getString(R.string.cylera_attractions)}, {getString(R.string.cylera_events)},
                {getString(R.string.cylera_promotions_category)}, {getString(R.string.cylera_dining_category)}};
        // Every search posts five events, one per tab, whichever tab is showing.
        for (int type = 0; type < SEARCH_EVENTS.length; type++) {
            List<CyleraPlace> places = CyleraPlaceUtil.getPlacesByCategory(categories[type]);
            CommonEvent<List<CyleraPlace>> event = new CommonEvent<>();
            event.setEventType(SEARCH_EVENTS[type]);
            event.setSuccessful(true);
            // When no places come back for the categories, the tab gets an empty list and the
            // search is skipped.
            event.setData(places == null ? new ArrayList<>() : CyleraSearchUtil.search(key, places));
            CyleraEventBusUtil.sendEvent(event);
        }
    }

    /** Once the selection has changed the close control reads "Done". */
    public void renderTextView() {
        // For example, opened with 3 places: after one is added the size is 4 and the label
        // becomes Done; removing it again returns the size to 3 and the label to Cancel.
        binding.tvCancel.setText(selectPlaces.size() == originalSelectionSize
                ? R.string.cylera_cancel : R.string.cylera_done);
    }

    /** Sends the selection to the plan map (37). */
    public void updatePlanPlaces() {
        CommonEvent<List<CyleraPlace>> event = new CommonEvent<>();
        event.setEventType(CyleraEventType.UPDATE_MAP_PLAN_PLACE);
        event.setSuccessful(true);
        // A copy is sent, so later changes to selectPlaces do not alter the list a receiver
        // already holds.
        event.setData(new ArrayList<>(selectPlaces));
        CyleraEventBusUtil.sendEvent(event);
    }
}
