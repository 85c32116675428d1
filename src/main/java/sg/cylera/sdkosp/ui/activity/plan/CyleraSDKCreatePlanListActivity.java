/*
 * Shows a plan's places grouped under category headers so the user can pick one, and returns the
 * chosen place to the caller as an activity result. onCreate binds the layout, then init wires up
 * the title bar, the search box and the list. initRecyclerView creates the shared placeList and
 * adapter and fills them with every place. Free-text search, clearing the box and the category
 * filter all end in sortPlace, which rebuilds placeList in place and notifies the adapter. The
 * search icon's drawable level (1 for search, 2 for clear) records whether a search result is
 * showing.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkcreatePlanListBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.tool.CyleraCategoryUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraSearchUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKBaseActivity;
import sg.cylera.sdkosp.ui.adapter.SearchPlaceAdapter;
import sg.cylera.sdkosp.ui.helper.plan.CyleraSDKPlanListFilterPopHelper;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

public class CyleraSDKCreatePlanListActivity extends CyleraSDKBaseActivity {

    ActivityCyleraSdkcreatePlanListBinding binding;
    private SearchPlaceAdapter placeAdapter;

    @Override
    public void init() {
        // The intent must carry a CyleraPlan under "plan_key", and its name becomes the title.
        CyleraPlan plan = getIntent().getParcelableExtra("plan_key");
        binding.titlebar.setTitle(plan.name);
        filterPopHelper = new CyleraSDKPlanListFilterPopHelper(this);

        binding.titlebar.setLeftOnClickListener(v -> finish())
                .setRightOnClickListener(v -> filterPopHelper.showFilter());

        initRecyclerView();

        // Level 1 means a tap starts a search; startToSearch switches it to 2 after searching, so
        // the next tap clears the box instead.
        binding.ivEtRight.setImageLevel(1);
        binding.ivEtRight.setOnClickListener(v -> {
            if (binding.ivEtRight.getDrawable().getLevel() == 1) {
                startToSearch();
            } else {
                // Emptying the text triggers afterTextChanged below, which resets the icon and
                // shows all places again.
                binding.etSearch.setText("");
                KeyboardUtils.hideSoftInput(CyleraSDKCreatePlanListActivity.this);
            }
        });
    
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
    
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
    
            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box reacts here; typing alone never searches, so results change
                // only through the icon, the keyboard search key or the filter.
                if(StringUtils.isEmpty(s.toString())){
                    binding.ivEtRight.setImageLevel(1);
                    sortPlace();
                }
            }
        });
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key; returning true
            // consumes it.
            if (actionId == 3) {
                startToSearch();
                return true;
            }
            return false;
        });


    }
    
    /**
     * search the places with the text in the search box
     */
    private void startToSearch() {
        String key = binding.etSearch.getText().toString();
        if (StringUtils.isEmpty(key)) {
            toast(getString(R.string.cylera_key_cant_null));
        } else {
            // With no places loaded the tap does nothing: there is no toast, the keyboard stays up
            // and the icon remains at level 1.
            if (!CyleraPlaceUtil.isEmpty()) {
                KeyboardUtils.hideSoftInput(mActivity);
                search(key);
                binding.ivEtRight.setImageLevel(2);
            }
        }
    }

    /**
     * Reset for each category in sortPlace so each category gets at most one header, placed before
     * its first matching place.
     */
    boolean isTempHeader = true;
    /**
     * The adapter holds this same list instance; it is cleared and refilled, never replaced, so
     * notifyDataSetChanged sees the new contents.
     */
    private List<CyleraPlace> placeList;

    /**
     * search key
     */
    private void search(String key) {
        if (!CyleraPlaceUtil.isEmpty() && !CyleraCategoryUtil.isEmpty()) {
            if (placeList != null) {
                placeList.clear();
            }
            List<CyleraPlace> places = CyleraSearchUtil.search(key);
            List<CyleraPlaceCategory> categories = CyleraCategoryUtil.getCategories();
            sortPlace(places, categories);
        }
    }

    /**
     * Groups the places by the given categories, puts a header item before each
     * non-empty category and shows them in the recyclerview
     */
    private void sortPlace(List<CyleraPlace> places, List<CyleraPlaceCategory> categories) {
        // Output follows the order of categories, then the order of places within each category.
        // For categories [A, B] and places [p1 in B, p2 in A, p3 in B], the list becomes [header
        // A, p2, header B, p1, p3]. A category with no matches gets no header, and a place whose
        // category is not listed is dropped.
        if (!CyleraPlaceUtil.isEmpty() && !CyleraCategoryUtil.isEmpty()) {
            if (placeList != null) {
                placeList.clear();
            }
            for (CyleraPlaceCategory category : categories) {
                CyleraPlaceCategory currentCategory = category;
                isTempHeader = true;
                int id = currentCategory.id;
                for (CyleraPlace place : places) {
                    if (place.category.id == id) {
                        if (isTempHeader) {
                            CyleraPlace header = new CyleraPlace();
                            header.name = currentCategory.name;
                            // LAYOUT_HEADER marks a header row that carries only the category name.
                            header.layoutType = CyleraPlace.LAYOUT_HEADER;
                            placeList.add(header);
                            isTempHeader = false;
                        }

                        placeList.add(place);
                    }
                }
            }
            placeAdapter.notifyDataSetChanged();
            if (placeList != null && placeList.size() > 0) {
                // Jumps back to the top so a new result set is not shown at the old scroll offset.
                binding.recyclerview.scrollToPosition(0);
            }
        }
    }
    
    /**
     * Shows all places grouped by all categories
     */
    private void sortPlace() {
        List<CyleraPlaceCategory> categories = CyleraCategoryUtil.getCategories();
        sortPlace(CyleraPlaceUtil.getPlaces(), categories);
    }

    /**
     * Methods to render items into recyclerview
     */
    private void initRecyclerView() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));

        // The list and adapter must exist before sortPlace below, which fills this list and
        // notifies this adapter.
        placeList = new ArrayList<>();
        placeAdapter = new SearchPlaceAdapter(placeList, true);
        binding.recyclerview.setAdapter(placeAdapter);
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(SizeUtils.dp2px(10), ContextCompat.getColor(mActivity, R.color.cylera_background)));

        sortPlace();

        placeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes placeList directly, header rows included, because the adapter shows
            // that same list.
            CyleraPlace place = placeList.get(position);
            // A category header (LAYOUT_HEADER) is not a place.
            if (place.layoutType == CyleraPlace.LAYOUT_HEADER) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("CYLERA_MAP_PLACE_KEY", place);
            // The caller receives the selected CyleraPlace under "CYLERA_MAP_PLACE_KEY".
            setResult(Activity.RESULT_OK, intent);
            CyleraSDKCreatePlanListActivity.this.finish();
            
        });

        placeAdapter.isFirstOnly(false);
        placeAdapter.openLoadAnimation(3);
    }

    private CyleraSDKPlanListFilterPopHelper filterPopHelper;

    /**
     * Filters the places by the chosen category; selectAll shows every category
     */
    public void search(boolean selectAll, int categoryId) {
        // Combines the category filter with the current search text. selectAll regroups the places
        // by every category; otherwise only the one category is shown, taken from all places or
        // from the search results. An unknown categoryId leaves the list unchanged.
        String key = binding.etSearch.getText().toString();
        
        if (selectAll) {
            if (StringUtils.isEmpty(key)) {
                sortPlace();
            } else {
                search(key);
            }
        } else {
            CyleraPlaceCategory category = CyleraCategoryUtil.getCategoryById(categoryId);
            if (category != null) {
                List<CyleraPlaceCategory> categories = new ArrayList<>();
                categories.add(category);
                List<CyleraPlace> places;

                if (StringUtils.isEmpty(key)) {
                    places = CyleraPlaceUtil.getPlaces();
                } else {
                    places = CyleraSearchUtil.search(key);
                }
                sortPlace(places, categories);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before init, which reads it throughout.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_cylera_sdkcreate_plan_list);
        init();
    }

}
