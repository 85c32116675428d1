/*
 * Shows a bottom popup that lists place categories for filtering the map, with a top-level view
 * that can drill into an amenity list or a transportation list. resetDataSource rebuilds the one
 * shared list for the chosen view from the cached categories, and FilterAdapter decides each row's
 * role and click action from its position and flags. When the cache is empty, it registers on
 * EventBus and requests categories, and onReceiveCategoryEvent saves them and rebuilds the list. A
 * chosen category goes to the subclass through popItemClick. showFilter must run first, because it
 * creates the list and adapter that resetDataSource uses.
 */
package sg.cylera.sdkosp.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.allenliu.library2.eventbus.CommonEvent;
import com.allenliu.library2.tool.PopupUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkfilterBinding;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewFilterItemBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetCategoryResp;
import sg.cylera.sdkosp.tool.CyleraCategoryUtil;
import sg.cylera.sdkosp.tool.CyleraFontUtil;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

public abstract class CyleraSDKFilterBasePopHelper {
    protected Context context;
    private PopupWindow pop;
    private ActivityCyleraSdkfilterBinding binding;
    private FilterAdapter filterAdapter;
    private List<CyleraPlaceCategory> list;
    /**
     * View types passed to resetDataSource: the top-level list, only amenity categories, or only
     * transportation categories.
     */
    private final int SHOW_ALL = 0;
    private final int SHOW_AMENITY = 1;
    private final int SHOW_TRANSPORTATION = 2;

    /**
     * Binds one category row, choosing its layout half and click action from the item's
     * is_amenity/is_transportation flags and its adapter position in the shared list.
     */
    class FilterAdapter extends BaseDataBindingAdapter<CyleraPlaceCategory> {

        public FilterAdapter(@LayoutRes int layoutResId, @Nullable List<CyleraPlaceCategory> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final DataBindingViewHolder viewHolder, final CyleraPlaceCategory item) {
            CyleraRecyclerviewFilterItemBinding binding = (CyleraRecyclerviewFilterItemBinding) viewHolder.getBinding();
            CyleraFontUtil.applyFontRegular(binding.tvName);
            binding.tvName.setText(item.name);

            if (item.icon == null || item.icon.isEmpty()) {
                binding.ivCategory.setImageResource(R.drawable.all);
            } else {
                CyleraImageUtil.getGlide(item.icon).into(binding.ivCategory);
            }

            // Rows with neither flag belong to the top-level view, where resetDataSource puts the
            // synthetic "show all" entry first and appends transportation then amenity, so
            // position alone tells them apart.
            if (!item.is_amenity && !item.is_transportation) {
                binding.layoutBottom.setVisibility(View.VISIBLE);
                binding.layoutTop.setVisibility(View.GONE);

                binding.rightArrow.setVisibility(View.VISIBLE);

                // In the top-level view the last row is the amenity entry; tapping it swaps the
                // list to amenities in place instead of closing the popup.
                if (viewHolder.getAdapterPosition() == list.size() - 1) { //last item
                    binding.layoutBottom.setOnClickListener(v -> {
                        resetDataSource(SHOW_AMENITY);
                    });
                    binding.ivCategory.setImageResource(R.drawable.amenities);
                    binding.rightArrow.setVisibility(View.VISIBLE);

                } else if (viewHolder.getAdapterPosition() == list.size() - 2) { //last second item
                    binding.layoutBottom.setOnClickListener(v -> {
                        resetDataSource(SHOW_TRANSPORTATION);
                    });
                    binding.ivCategory.setImageResource(R.drawable.transportation);
                    binding.rightArrow.setVisibility(View.VISIBLE);

                } else {
                    binding.rightArrow.setVisibility(View.GONE);
                    // Position 0 is the synthetic "show all" entry, so it reports isShowAll=true
                    // with no icon and closes the popup.
                    if (viewHolder.getAdapterPosition() == 0) { //show all
                        binding.layoutBottom.setOnClickListener(v -> {
                            popItemClick(true, item.id, null);
                            pop.dismiss();
                        });
                    } else { //other
                        binding.layoutBottom.setOnClickListener(v -> {
                            popItemClick(false, item.id, item.icon);
                            pop.dismiss();
                        });
                    }

                }

            } else {
                // Flagged rows only appear in a drill-in view, where position 0 is the header that
                // resetDataSource inserted; it shows the group name and a back link to the
                // top-level list.
                binding.rightArrow.setVisibility(View.GONE);
                if (viewHolder.getAdapterPosition() == 0) {
                    binding.layoutBottom.setVisibility(View.GONE);
                    binding.layoutTop.setVisibility(View.VISIBLE);

                    binding.tvCategory.setText(item.name);
                    binding.linearBack.setOnClickListener(v -> {
                        resetDataSource(SHOW_ALL);
                    });
                } else {
                    binding.layoutBottom.setVisibility(View.VISIBLE);
                    binding.layoutTop.setVisibility(View.GONE);

                    binding.layoutBottom.setOnClickListener(v -> {
                        popItemClick(false, item.id, item.icon);
                        pop.dismiss();

                    });
                }
            }
        }
    }

