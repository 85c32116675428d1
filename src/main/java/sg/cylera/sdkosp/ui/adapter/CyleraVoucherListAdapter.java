/*
 * Binds each UserVoucher row through BaseQuickAdapter's convert: the name, the description and the
 * printable discount as text, a date line, and the linked place's thumbnail loaded with Glide.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.UserVoucher;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

/**
 * One row per voucher: its place's image, name, offer and when it expires or was redeemed.
 */
public class CyleraVoucherListAdapter extends BaseQuickAdapter<UserVoucher, BaseViewHolder> {

    public CyleraVoucherListAdapter(@Nullable List<UserVoucher> data) {
        super(R.layout.cylera_voucher_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVoucher item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_desc, item.description);
        helper.setText(R.id.tv_amount, item.discountAmountPrintable(mContext));
        // A current_status of "redeemed", in any letter case, shows the redemption time; any other
        // status, null included, shows the expiry date.
        String when = "redeemed".equalsIgnoreCase(item.current_status) ? item.redeemed_at : item.expiry_date;
        // An empty or null time clears the line, so a recycled row never shows an earlier
        // voucher's date.
        helper.setText(R.id.tv_time, TextUtils.isEmpty(when) ? "" : CyleraSDKUtil.formatVoucherTime(when));
        CyleraImageUtil.getGlide(item.place == null ? null : item.place.thumbnail).into((ImageView) helper.getView(R.id.iv_cover));
    }
}
