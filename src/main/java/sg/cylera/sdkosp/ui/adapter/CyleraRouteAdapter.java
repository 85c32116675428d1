/*
 * Binds each route option into a transport card. A route of type ROUTE_GRAB shows only its
 * sequence of traffic icons. Any other route shows a header derived from its meta weighting and
 * suggested flag, the first path's travel time and distance, and an arrival window. Through
 * addRouteView it also shows the traffic icons and the next arrival of the first transit leg. In
 * both layouts the icon sequence comes from CyleraRouteUtil.reSortCoordinate applied to the first
 * path's coordinates.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.Nullable;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.blankj.utilcode.util.SpanUtils;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewRouteTransportItemBinding;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.CyleraRouteUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

public class CyleraRouteAdapter extends BaseDataBindingAdapter<CyleraRoute> {

    public CyleraRouteAdapter(@Nullable List data) {
        super(R.layout.cylera_recyclerview_route_transport_item, data);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, CyleraRoute item) {
        CyleraRecyclerviewRouteTransportItemBinding binding = (CyleraRecyclerviewRouteTransportItemBinding) helper.getBinding();
        // ROUTE_GRAB uses a separate compact layout showing only the sequence of traffic icons.
        // The time, distance and recommendation views are hidden.
        if (item.routeType == CyleraRoute.ROUTE_GRAB) {
            binding.linearGrab.setVisibility(View.VISIBLE);
            binding.linearParentContainer.setVisibility(View.GONE);
            // Rows are recycled, so the icon container is emptied first; otherwise a reused row
            // would keep the previous route's icons.
            binding.linearRouteContainer2.removeAllViews();
            List<List<Double>> coordinates = item.paths.get(0).points.coordinates;
            List<Integer> newCoordinates = CyleraRouteUtil.reSortCoordinate(coordinates);
            // getTrafficView can return null for a traffic type, and such entries add no icon.
            for (Integer trafficType : newCoordinates) {
                View view = CyleraRouteUtil.getTrafficView(mContext, trafficType);
                if (view != null) {
                    binding.linearRouteContainer2.addView(view);
                }
            }
        } else {
            binding.linearGrab.setVisibility(View.GONE);
            binding.linearParentContainer.setVisibility(View.VISIBLE);
            CyleraRoute.MetaBean metaBean = item.meta;
            String weighting = metaBean.weighting;
            boolean suggest = metaBean.suggested;
            String type;

            // A suggested route is labelled recommended, with the reason in the first hint: most
            // shelters when the weighting is foot_most_sheltered in any letter case, otherwise
            // most time-efficient. Both hints are shown.
            if (suggest) {
                if ("foot_most_sheltered".equalsIgnoreCase(weighting)) {
                    type = mContext.getString(R.string.cylera_with_the_most_shelters);
                } else {
                    type = mContext.getString(R.string.cylera_most_time_effcient);
                }
                binding.tvRouteTypeName.setText(mContext.getString(R.string.cylera_recommended));
                binding.tvRecommendedHint1.setText(type);
                binding.tvRecommendedHint1.setVisibility(View.VISIBLE);
                binding.tvRecommendedHint2.setVisibility(View.VISIBLE);
            } else {
                // An unsuggested route puts the weighting name in the header and hides both hints.
                // foot_most_sheltered is matched ignoring case, but fastest matches only in exact
                // lower case; any other weighting, including null, gets the generic best label.
                if ("foot_most_sheltered".equalsIgnoreCase(weighting)) {
                    type = mContext.getString(R.string.sheltered);
                } else if ("fastest".equals(weighting)) {
                    type = mContext.getString(R.string.fastest);
                } else {
                    type = mContext.getString(R.string.cylera_best);
                }
                binding.tvRouteTypeName.setText(type);
                binding.tvRecommendedHint2.setVisibility(View.GONE);
                binding.tvRecommendedHint1.setVisibility(View.GONE);
            }

            binding.tvTime.setText(CyleraSDKUtil.formatTime(item.paths.get(0).time));
            binding.tvDistance.setText(CyleraSDKUtil.formatDistance(item.paths.get(0).distance));
            // The path time is added to the current epoch milliseconds, so it is treated as
            // milliseconds. The window spans two minutes either side, since 1000 * 60 * 2 is
            // 120000 ms. For example, a 900000 ms (15 minute) path gives a window from 13 to 17
            // minutes after now.
            long finalTime = System.currentTimeMillis() + item.paths.get(0).time;
            String startTime = CyleraSDKUtil.formatReachTime(finalTime - (1000 * 60 * 2));
            String endTime = CyleraSDKUtil.formatReachTime(finalTime + (1000 * 60 * 2));

            binding.tvReachTime.setText(mContext.getString(R.string.cylera_reach_time, startTime, endTime));
            addRouteView(binding, item);
        }
    }

    /**
     * Rebuilds the icon row and fills tvRouteTypeTime from the first leg after whose
     * getTrafficView call CyleraRouteUtil's static fields hold both a background colour and a
     * label. The time view is hidden first and is shown only when such a leg exists.
     */
    private void addRouteView(CyleraRecyclerviewRouteTransportItemBinding binding, CyleraRoute item) {
        binding.tvRouteTypeTime.setVisibility(View.GONE);

        binding.linearRouteContainer.removeAllViews();
        List<List<Double>> coordinates = item.paths.get(0).points.coordinates;
        List<Integer> newCoordinates = CyleraRouteUtil.reSortCoordinate(coordinates);
        String tempText = null;
        for (Integer trafficType : newCoordinates) {
            // The static fields are reset before each call so that a colour or label left by an
            // earlier leg, or by an earlier row, cannot be read as this leg's.
            CyleraRouteUtil.currentBackgroundColor = 0;
            CyleraRouteUtil.currentText = null;
            View view = CyleraRouteUtil.getTrafficView(mContext, trafficType);
            // only the first transport leg with a colour and label shows its next arrival
            if (tempText == null && CyleraRouteUtil.currentBackgroundColor != 0 && CyleraRouteUtil.currentText != null) {
                // tempText serves only as a flag: once it is non-null, later legs cannot overwrite
                // the text.
                tempText = "";
                long nextArriving = item.meta.next_arriving_time;
                // next_arriving_time gives three cases. A negative value shows the unavailable
                // message with the label. Zero shows the label followed by Arriving, in the leg's
                // colour and the medium font. A positive value shows the coloured label, then in,
                // then the formatted wait.
                if (nextArriving < 0) {
                    binding.tvRouteTypeTime.setText(mContext.getString(R.string.cylera_transport_unavailable, CyleraRouteUtil.currentText));
                } else if (nextArriving == 0) {
                    // The font asset path is read from a string resource, and the typeface is
                    // loaded again on every bind that reaches this branch.
                    Typeface mediumTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.cylera_font_medium));
                    SpannableStringBuilder start = new SpanUtils().append(CyleraRouteUtil.currentText + " Arriving").setForegroundColor(CyleraRouteUtil.currentBackgroundColor).setTypeface(mediumTypeface).create();
                    binding.tvRouteTypeTime.setText(start);
                } else {
                    String nextTime = CyleraSDKUtil.formatTime(nextArriving);
                    Typeface mediumTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.cylera_font_medium));
                    SpannableStringBuilder start = new SpanUtils().append(CyleraRouteUtil.currentText).setForegroundColor(CyleraRouteUtil.currentBackgroundColor).setTypeface(mediumTypeface).append(" in ").append(nextTime).create();
                    binding.tvRouteTypeTime.setText(start);
                }
                binding.tvRouteTypeTime.setVisibility(View.VISIBLE);
            }
            if (view != null) {
                binding.linearRouteContainer.addView(view);
            }
        }
    }
}
