/*
 * Binds each stop of a plan being edited into one timeline row of a draggable list. Each item is a
 * SparseArray whose key 0 holds the stop's place and whose key 1 holds the route to the following
 * stop. convert reads the place for the name, index, stay time, opening hours, crowd icon and
 * cover image. For every row except the last, it also reads the route's first path to show a
 * travel mode icon and a duration. The connector lines and the route row depend on the row's
 * adapter position compared with the data size, so they follow the list as it is reordered.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraPlanAdapterModel;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

public class CyleraPlanEditViewListAdapter extends BaseItemDraggableAdapter<SparseArray<CyleraPlanAdapterModel>, BaseViewHolder> {
    public CyleraPlanEditViewListAdapter(@Nullable List<SparseArray<CyleraPlanAdapterModel>> data) {
        super(R.layout.cylera_edit_viewplan_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SparseArray<CyleraPlanAdapterModel> item) {
        // The first row has no stop above it, so its upper connector is hidden; INVISIBLE keeps
        // the line's space in the layout while hiding it.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.line_top).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        }
        // For the last row (position size - 1, e.g. 2 in a three-stop plan) the alternate
        // line_bottom2 replaces line_bottom; every other row shows line_bottom and hides
        // line_bottom2.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.line_bottom2).setVisibility(View.VISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line_bottom2).setVisibility(View.GONE);
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }
        CyleraPlace cyleraPlace = item.get(0).place;
        helper.setText(R.id.tv_name, cyleraPlace.name);
        // Adapter positions are zero-based, so the badge shows 1 for the first stop and 3 for
        // position 2.
        helper.setText(R.id.tv_index, (helper.getAdapterPosition() + 1) + "");

        helper.setText(R.id.tv_stay_time, mContext.getString(R.string.cylera_stay_time, CyleraSDKUtil.formatPlayTime(
                item.get(0).place.visiting_time)));

        // Opening hours are built as one styled string: the localized open label in mid green,
        // followed by the place's operation_hours text in blue grey.
        SpanUtils operationSpan = new SpanUtils();
        operationSpan.append(mContext.getString(R.string.cylera_open)).setForegroundColor(ContextCompat.getColor(mContext,
                R.color.cylera_mid_green)).append(item.get(0).place.operation_hours).setForegroundColor(ContextCompat.getColor(mContext,
                R.color.cylera_blue_grey));
        helper.setText(R.id.tv_arrival_time, operationSpan.create());

        // The helper's boolean is the visible flag, so a null crowd value hides the crowd view.
        // Any non-null value shows it and picks an icon: low and high are matched ignoring case,
        // and every other value uses the mid icon.
        if (item.get(0).place.crowd == null) helper.setGone(R.id.crowd, false);
        else {
            helper.setGone(R.id.crowd, true);
            if (item.get(0).place.crowd.equalsIgnoreCase("low")) {
                helper.setImageResource(R.id.queueLoad, R.drawable.icon_q_low);
            } else if (item.get(0).place.crowd.equalsIgnoreCase("high")) {
                helper.setImageResource(R.id.queueLoad, R.drawable.icon_q_high);
            } else {
                helper.setImageResource(R.id.queueLoad, R.drawable.icon_q_mid);
            }
        }


        ImageView imageView = helper.getView(R.id.iv_cover);
        CyleraImageUtil.getGlide(cyleraPlace.thumbnail).into(imageView);
        // Clicks on the delete, route and navigation views are reported through the adapter's
        // child-click listener rather than handled in this class.
        helper.addOnClickListener(R.id.frame_delete)
                .addOnClickListener(R.id.linear_route)
                .addOnClickListener(R.id.frame_navi);

        // Only rows with a following stop read key 1; the last row has no onward route, so its
        // route row is set to GONE.
        if (helper.getAdapterPosition() != getData().size() - 1) {
            helper.setVisible(R.id.linear_route, true);
            CyleraRoute cyleraRoute = item.get(1).route;
            // The travel time comes from the first path, while the mode icon and label come from
            // the route_number of that path's first instruction.
            long time = cyleraRoute.paths.get(0).time;
            // Failures while reading the instructions are printed, and the icon and time views
            // keep what they held, instead of aborting the bind.
            try {
                List<CyleraRoute.PathsBean.InstructionsBean> bean = cyleraRoute.paths.get(0).instructions;
                if (bean != null && bean.size() > 0) {
                    // Codes 0 to 5 map to walking, three bus labels, express with the train icon,
                    // and tram; any other code leaves both views unchanged.
                    switch (bean.get(0).route_number) {
                        case 0:
                            helper.setBackgroundRes(R.id.iv_traffic, R.drawable.walk);
                            helper.setText(R.id.tv_time, CyleraSDKUtil.formatTime(time, mContext.getString(R.string.cylera_walking)));
                            break;
                        case 1:
                            helper.setBackgroundRes(R.id.iv_traffic, R.drawable.bus);
                            helper.setText(R.id.tv_time, CyleraSDKUtil.formatTime(time, mContext.getString(R.string.cylera_bus1)));
                            break;
                        case 2:
                            helper.setBackgroundRes(R.id.iv_traffic, R.drawable.bus);
                            helper.setText(R.id.tv_time, CyleraSDKUtil.formatTime(time, mContext.getString(R.string.cylera_bus2)));
                            break;
                        case 3:
                            helper.setBackgroundRes(R.id.iv_traffic, R.drawable.bus);
                            helper.setText(R.id.tv_time, CyleraSDKUtil.formatTime(time, mContext.getString(R.string.cylera_bus3)));
                            break;
                        case 4:
                            helper.setBackgroundRes(R.id.iv_traffic, R.drawable.train);
                            helper.setText(R.id.tv_time, CyleraSDKUtil.formatTime(time, mContext.getString(R.string.cylera_express)));
                            break;
                        case 5:
                            helper.setBackgroundRes(R.id.iv_traffic, R.drawable.tram);
                            helper.setText(R.id.tv_time, CyleraSDKUtil.formatTime(time, mContext.getString(R.string.cylera_tram)));
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            helper.getView(R.id.linear_route).setVisibility(View.GONE);
        }


    }

}
