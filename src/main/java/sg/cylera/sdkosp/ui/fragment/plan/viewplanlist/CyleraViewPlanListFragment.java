/*
 * Lists the places of one category tab and lets the user add them to, or remove them from, the
 * host activity's plan selection. init wires the adapter and the click handlers, then swtichType
 * loads places on a pool thread and merges them into data on the UI thread. Add and remove change
 * the activity's selectPlaces, call renderTextView and updatePlanPlaces, then redraw the rows. The
 * two plan events also redraw, because each row's add or remove button is worked out from
 * selectPlaces only when the row is bound. A "show on map" link on a row returns that place to the
 * caller and closes the screen.
 */
package sg.cylera.sdkosp.ui.fragment.plan.viewplanlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allenliu.library2.BaseFragment;
import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.RealFunction;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanListLayoutBinding;
import sg.cylera.sdkosp.databinding.FragmentCyleraRouteLayoutBinding;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.WindowDetailClickListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.tool.CyleraAlertUtil;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKViewListActivity;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

/**
 * Reads the IS_SHOW_ON_MAP and type arguments. With no arguments it shows type 0 with the map link
 * enabled.
 */
public class CyleraViewPlanListFragment extends BaseFragment {

    /**
     * Inflated in onCreateView before init runs; init reads binding.recyclerview, so the order
     * matters.
     */
    FragmentCyleraRouteLayoutBinding binding;

    /**
     * Selects the query in swtichType: 0 merges four categories, and 1 to 4 each load one
     * category. Any other value adds nothing, so the list stays empty.
     */
    private int currentType;
    /**
     * The same list object the adapter was built with. It is only appended to and sorted in place,
     * so the adapter sees the changes once notified.
     */
    protected List<CyleraPlace> data;
    protected ListAdapter listAdapter;
    /**
     * Provides planResult and selectPlaces, which this fragment reads and changes directly. The
     * host must be a CyleraSDKViewListActivity, or the cast in init fails.
     */
    private CyleraSDKViewListActivity activity;

