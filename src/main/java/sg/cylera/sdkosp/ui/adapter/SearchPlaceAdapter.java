/*
 * Mixes two row kinds in one list. getItemViewType takes each item's layoutType,
 * onCreateViewHolder picks the header or place layout from that type before the base class
 * inflates it, and convert fills the name and, for place rows, the optional category.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

/**
 * Search results and history: section headers (layoutType LAYOUT_HEADER, only a name) and place
 * rows. With showCategory on (the plan-list picker) a row also names the place's category.
 */
public class SearchPlaceAdapter extends BaseQuickAdapter<CyleraPlace, BaseViewHolder> {

    private final boolean showCategory;

    public SearchPlaceAdapter(@Nullable List<CyleraPlace> data, boolean showCategory) {
        super(R.layout.cylera_search_place_item, data);
        this.showCategory = showCategory;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // The base's empty-view type is passed through, since with no data there is no item to
        // read layoutType from.
        return type == EMPTY_VIEW ? type : mData.get(position).layoutType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base class inflates from mLayoutResId, so it must be set before super is called.
        mLayoutResId = viewType == CyleraPlace.LAYOUT_HEADER ? R.layout.cylera_search_header_item : R.layout.cylera_search_place_item;
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, CyleraPlace item) {
        helper.setText(R.id.tv_name, item.name);
        if (item.layoutType != CyleraPlace.LAYOUT_HEADER) {
            boolean hasCategory = showCategory && item.category != null;
            // setGone shows tv_category when hasCategory is true and hides it otherwise, resetting
            // it on recycled rows.
            helper.setGone(R.id.tv_category, hasCategory);
            if (hasCategory) {
                helper.setText(R.id.tv_category, item.category.name);
            }
        }
    }
}
