/*
 * Fills a ViewPager in the plan map fragment with one card per planned place. Each card shows the
 * place's name, stay time, opening hours and cover image, plus the travel time and transport icon
 * for the leg to the next place. The constructor sizes the pager, attaches the page listener and
 * builds the cards through addDataAndNotify. Card buttons open place details, delete, navigate to
 * the place or navigate to the next stop. While the fragment's currentMode is 4, each button shows
 * the download dialog instead. When a swipe settles, the listener highlights that page's place on
 * the map and shows its layer.
 */
package sg.cylera.sdkosp.ui.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraPlanPlaceHorizontalItemBinding;
import sg.cylera.sdkosp.sdk.CyleraPlanAdapterModel;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanManager;
import sg.cylera.sdkosp.ui.adapter.ViewPagerAdapter;
import sg.cylera.sdkosp.ui.fragment.plan.CyleraCreatePlanMapFragment;

public class CyleraPlanHorizontalListHelper {

    private CyleraCreatePlanMapFragment context;
    private ViewPager viewPager;
    /**
     * Only the constructor sets this list, and the page listener indexes it. Any list later passed
     * to addDataAndNotify must stay in the same order as this one.
     */
    private List<CyleraPlanAdapterModel> data;
    /**
     * Holds the inflated card views. Every adapter built here is given this same list.
     */
    private List<View> viewData = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    SimpleOnPageChangeListener simpleOnPageChangeListener;
    CyleraSDKPlanManager planManager;

    public CyleraPlanHorizontalListHelper(CyleraCreatePlanMapFragment context, List<CyleraPlanAdapterModel> planData, CyleraSDKPlanManager planManager) {
        this.context = context;
        this.data = planData;
        pagerAdapter = new ViewPagerAdapter(viewData);
        viewPager = context.binding.planBottom.recyclerview;
        this.planManager = planManager;
        initViewPager();
    }

