package sg.cylera.sdkosp;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each data-binding layout of the SDK to its binding class, as the data-binding compiler
 * would: a layout's root view carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /** Makes the binding of one layout for its root view. */
  private interface Factory {
    ViewDataBinding create(DataBindingComponent component, View view);
  }

  private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();

  private static final SparseArray<Factory> FACTORIES = new SparseArray<>();

  private static final Map<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

  private static void add(int layoutId, String name, Factory factory) {
    LAYOUT_NAMES.put(layoutId, name);
    FACTORIES.put(layoutId, factory);
    TAG_TO_LAYOUT.put("layout/" + name + "_0", layoutId);
  }

  static {
    add(R.layout.activity_arannotation, "activity_arannotation", sg.cylera.sdkosp.databinding.ActivityArannotationBindingImpl::new);
    add(R.layout.activity_claim_voucher_alert, "activity_claim_voucher_alert", sg.cylera.sdkosp.databinding.ActivityClaimVoucherAlertBindingImpl::new);
    add(R.layout.activity_cylera_add_to_plan, "activity_cylera_add_to_plan", sg.cylera.sdkosp.databinding.ActivityCyleraAddToPlanBindingImpl::new);
    add(R.layout.activity_cylera_create_plan, "activity_cylera_create_plan", sg.cylera.sdkosp.databinding.ActivityCyleraCreatePlanBindingImpl::new);
    add(R.layout.activity_cylera_sdkcreate_day_plan, "activity_cylera_sdkcreate_day_plan", sg.cylera.sdkosp.databinding.ActivityCyleraSdkcreateDayPlanBindingImpl::new);
    add(R.layout.activity_cylera_sdkcreate_plan_list, "activity_cylera_sdkcreate_plan_list", sg.cylera.sdkosp.databinding.ActivityCyleraSdkcreatePlanListBindingImpl::new);
    add(R.layout.activity_cylera_sdkfilter, "activity_cylera_sdkfilter", sg.cylera.sdkosp.databinding.ActivityCyleraSdkfilterBindingImpl::new);
    add(R.layout.activity_cylera_sdkmap, "activity_cylera_sdkmap", sg.cylera.sdkosp.databinding.ActivityCyleraSdkmapBindingImpl::new);
    add(R.layout.activity_cylera_sdknavigation, "activity_cylera_sdknavigation", sg.cylera.sdkosp.databinding.ActivityCyleraSdknavigationBindingImpl::new);
    add(R.layout.activity_cylera_sdknavigation_detail, "activity_cylera_sdknavigation_detail", sg.cylera.sdkosp.databinding.ActivityCyleraSdknavigationDetailBindingImpl::new);
    add(R.layout.activity_cylera_sdknew_itinerary, "activity_cylera_sdknew_itinerary", sg.cylera.sdkosp.databinding.ActivityCyleraSdknewItineraryBindingImpl::new);
    add(R.layout.activity_cylera_sdkplan_map, "activity_cylera_sdkplan_map", sg.cylera.sdkosp.databinding.ActivityCyleraSdkplanMapBindingImpl::new);
    add(R.layout.activity_cylera_sdkroute_map, "activity_cylera_sdkroute_map", sg.cylera.sdkosp.databinding.ActivityCyleraSdkrouteMapBindingImpl::new);
    add(R.layout.activity_cylera_sdksearch, "activity_cylera_sdksearch", sg.cylera.sdkosp.databinding.ActivityCyleraSdksearchBindingImpl::new);
    add(R.layout.activity_cylera_sdkview_plan_list2, "activity_cylera_sdkview_plan_list2", sg.cylera.sdkosp.databinding.ActivityCyleraSdkviewPlanList2BindingImpl::new);
    add(R.layout.activity_cylera_today_plan, "activity_cylera_today_plan", sg.cylera.sdkosp.databinding.ActivityCyleraTodayPlanBindingImpl::new);
    add(R.layout.activity_real_time_queue, "activity_real_time_queue", sg.cylera.sdkosp.databinding.ActivityRealTimeQueueBindingImpl::new);
    add(R.layout.activity_user_voucher, "activity_user_voucher", sg.cylera.sdkosp.databinding.ActivityUserVoucherBindingImpl::new);
    add(R.layout.activity_voucher_detail, "activity_voucher_detail", sg.cylera.sdkosp.databinding.ActivityVoucherDetailBindingImpl::new);
    add(R.layout.activity_voucher_redemption_pax, "activity_voucher_redemption_pax", sg.cylera.sdkosp.databinding.ActivityVoucherRedemptionPaxBindingImpl::new);
    add(R.layout.activity_voucher_suggestion, "activity_voucher_suggestion", sg.cylera.sdkosp.databinding.ActivityVoucherSuggestionBindingImpl::new);
    add(R.layout.card_place_info_layout, "card_place_info_layout", sg.cylera.sdkosp.databinding.CardPlaceInfoLayoutBindingImpl::new);
    add(R.layout.cylera_cardview_todayplan_layout, "cylera_cardview_todayplan_layout", sg.cylera.sdkosp.databinding.CyleraCardviewTodayplanLayoutBindingImpl::new);
    add(R.layout.cylera_create_add_plan_success_layout, "cylera_create_add_plan_success_layout", sg.cylera.sdkosp.databinding.CyleraCreateAddPlanSuccessLayoutBindingImpl::new);
    add(R.layout.cylera_edit_viewplan_list_layout, "cylera_edit_viewplan_list_layout", sg.cylera.sdkosp.databinding.CyleraEditViewplanListLayoutBindingImpl::new);
    add(R.layout.cylera_error_common_page, "cylera_error_common_page", sg.cylera.sdkosp.databinding.CyleraErrorCommonPageBindingImpl::new);
    add(R.layout.cylera_error_page_layout_error_view, "cylera_error_page_layout_error_view", sg.cylera.sdkosp.databinding.CyleraErrorPageLayoutErrorViewBindingImpl::new);
    add(R.layout.cylera_fragment_allplan_layout, "cylera_fragment_allplan_layout", sg.cylera.sdkosp.databinding.CyleraFragmentAllplanLayoutBindingImpl::new);
    add(R.layout.cylera_fragment_map, "cylera_fragment_map", sg.cylera.sdkosp.databinding.CyleraFragmentMapBindingImpl::new);
    add(R.layout.cylera_fragment_voucher_list_layout, "cylera_fragment_voucher_list_layout", sg.cylera.sdkosp.databinding.CyleraFragmentVoucherListLayoutBindingImpl::new);
    add(R.layout.cylera_layout_all_plan, "cylera_layout_all_plan", sg.cylera.sdkosp.databinding.CyleraLayoutAllPlanBindingImpl::new);
    add(R.layout.cylera_layout_back, "cylera_layout_back", sg.cylera.sdkosp.databinding.CyleraLayoutBackBindingImpl::new);
    add(R.layout.cylera_long_press_layout, "cylera_long_press_layout", sg.cylera.sdkosp.databinding.CyleraLongPressLayoutBindingImpl::new);
    add(R.layout.cylera_map_trip_infowindow, "cylera_map_trip_infowindow", sg.cylera.sdkosp.databinding.CyleraMapTripInfowindowBindingImpl::new);
    add(R.layout.cylera_map_trip_infowindow2, "cylera_map_trip_infowindow2", sg.cylera.sdkosp.databinding.CyleraMapTripInfowindow2BindingImpl::new);
    add(R.layout.cylera_mark_info_window_layout, "cylera_mark_info_window_layout", sg.cylera.sdkosp.databinding.CyleraMarkInfoWindowLayoutBindingImpl::new);
    add(R.layout.cylera_plan_action_item, "cylera_plan_action_item", sg.cylera.sdkosp.databinding.CyleraPlanActionItemBindingImpl::new);
    add(R.layout.cylera_plan_bottom_layout, "cylera_plan_bottom_layout", sg.cylera.sdkosp.databinding.CyleraPlanBottomLayoutBindingImpl::new);
    add(R.layout.cylera_plan_map_header_layout, "cylera_plan_map_header_layout", sg.cylera.sdkosp.databinding.CyleraPlanMapHeaderLayoutBindingImpl::new);
    add(R.layout.cylera_plan_place_horizontal_item, "cylera_plan_place_horizontal_item", sg.cylera.sdkosp.databinding.CyleraPlanPlaceHorizontalItemBindingImpl::new);
    add(R.layout.cylera_progress_bar_layout, "cylera_progress_bar_layout", sg.cylera.sdkosp.databinding.CyleraProgressBarLayoutBindingImpl::new);
    add(R.layout.cylera_recyclerview_day_plan, "cylera_recyclerview_day_plan", sg.cylera.sdkosp.databinding.CyleraRecyclerviewDayPlanBindingImpl::new);
    add(R.layout.cylera_recyclerview_filter_item, "cylera_recyclerview_filter_item", sg.cylera.sdkosp.databinding.CyleraRecyclerviewFilterItemBindingImpl::new);
    add(R.layout.cylera_recyclerview_plan_dialog_img_layout, "cylera_recyclerview_plan_dialog_img_layout", sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanDialogImgLayoutBindingImpl::new);
    add(R.layout.cylera_recyclerview_plan_dialog_layout, "cylera_recyclerview_plan_dialog_layout", sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanDialogLayoutBindingImpl::new);
    add(R.layout.cylera_recyclerview_plan_img_layout, "cylera_recyclerview_plan_img_layout", sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanImgLayoutBindingImpl::new);
    add(R.layout.cylera_recyclerview_plan_layout, "cylera_recyclerview_plan_layout", sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanLayoutBindingImpl::new);
    add(R.layout.cylera_recyclerview_plan_list_layout, "cylera_recyclerview_plan_list_layout", sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanListLayoutBindingImpl::new);
    add(R.layout.cylera_recyclerview_route_transport_item, "cylera_recyclerview_route_transport_item", sg.cylera.sdkosp.databinding.CyleraRecyclerviewRouteTransportItemBindingImpl::new);
    add(R.layout.cylera_route_detail_layout, "cylera_route_detail_layout", sg.cylera.sdkosp.databinding.CyleraRouteDetailLayoutBindingImpl::new);
    add(R.layout.cylera_suggestion_layout, "cylera_suggestion_layout", sg.cylera.sdkosp.databinding.CyleraSuggestionLayoutBindingImpl::new);
    add(R.layout.cylera_suggestion_place_item, "cylera_suggestion_place_item", sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBindingImpl::new);
    add(R.layout.fragment_create_plan_list, "fragment_create_plan_list", sg.cylera.sdkosp.databinding.FragmentCreatePlanListBindingImpl::new);
    add(R.layout.fragment_cylera_route_layout, "fragment_cylera_route_layout", sg.cylera.sdkosp.databinding.FragmentCyleraRouteLayoutBindingImpl::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Factory factory = FACTORIES.get(layoutId);
    if (factory == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    String name = LAYOUT_NAMES.get(layoutId);
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    return factory.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : TAG_TO_LAYOUT.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case BR._all:
        return "_all";
      case BR.clickListener:
        return "clickListener";
      case BR.listener:
        return "listener";
      default:
        return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<>();
  }
}
