/*
 * Binds plan results to rows that show a name, a description built from the start time, the place
 * count and a budget band, and a nested horizontal strip of images. Each row builds a new inner
 * adapter over a copy of the plan's places. A tap on any image in the strip is reported through
 * this adapter's item-click listener, using the outer row's position.
 */
package sg.cylera.sdkosp.ui.adapter;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanDialogLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

/**
 * Each plan row has a horizontal strip of place images. A blank CyleraPlace is always appended as
 * the last tile.
 */
public class CyleraPlanDialogListAdapter extends BaseDataBindingAdapter {

    /**
     * Row background color passed to the constructor, which always replaces the -1 starting value.
     */
    @ColorInt
    private int color = -1;

    public CyleraPlanDialogListAdapter(@Nullable List<CyleraPlanResult> data, @ColorInt int color) {
        super(R.layout.cylera_recyclerview_plan_dialog_layout, data);
        this.color = color;
    }

    protected void convert(DataBindingViewHolder helper, CyleraPlanResult item) {
        CyleraRecyclerviewPlanDialogLayoutBinding binding = (CyleraRecyclerviewPlanDialogLayoutBinding) helper.getBinding();

        binding.getRoot().setBackgroundColor(color);
        binding.tvName.setText(item.name);
        // A null place list and an empty one both read "0 Places"; a list of three places reads "3
        // Places".
        String spot_num = "0 Places";
        if (item.places != null) {
            if (item.places.size() > 0) {
                spot_num = item.places.size() + " Places";
            }
        }
        // The budget_range array needs at least three entries. For example, a budget of 150 picks
        // index 1 and a budget of 151 picks index 2.
        String[] split = mContext.getResources().getStringArray(R.array.budget_range);
        String budget = "";
        // up to 50 => first range, up to 150 => second range, above => third range
        if (item.budget <= 50) {
            budget = split[0];
        } else if (item.budget > 50 && item.budget <= 150) {
            budget = split[1];

        } else {
            budget = split[2];
        }
        binding.tvDesc.setText(mContext.getString(R.string.cylera_plan_desc, CyleraSDKUtil.formatPlanTime(item.trip_start_time), spot_num, budget));

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Copying into a new list means the blank tile added below does not change item.places.
        List<CyleraPlace> places = new ArrayList<>();
        if (item.places != null) {
            places.addAll(item.places);
        }
        CyleraPlace end = new CyleraPlace();
        places.add(end);
        CyleraViewPlanDialogImgAdapter adapter = new CyleraViewPlanDialogImgAdapter(places);
        // An image tap reports this adapter, the row's root view and the row's current position,
        // not the tile's position, so the listener learns which plan was tapped but not which
        // image.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(CyleraPlanDialogListAdapter.this, binding.getRoot(), helper.getAdapterPosition());
            }

        });
        binding.recyclerview.setAdapter(adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Framework entry point; casts the holder and the item, then calls the typed overload.
        convert((DataBindingViewHolder) helper, (CyleraPlanResult) item);
    }

}