    private void initViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // The page margin is given in pixels, so pages are separated by a 1 px gap.
        viewPager.setPageMargin(1);
        // 固定 pager 的宽高
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(330f);
        layoutParams.height = SizeUtils.dp2px(80f);
        // Keeps up to three pages on each side of the current page alive, so neighbouring cards
        // are not destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The width and height changes only take effect once the modified params are set back on
        // the pager.
        viewPager.setLayoutParams(layoutParams);
        simpleOnPageChangeListener = new SimpleOnPageChangeListener();
        viewPager.addOnPageChangeListener(simpleOnPageChangeListener);
        addDataAndNotify(data);
    }

    /**
     * Rebuilds every card from scratch; an empty or null list clears the pages.
     */
    public void addDataAndNotify(List<CyleraPlanAdapterModel> planData) {
        //重新加载
        if (viewData != null) {
            viewData.clear();
        }
        if (planData != null && planData.size() > 0) {
            for (int i = 0; i < planData.size(); i++) {
                CyleraPlanAdapterModel planDatum = planData.get(i);
                // Each card gets a fresh inflation and binding, so handlers from an earlier
                // rebuild are not reused.
                View view = View.inflate(context.getContext(), R.layout.cylera_plan_place_horizontal_item, null);
                CyleraPlanPlaceHorizontalItemBinding binding = DataBindingUtil.bind(view);
                // 下面处理点击后的跳转逻辑
                binding.cardPlaceInfo.setOnClickListener(v -> {
                    if (context.currentMode == 4) {
                        context.showDownloadDialog();
                        return;
                    }
                    CyleraPlace place = planDatum.place;
                    // The click is forwarded only when CyleraSDKUtil.canInvokePlaceClick allows it
                    // for this place.
                    if (CyleraSDKUtil.canInvokePlaceClick(place)) {
                        CyleraSDKUtil.getSDKFunction().getWindowDetailClickListener().onClick(true, place.convertToCyleraIndex());
                    }
                });
                binding.frameDelete.setOnClickListener(v -> {
                    if (context.currentMode == 4) {
                        context.showDownloadDialog();
                        return;
                    }
                    // Only the dialog's confirm callback passes the place to
                    // planManager.onAddBtnClick, with a null second argument.
                    CyleraPlanUtil.deleteConfirmDialog(context.mContext, planDatum.place.name, (dialog, which) -> {
                        planManager.onAddBtnClick(planDatum.place, null);
                    });
                });
                binding.frameNavi.setOnClickListener(v -> {
                    if (context.currentMode == 4) {
                        context.showDownloadDialog();
                        return;
                    }
                    // A null start index is passed, with the place, including its level-two id, as
                    // the destination.
                    CyleraSDK.getSDKManager().startNavigation(this.context.getContext(), null, planDatum.place.convertToCyleraIndexWithLevelTwoId());
                });

                // 跳转到路线详情的时候 起始点以当前点和下一个点作为起始终止点
                final int position = i;
                binding.frameRouteInfo.setOnClickListener(v -> {
                    if (context.currentMode == 4) {
                        context.showDownloadDialog();
                        return;
                    }

                    // With three places, the card at position 1 navigates from place 1 to place 2.
                    // The card at position 2 is the last, so its click does nothing.
                    if (position != planData.size() - 1) {
                        if (position + 1 <= planData.size() - 1) {
                            CyleraPlace nextPlace = planData.get(position + 1).place;
                            CyleraIndex startIndex = planDatum.place.convertToCyleraIndexWithLevelTwoId();
                            CyleraIndex endIndex = nextPlace.convertToCyleraIndexWithLevelTwoId();
                            CyleraSDK.getSDKManager().startNavigation(context.mContext, startIndex, endIndex);
                        }
                    }
                });
                // 显示具体数据
                CyleraPlace place = planDatum.place;
                binding.tvName.setText(place.name);
                // The visiting time is formatted first and then inserted into the cylera_stay_time
                // template.
                binding.tvStayTime.setText(context.getString(R.string.cylera_stay_time, CyleraSDKUtil.formatPlayTime(place.visiting_time)));
                //判断营业开始时间或者文本
                SpanUtils spanUtils = new SpanUtils();
                // The "open" label is coloured mid green and the operation hours blue grey, and
                // both end up in a single spanned text.
                spanUtils.append(context.getString(R.string.cylera_open)).setForegroundColor(ContextCompat.getColor(context.mContext, R.color.cylera_mid_green)).append(place.operation_hours)
                        .setForegroundColor(ContextCompat.getColor(context.mContext, R.color.cylera_blue_grey));
                binding.tvArrivalTime.setText(spanUtils.create());

                // The thumbnail is loaded through the Glide request that CyleraImageUtil builds.
                CyleraImageUtil.getGlide(place.thumbnail).into(binding.ivCover);
                if (place.level_two_id != null) {
                    if (place.ldr_trail_name != null) {
                        new SpanUtils()
                                .append(context.getString(R.string.cylera_belong))
                                .setForegroundColor(ContextCompat.getColor(context.getContext(), R.color.cylera_blue_grey))
                                .append("#" + place.ldr_trail_name)
                                .setForegroundColor(ContextCompat.getColor(context.getContext(), R.color.cylera_azure));
                    }
                } else {
                    if (place.region != null) {
                        if (place.region != null && !"null".equalsIgnoreCase(place.region)) {

                        }
                    }
                }

                // 显示路线时间  终点不需要显示
                if (i != planData.size() - 1) {
                    // Cards other than the last keep linearRoute and drop linearEnd; the last card
                    // keeps only linearEnd.
                    binding.frameRouteInfo.removeView(binding.linearEnd);

                    CyleraRoute cyleraRoute = planDatum.route;
                    // The leg time comes from the first path of this place's route, so each card
                    // except the last needs a route with at least one path.
                    binding.tvRouteTime.setText(CyleraSDKUtil.formatTime(cyleraRoute.paths.get(0).time, true));
                    // 判断是bus train 还是步行还是tram 显示不同的icon
                    try {
                        List<CyleraRoute.PathsBean.InstructionsBean> instructions = cyleraRoute.paths.get(0).instructions;
                        if (instructions != null && instructions.size() > 0) {
                            CyleraRoute.PathsBean.InstructionsBean instructionsBean = instructions.get(0);
                            // Only the first instruction chooses the icon. A route_number outside
                            // 0–5 leaves ivRoute without a background.
                            switch (instructionsBean.route_number) {
                                case 0: // 步行
                                    binding.ivRoute.setBackgroundResource(R.drawable.walk);
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    binding.ivRoute.setBackgroundResource(R.drawable.bus);
                                    break;
                                case 4:
                                    binding.ivRoute.setBackgroundResource(R.drawable.train);
                                    break;
                                case 5:
                                    binding.ivRoute.setBackgroundResource(R.drawable.tram);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.frameRouteInfo.removeView(binding.linearRoute);
                }
                viewData.add(view);
            }
            //数据准备好后重新创建adapter
            pagerAdapter = new ViewPagerAdapter(viewData);
            viewPager.setAdapter(pagerAdapter);
        } else {
            // This branch runs when planData is null or empty. viewData has already been cleared,
            // so the current adapter is notified about an empty list.
            pagerAdapter.notifyDataSetChanged();
        }
        renderUIByMode();
    }

    public void scrollToPosition(int position) {
        // The flag is cleared before the animated move, and the listener exposes it through
        // isNeedSelect().
        simpleOnPageChangeListener.setNeedSelect(false);
        viewPager.setCurrentItem(position, true);
    }

    public void renderUIByMode() {
        int currentMode = context.currentMode;
        if (viewData != null && viewData.size() > 0) {
            for (View view : viewData) {
                // Binds the existing card view again to reach its children.
                CyleraPlanPlaceHorizontalItemBinding binding = DataBindingUtil.bind(view);
                // Every card has its delete button made visible and its name's top margin reset to
                // zero, whatever the mode.
                binding.frameDelete.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.tvName.getLayoutParams();
                layoutParams.topMargin = SizeUtils.dp2px(0f);
            }
        }
    }

    /**
     * Only the settle to idle is acted on. Drags and intermediate settling are ignored, so the map
     * updates once per swipe.
     */
    public class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {

        protected boolean isNeedSelect = true;

        public boolean isNeedSelect() {
            return isNeedSelect;
        }

        public void setNeedSelect(boolean needSelect) {
            isNeedSelect = needSelect;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    //下载模式下不进行滑动事件处理
                    if (context.currentMode == 4) {
                        return;
                    }
                    // The page index is used directly as an index into data. This assumes the
                    // pages and data are in the same order and of the same length.
                    CyleraPlace currentPlace = data.get(viewPager.getCurrentItem()).place;
                    //中间重新选中处理地图上的坐标
                    context.showSelectMarker(currentPlace);
                    // The map layer is chosen by the settled place's id, through the fragment's
                    // plan manager.
                    context.planManager.layerHelper.showLayerOnMap(currentPlace.id);
                    break;
            }
        }
    }
}
