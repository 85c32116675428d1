package sg.cylera.sdkosp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanDialogImgLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.CyleraImageUtil;

/**
 * The strip of a plan's place images in the add-to-plan dialog; a place without an image (the
 * list's closing cell) shows a placeholder.
 */
public class CyleraViewPlanDialogImgAdapter extends BaseDataBindingAdapter<CyleraPlace> {

    public CyleraViewPlanDialogImgAdapter(@Nullable List<CyleraPlace> data) {
        super(R.layout.cylera_recyclerview_plan_dialog_img_layout, data);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, CyleraPlace item) {
        CyleraRecyclerviewPlanDialogImgLayoutBinding binding = (CyleraRecyclerviewPlanDialogImgLayoutBinding) helper.getBinding();
        if (TextUtils.isEmpty(item.thumbnail)) {
            binding.ivCover.setImageResource(R.drawable.all);
        } else {
            CyleraImageUtil.getGlide(item.thumbnail).into(binding.ivCover);
        }
    }
}
