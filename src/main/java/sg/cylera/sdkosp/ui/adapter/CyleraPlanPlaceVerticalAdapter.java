/*
 * Shows the places of a plan as draggable vertical rows, each with a cover image, visiting time,
 * arrival time, name and delete button. The owning map fragment is kept so that each delete click
 * can read the fragment's current mode and reach its plan manager.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allenliu.library2.BaseFragment;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.ui.fragment.plan.CyleraCreatePlanMapFragment;

public class CyleraPlanPlaceVerticalAdapter extends BaseItemDraggableAdapter<CyleraPlace, BaseViewHolder> {

    public CyleraCreatePlanMapFragment context;

    public CyleraPlanPlaceVerticalAdapter(CyleraCreatePlanMapFragment context, @Nullable List<CyleraPlace> data) {
        super(R.layout.cylera_layout_vertical_plan_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CyleraPlace item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        // A new listener is set on every bind and captures this row's item, so a recycled view
        // acts on the place it currently shows. In mode 4 the fragment's download dialog is shown
        // instead. Otherwise a confirmation dialog titled with the place name opens, and only on
        // confirm is the place passed to the plan manager's onAddBtnClick with a null second
        // argument. The fragment is cast to BaseFragment to get the context for that dialog.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            if (context.currentMode == 4) {
                context.showDownloadDialog();
            } else {
                CyleraPlanUtil.deleteConfirmDialog(((BaseFragment) context).mContext, item.name, (dialog, which) -> context.planManager.onAddBtnClick(item, null));
            }
        });
        CyleraImageUtil.getGlide(item.thumbnail).into(imageView);
        ((TextView) helper.getView(R.id.tv_playtime)).setText(CyleraSDKUtil.formatPlayTime(item.visiting_time));
        ((TextView) helper.getView(R.id.tv_arrival_time)).setText(CyleraSDKUtil.formatArrivalTime(item.arriving_time, true));
        ((TextView) helper.getView(R.id.tv_name)).setText(item.name);
    }
}