    /**
     * The dismiss listener undoes showFilter's dimming. It hides the frame_backgournd view, or, if
     * that lookup throws, for example because the view is absent, it restores the window alpha to
     * 1. It casts the context to Activity.
     */
    public CyleraSDKFilterBasePopHelper(Context mContext) {
        context = mContext;
        pop = PopupUtil.getPopPuPopupWindow(mContext, R.layout.activity_cylera_sdkfilter, R.style.filter_anim_style, false);
        pop.setOnDismissListener(() -> {
            try {
                ((Activity) context).findViewById(R.id.frame_backgournd).setVisibility(View.GONE);
            } catch (Exception e) {

                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

        // Binds the popup's inflated content so showFilter and resetDataSource can reach its
        // recyclerview. The cancel button only dismisses the popup.
        binding = DataBindingUtil.bind(pop.getContentView());
        CyleraFontUtil.applyFontMedium(binding.tvCancel);

        binding.cancel.setOnClickListener(view -> {
            pop.dismiss();
        });
    }

    /**
     * Receives the user's choice. isShowAll is true only for the "show all" row, and icon is null
     * for that row.
     */
    protected abstract void popItemClick(boolean isShowAll, int categoryId, String icon);

    /**
     * Clears the shared list first. If the category cache is empty, it leaves the list empty,
     * requests categories, and returns; onReceiveCategoryEvent calls this method again with
     * SHOW_ALL once data arrives.
     */
    private void resetDataSource(int type) {
        list.clear();
        if (CyleraCategoryUtil.isEmpty()) {
            // Guarded so repeated calls while a request is pending do not register this helper
            // with EventBus twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);

            }
            HttpHelper.getCategories();
            return;
        }
        // Keeps only the categories for the requested view. For example, with A (no flags), B
        // (amenity) and C (transportation), SHOW_ALL gives [A] and SHOW_AMENITY gives [B] before
        // the synthetic entries are added.
        for (CyleraPlaceCategory category : CyleraCategoryUtil.getCategories()) {
            switch (type) {
                case SHOW_ALL:
                    if (!category.is_amenity && !category.is_transportation) {
                        list.add(category);
                    }
                    break;
                case SHOW_AMENITY:
                    if (category.is_amenity) {
                        list.add(category);
                    }
                    break;
                case SHOW_TRANSPORTATION:
                    if (category.is_transportation) {
                        list.add(category);
                    }
                    break;
            }
        }
        switch (type) {
            case SHOW_ALL:
                // show all first, then transportation and amenity entries at the end
                CyleraPlaceCategory category_show_all = new CyleraPlaceCategory();
                category_show_all.name = context.getString(R.string.show_all);
                category_show_all.is_amenity = false;
                list.add(0, category_show_all);

                CyleraPlaceCategory category_cylera_transportation = new CyleraPlaceCategory();
                category_cylera_transportation.name = context.getString(R.string.cylera_transportation);
                category_cylera_transportation.is_amenity = false;
                category_cylera_transportation.is_transportation = false;
                list.add(category_cylera_transportation);
                CyleraPlaceCategory category_amenity = new CyleraPlaceCategory();
                category_amenity.name = context.getString(R.string.amenity);
                category_amenity.is_amenity = false;
                category_amenity.is_transportation = false;
                list.add(category_amenity);
                break;
            case SHOW_AMENITY:
                // The header's is_amenity=true makes the adapter render it as the back-link header
                // rather than a selectable category.
                CyleraPlaceCategory category_amenity_item = new CyleraPlaceCategory();
                category_amenity_item.name = context.getString(R.string.amenity);
                category_amenity_item.is_amenity = true;
                category_amenity_item.is_transportation = false;
                list.add(0, category_amenity_item);

                break;
            case SHOW_TRANSPORTATION:
                CyleraPlaceCategory category_cylera_transportation_item = new CyleraPlaceCategory();
                category_cylera_transportation_item.name = context.getString(R.string.cylera_transportation);
                category_cylera_transportation_item.is_amenity = false;
                category_cylera_transportation_item.is_transportation = true;
                list.add(0, category_cylera_transportation_item);

                break;
        }
        // Refreshes the whole adapter, since the list was replaced, then scrolls back to the first
        // row.
        filterAdapter.notifyDataSetChanged();
        binding.recyclerview.smoothScrollToPosition(0);
    }

    public void showFilter() {
        // Creates the list, adapter and recyclerview setup only on the first call; later calls
        // reuse them and just rebuild the top-level list.
        if (list == null) {
            list = new ArrayList<>();
            filterAdapter = new FilterAdapter(R.layout.cylera_recyclerview_filter_item, list);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerview.addItemDecoration(new DividerItemDecoration(SizeUtils.dp2px(1), ContextCompat.getColor(context, R.color.cylera_background)));
            binding.recyclerview.setAdapter(filterAdapter);

        }
        resetDataSource(SHOW_ALL);

        // Dims the screen and shows the popup only when the context is an Activity; otherwise the
        // list is rebuilt but nothing is shown.
        if (context instanceof Activity) {
            try {
                View frameBackground = ((Activity) context).findViewById(R.id.frame_backgournd);
                frameBackground.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.5f;
                ((Activity) context).getWindow().setAttributes(lp);

            }
            // Anchored to the Activity's content view at the bottom edge.
            pop.showAtLocation((View) ((Activity) context).findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        }
    }

    /**
     * Runs on the main thread because it rebuilds the adapter. A successful but empty response is
     * neither saved nor shown, so the list stays empty. It unregisters after either outcome, so
     * each fetch delivers at most one GET_ALL_CATEGORIES event here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCategoryEvent(CommonEvent commonEvent) {
        // 15: result of the category request
        if (commonEvent.getEventType() == CyleraEventType.GET_ALL_CATEGORIES) {
            if (commonEvent.isSuccessful()) {
                CyleraGetCategoryResp resp = (CyleraGetCategoryResp) commonEvent.getData();
                List<CyleraPlaceCategory> categories = resp.categories;
                if (categories != null && categories.size() > 0) {
                    CyleraCategoryUtil.saveCategories(categories);
                    resetDataSource(SHOW_ALL);
                }
            } else {
                ToastUtils.showShort(commonEvent.getMessage());
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
