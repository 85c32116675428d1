/*
 * Binds each day-plan theme to a row that shows its cover image, its name, and a selection mark
 * that is visible only while the theme's isSelect flag is true.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewDayPlanBinding;
import sg.cylera.sdkosp.sdk.model.CyleraTheme;
import sg.cylera.sdkosp.tool.CyleraImageUtil;

/**
 * Shows day-plan themes. The list must contain only CyleraTheme items, or the cast in convert
 * throws.
 */
public class CyleraDayPlanAdapter extends BaseDataBindingAdapter {
    public CyleraDayPlanAdapter(@Nullable List data) {
        super(R.layout.cylera_recyclerview_day_plan, data);
    }

    /**
     * Both visibility branches are set, so a recycled row never keeps the mark from a theme it
     * showed before.
     */
    protected void convert(DataBindingViewHolder helper, CyleraTheme item) {
        CyleraRecyclerviewDayPlanBinding binding = (CyleraRecyclerviewDayPlanBinding) helper.getBinding();
        CyleraImageUtil.getGlide(item.image).into(binding.ivCover);
        binding.tvName.setText(item.name);
        if (item.isSelect) {
            binding.ivSelect.setVisibility(View.VISIBLE);
        } else {
            binding.ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The framework calls this entry point; it casts the holder and the item, then hands them
        // to the typed overload above.
        convert((DataBindingViewHolder) helper, (CyleraTheme) item);
    }
}