    /**
     * Expects binding to be inflated already. It sets up the adapter and its listeners, installs
     * the empty view, and starts loading last.
     */
    private void init() {
        if (getArguments() != null) {
            isShowOnMap = getArguments().getBoolean("IS_SHOW_ON_MAP");
        }

        activity = (CyleraSDKViewListActivity) getActivity();
        binding.recyclerview.setPadding(0, SizeUtils.dp2px(9f), 0, 0);
        data = new ArrayList<>();
        listAdapter = new ListAdapter(data);
        // A row tap converts the place to a CyleraIndex and passes it with true to the SDK's
        // window detail listener, but only when canInvokePlaceClick allows it.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            CyleraPlace place = data.get(position);
            CyleraIndex index = place.convertToCyleraIndex();
            // The listener is fetched from the SDK manager's function, cast to RealFunction,
            // before the check is made.
            WindowDetailClickListener windowDetailClickListener = ((RealFunction) CyleraSDK.getSDKManager().getFunction())
                    .getWindowDetailClickListener();
            if (CyleraSDKUtil.canInvokePlaceClick(place)) {
                windowDetailClickListener.onClick(true, index);
            }
        });
        // Child clicks come only from the two views registered in convert; the clicked view's id
        // picks between add and remove.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            CyleraPlace place = data.get(position);
            if (id == R.id.card_Add) {
                // If checkIfOutDate returns false, the out-date alert is shown and its button adds
                // the place. Otherwise a true checkWhetherClosed shows the closed alert, which
                // also adds on its button, and false adds at once. Every path goes through
                // addPlace.
                if (!CyleraPlanUtil.checkIfOutDate(activity.planResult, place)) {
                    CyleraAlertUtil.showOutDateAlert(mContext, place, (dialog, which) ->
                            addPlace(place));
                } else {
                    if (!CyleraPlanUtil.checkWhetherClosed(activity.planResult, place)) {
                        addPlace(place);
                    } else {
                        CyleraAlertUtil.showPlaceClosedAlert(mContext, place, (dialog, which) ->
                                addPlace(place));
                    }
                }
            } else if (id == R.id.frame_remove) {
                // Removal asks for confirmation first; the cancel button does nothing.
                new AlertDialog.Builder(mContext)
                        .setTitle(getString(R.string.cylera_tips))
                        .setMessage(getString(R.string.cylera_sure_to_remove, place.name))
                        .setNegativeButton(getString(R.string.cancel), null)
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                            // The selection changes first, then the activity's text and plan are
                            // refreshed, then the rows are redrawn so this row's button turns back
                            // into add.
                            CyleraPlaceUtil.removePlace(activity.selectPlaces, place);
                            activity.renderTextView();
                            activity.updatePlanPlaces();
                            listAdapter.notifyDataSetChanged();
                        }).show();
            }
        });

        // Missing arguments default to 0, the combined tab.
        currentType = getArguments() == null ? 0 : getArguments().getInt("type");
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerview.addItemDecoration(
                new DividerItemDecoration(SizeUtils.dp2px(9f), 0));
        binding.recyclerview.setAdapter(listAdapter);
        listAdapter.bindToRecyclerView(binding.recyclerview);
        // The empty view shows the no-match text whenever data has no items, including while the
        // load is still running.
        View emptyView = View.inflate(mContext, R.layout.cylera_empty_layout, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.cylera_no_match);
        listAdapter.setEmptyView(emptyView);
        // Called after the adapter is attached, so the UI-thread callback can notify it.
        swtichType();
    }

    /**
     * Only places whose lat and lng pass isInSentosaArea can be added; any other place gets an
     * alert naming it.
     */
    private void addPlace(CyleraPlace place) {
        if (CyleraSDKMapUtil.isInSentosaArea(place.lat, place.lng)) {
            if (activity.selectPlaces != null) {
                // A place expands to a list through getPlacesByPlace, and the whole list is
                // appended. When selectPlaces is null nothing happens and no alert is shown.
                List<CyleraPlace> placeList = CyleraPlaceUtil.getPlacesByPlace(place);
                activity.selectPlaces.addAll(placeList);
                activity.renderTextView();
                activity.updatePlanPlaces();
                listAdapter.notifyDataSetChanged();
            }
        } else {
            CyleraAlertUtil.showAlert(mContext, getString(R.string.cylera_place_not_in_area, place.name));
        }
    }

    /**
     * Each call appends to data without clearing it first.
     */
    private void swtichType() {
        // The places are found off the UI thread; data, the list the adapter holds, is appended to
        // and sorted in place on the UI thread afterwards, and the adapter told.
        List<CyleraPlace> found = new ArrayList<>();
        // found is filled only by run on the pool thread and read only in afterExecuteOnUIThread,
        // which runs after run.
        CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
            @Override
            public void run() {
                List<CyleraPlace> placeList = null;
                switch (currentType) {
                    case 0:    // 全部标签下
                        // The four category names are queried together and their places returned
                        // as one list.
                        String[] filters = new String[]{getString(R.string.cylera_attractions),
                                getString(R.string.cylera_events),
                                getString(R.string.cylera_promotions_category),
                                getString(R.string.cylera_dining_category)};
                        placeList = CyleraPlaceUtil.getPlacesByCategory(filters);
                        List<CyleraPlace> dataList = new ArrayList<>();
                        // A null or empty result leaves found empty.
                        if (placeList != null && placeList.size() > 0) {
                            for (CyleraPlace place : placeList) {
                                // Places whose category name equals the trails string, ignoring
                                // case, are kept only if isContainedInTrailsList finds no match
                                // among those already kept. All other places are kept as they
                                // come.
                                if (getString(R.string.cylera_trails).equalsIgnoreCase(place.category.name)) {
                                    if (!CyleraSDKViewListActivity.isContainedInTrailsList(place, dataList)) {
                                        dataList.add(place);
                                    }
                                } else {
                                    dataList.add(place);
                                }
                            }
                            found.addAll(dataList);
                        }
                        break;
                    case 1: // 点击Attractions标签
                        // Cases 1 to 4 share one pattern: query a single category and keep the
                        // whole result when it is non-empty.
                        placeList = CyleraPlaceUtil.getPlacesByCategory(getString(R.string.cylera_attractions));
                        if (placeList != null && placeList.size() > 0) {
                            found.addAll(placeList);
                        }
                        break;
                    case 2: // 点击Events标签
                        placeList = CyleraPlaceUtil.getPlacesByCategory(getString(R.string.cylera_events));
                        if (placeList != null && placeList.size() > 0) {
                            found.addAll(placeList);
                        }
                        break;
                    case 3: // 点击Promotions标签
                        placeList = CyleraPlaceUtil.getPlacesByCategory(getString(R.string.cylera_promotions_category));
                        if (placeList != null && placeList.size() > 0) {
                            found.addAll(placeList);
                        }
                        break;
                    case 4: // 点击餐饮标签
                        placeList = CyleraPlaceUtil.getPlacesByCategory(getString(R.string.cylera_dining_category));
                        if (placeList != null && placeList.size() > 0) {
                            found.addAll(placeList);
                        }
                        break;
                }
            }

            @Override
            public void afterExecuteOnUIThread() {
                super.afterExecuteOnUIThread();
                // Runs on the UI thread, so the adapter's list is never changed from the pool
                // thread.
                data.addAll(found);
                // Sorting uses CyleraPlace's own ordering. It runs for every type, including when
                // nothing was added.
                Collections.sort(data);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hands the chosen place back under CYLERA_MAP_PLACE_KEY with RESULT_OK and closes the hosting
     * activity.
     */
    private void deliverData(CyleraPlace place) {
        // 将选中的地点返回给调用方并关闭页面
        Intent intent = new Intent();
        intent.putExtra("CYLERA_MAP_PLACE_KEY", place);
        // Relies on the fragment still being attached, since getActivity is used for both calls;
        // it is reached only from the map link's click.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent and not attached, and the fragment manager adds
        // the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cylera_route_layout, null, false);

        init();
        return binding.getRoot();
    }

    @Override
    public void onFragmentReceiveEvent(CommonEvent event) {
        switch (event.getEventType()) {
            // Only redraws, so each row's button again matches the current selectPlaces.
            case CyleraEventType.UPDATE_PLAN_FINISHED:
                listAdapter.notifyDataSetChanged();
                break;
            // The selection is replaced by the places of the received plan. A null result or null
            // place list leaves it cleared. The rows are redrawn either way.
            case CyleraEventType.UPDATE_PLAN_DATA_REFRESH:
                CyleraPlanResult result = (CyleraPlanResult) event.getData();
                // When selectPlaces itself is null, nothing is cleared and no redraw happens.
                if (activity.selectPlaces != null) {
                    activity.selectPlaces.clear();
                    if (result != null && result.places != null) {
                        activity.selectPlaces.addAll(result.places);
                    }
                    listAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Inner, not static, so convert can use the fragment's getString, mContext, isShowOnMap,
     * activity and deliverData.
     */
    public class ListAdapter extends BaseDataBindingAdapter {
        public ListAdapter(@Nullable List<CyleraPlace> data) {
            super(R.layout.cylera_recyclerview_plan_list_layout, data);
        }

        /**
         * Rows are recycled, so each branch sets every view's visibility and none is left from an
         * earlier item.
         */
        protected void convert(DataBindingViewHolder helper, CyleraPlace item) {
            CyleraRecyclerviewPlanListLayoutBinding binding = (CyleraRecyclerviewPlanListLayoutBinding) helper.getBinding();
            // The link appears only when isShowOnMap is set and the category is not trails.
            // INVISIBLE keeps its space so rows line up.
            if (isShowOnMap && !(getString(R.string.cylera_trails).equalsIgnoreCase(item.category.name))) {
                SpanUtils spanUtils = new SpanUtils();
                SpannableStringBuilder stringBuilder = spanUtils.append(getString(R.string.cylera_show_on_map))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                deliverData(item);
                            }
                        }).setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_azure)).create();
                binding.tvOnmap.setText(stringBuilder);
                // Without LinkMovementMethod the ClickableSpan would never receive the tap that
                // calls deliverData.
                binding.tvOnmap.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvOnmap.setVisibility(View.VISIBLE);
            } else {
                binding.tvOnmap.setVisibility(View.INVISIBLE);
            }

            List<String> allTags = item.original_all_tags;
            // Tags are read by position. Two or more tags show tags[1] as the location, and a
            // dining row needs at least five tags to show tags[3] and tags[4]. With four tags, for
            // example, the location shows but the dining line is hidden.
            if (allTags != null && allTags.size() > 1) {
                binding.linearLocation.setVisibility(View.VISIBLE);
                binding.tvLocation.setText(allTags.get(1));
            } else {
                binding.linearLocation.setVisibility(View.GONE);
            }
            String rate = item.rating;
            CyleraSDKUtil.setRating(mContext, binding.linearRatingContainer,
                    binding.linearRating, rate, item.tripadvisor_reviews);

            if (getString(R.string.cylera_dining_category).equalsIgnoreCase(item.category.name)) {
                // Dining names get one line, leaving room for the dining line; other names get
                // two.
                binding.tvName.setMaxLines(1);
                if (allTags != null && allTags.size() >= 5) {
                    binding.linearDining.setVisibility(View.VISIBLE);
                    binding.tvDiningCategory.setText(getString(R.string.cylera_window_category, allTags.get(3), allTags.get(4)));
                } else {
                    binding.linearDining.setVisibility(View.GONE);
                }
                CyleraSDKUtil.setPrice(binding.tvFrom, binding.tvPrice, item);
            } else {
                binding.tvName.setMaxLines(2);
                binding.linearDining.setVisibility(View.GONE);
                CyleraSDKUtil.setPrice(binding.tvFrom, binding.tvPrice, item);
            }

            binding.tvName.setText(item.name);
            // The category-only checkIfOutDate decides whether either button appears. When true,
            // remove is shown if the place is in selectPlaces and add otherwise; when false, both
            // are hidden.
            if (CyleraPlanUtil.checkIfOutDate(item.category.name)) {
                if (CyleraPlaceUtil.isContains(activity.selectPlaces, item)) {
                    binding.cardAdd.setVisibility(View.GONE);
                    binding.frameRemove.setVisibility(View.VISIBLE);
                } else {
                    binding.frameRemove.setVisibility(View.GONE);
                    binding.cardAdd.setVisibility(View.VISIBLE);
                }
            } else {
                binding.cardAdd.setVisibility(View.GONE);
                binding.frameRemove.setVisibility(View.GONE);
            }
            // Registering both ids on every bind is what routes their taps to the child click
            // listener set in init.
            helper.addOnClickListener(R.id.card_Add)
                    .addOnClickListener(R.id.frame_remove);
            setCover(binding, item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Bridges the base adapter's untyped callback to the typed convert. Every item is
            // assumed to be a CyleraPlace.
            convert((DataBindingViewHolder) helper, (CyleraPlace) item);
        }
    }

    /**
     * Loads the thumbnail into the cover view through the Glide request that CyleraImageUtil
     * builds.
     */
    private void setCover(CyleraRecyclerviewPlanListLayoutBinding binding, CyleraPlace item) {
        CyleraImageUtil.getGlide(item.thumbnail).into(binding.ivCover);
    }

    /**
     * Starts true and is overwritten in init only when arguments exist. A bundle without the key
     * then yields false, the Bundle default, which hides the link.
     */
    private boolean isShowOnMap = true;
}
