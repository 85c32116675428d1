/*
 * Shows one user's travel plans in a swipe-to-refresh list, filtered by the "type" argument into
 * plans from today on (0) or past plans (1). At start it shows cached plans at once and asks the
 * server again, or, when the cache is empty, loads through the parent CyleraAllPlanFragment's
 * showErrorPage gate. Server results come back as CommonEvent objects in onFragmentReceiveEvent,
 * which caches them and refilters them through switchType. Each filter pass then redraws the
 * voucher and create-plan buttons and requests tickets, which GET_TICKET attaches to matching
 * rows. The grab button starts a location request whose callbacks store the fix and hand it to the
 * SDK's grab listener.
 */
package sg.cylera.sdkosp.ui.fragment.plan;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allenliu.library2.BaseProgressBar;
import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraFragmentAllplanLayoutBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.CyleraLocationFailListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraLocation;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetUserVoucherResp;
import sg.cylera.sdkosp.sdk.ui.CyleraAllPlanFragment;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.activity.UserVoucherActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraViewPlanAdapter;
import sg.cylera.sdkosp.ui.fragment.CyleraSDKBaseFragment;
import sg.cylera.sdkosp.ui.helper.plan.CyleraPlanActionPopHelper;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

/**
 * Registers itself as the swipe listener and as both location callbacks, so refresh gestures and
 * location outcomes all arrive in this class.
 */
public class CyleraPlanFragment extends CyleraSDKBaseFragment implements SwipeRefreshLayout.OnRefreshListener, LocationCompleteListener, CyleraLocationFailListener {

    CyleraFragmentAllplanLayoutBinding binding;
    /**
     * Read from the arguments in init; 1 hides every create-plan entry point and selects past
     * plans in switchType.
     */
    private int type;
    /**
     * The same instance is handed to the adapter, so it is only cleared and refilled in place;
     * replacing it would leave the adapter showing a stale list.
     */
    private List<CyleraPlanResult> list;
    private CyleraViewPlanAdapter adapter;
    private BaseProgressBar baseProgressBar;
    private String userId;
    private CyleraPlanActionPopHelper actionPopHelper;
    /**
     * Set by removePlan and read when the CYLERA_DELTE_PLAN event arrives, linking a confirmed
     * delete to its row.
     */
    private CyleraPlanResult deletePlanResult;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.cylera_fragment_allplan_layout, container, false);
        // init needs binding, so it must run after the inflate.
        init();
        return binding.getRoot();
    }

    @Override
    public void showLocation() {
        // The progress bar stays up until onLocationComplete or onLocationFail dismisses it.
        showLoadingProgressBar();
        // Both listeners are registered before requestLocation, so the outcome reaches
        // onLocationComplete or onLocationFail.
        setLocationCompleteListener(this);
        setLocationFailListener(this);
        //start request location
        requestLocation();
    }

    private void init() {
        actionPopHelper = new CyleraPlanActionPopHelper(this);
        baseProgressBar = new BaseProgressBar(mContext);
        // getArguments() must be non-null here; a missing "type" key yields 0, the upcoming-plans
        // mode.
        type= getArguments().getInt("type");
        list=new ArrayList<>();
        userId = getArguments().getString("userId");
        adapter=new CyleraViewPlanAdapter(list);
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.cylera_black));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a 1dp divider between rows, converted to pixels for the screen density.
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(SizeUtils.dp2px(1), Color.parseColor("#7fbfcfd5")));
        binding.recyclerview.setAdapter(adapter);
        // Runs after the adapter is attached, because the filter pass it may start calls
        // notifyDataSetChanged.
        loadData();

        // A row tap opens the map screen with plan_mode 1 and passes the plan as a Parcelable,
        // after stamping user_id onto the list's own object.
        adapter.setOnItemClickListener((adapter, view, position)-> {
            Intent intent =new Intent(mContext, CyleraSDKPlanMapActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("plan_mode",1);
            CyleraPlanResult planResult=list.get(position);
            planResult.user_id = userId;
            bundle.putParcelable("plan_data",planResult);
            bundle.putString("userId", getArguments().getString("userId"));
            intent.putExtra("data",bundle);
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((adapter, view, position)-> {
            int id= view.getId();
            // The action icon opens the popup for this position; its delete path ends in
            // removePlan.
            if (id == R.id.iv_Action){
                actionPopHelper.showPop(position);
            }else if (id == R.id.linear_grab){

                // The grab flow starts only when a grab listener is registered; invokeGrabClick
                // later calls that listener without checking it.
                if (CyleraSDKUtil.getSDKFunction().getGrabClickListener()!=null)  {
                    requestLocationPermisson();
                }
            }
        });

        // In past mode both create-plan entry points start hidden, and renderVoucherButton keeps
        // them hidden.
        if (type==1){
            binding.cardCreatePlan.setVisibility(View.GONE);
            binding.createPlanButton.setVisibility(View.GONE);
        }
        // The card and the createPlanButton below both start plan creation for the same user id.
        binding.cardCreatePlan.setOnClickListener(view -> CyleraSDK.getSDKManager().startCyleraCreatePlan(mContext,getArguments().getString("userId")));

        binding.vouchersButton.setOnClickListener(view -> CyleraPlanFragment.this.startActivity(new Intent(getContext(), UserVoucherActivity.class)));

        binding.createPlanButton.setOnClickListener(view -> CyleraSDK.getSDKManager().startCyleraCreatePlan(mContext,getArguments().getString("userId")));
    }

    /**
     * true passes the coordinates from CyleraLocationService.currentLocation, which must already be
     * set. false reports the grab click with no location.
     */
    private void invokeGrabClick(boolean f){
        if (f){
            // A new location object is built from the stored fix, with no place name.
            CyleraLocation cyleraLocation = new CyleraLocation();
            cyleraLocation.latitude = CyleraLocationService.currentLocation.getLatitude();
            cyleraLocation.longitude = CyleraLocationService.currentLocation.getLongitude();
            cyleraLocation.name = null;
            LogUtils.e(cyleraLocation.toString());
            CyleraSDKUtil.getSDKFunction().getGrabClickListener().onGrabClick(cyleraLocation, null);
        }else{
            CyleraSDKUtil.getSDKFunction().getGrabClickListener().onGrabClick(null, null);
        }
    }

    /**
     * An empty or null list shows the no-plan error page; otherwise the error layout is hidden.
     */
    private void showOrHideEmptyPage() {
        if (list == null || list.size() == 0)  {
            binding.errorLayout.setErrorIcon(R.drawable.cylera_happy).showErrorPage(getString(R.string.cylera_noplan));
        } else {
            binding.errorLayout.hideError();
        }
    }

    private void loadData() {
        // Cache first: any cached plans are shown at once, and a server request is still sent.
        List<CyleraPlanResult> arr = CyleraUserUtil.getUserPlans(userId);
        if (arr != null && arr.size() > 0)  {
            try {
                CyleraPlanFragment.this.switchType(arr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This request goes out without the progress bar and without the parent's
            // showErrorPage gate.
            HttpHelper.getAllUserPlans(userId);
            LogUtils.e("load cache data");
        }  else  {
            // With no cached plans, loading goes through the gated path with a progress bar.
            refreshWithProgressBar();
        }
    }

    public void refreshWithProgressBar() {
        // The requests are nested in two showErrorPage wrappers: this listener shows progress and
        // calls refresh, which wraps again. They are sent only if the parent invokes both
        // listeners.
        showErrorPage(view -> {
            showLoadingProgressBar();
            refresh();
        });
    }

    public void refresh() {
        showErrorPage(view -> {
            String userId= getArguments().getString("userId");
            // Plans and vouchers are requested together, so both sets of buttons can be rebuilt
            // from fresh data.
            HttpHelper.getAllPlans(userId);
            HttpHelper.getAllUserVouchers(userId);
        });
    }

    /**
     * The visible result depends only on whether cached vouchers exist and on type. With vouchers,
     * the action buttons and voucher button show, the card hides, and createPlanButton shows
     * unless type is 1. Without vouchers, all three buttons hide and the card shows unless type is
     * 1.
     */
    private void renderVoucherButton(boolean isEmpty) {
        // Reads the cached vouchers that saveUserVouchers wrote; null counts as no vouchers.
        List userVouchers = CyleraUserUtil.getUserVouchers(userId);

        if(isEmpty) {
            if(userVouchers != null && userVouchers.size() > 0)  {
                binding.actionButtons.setVisibility(View.VISIBLE);
                binding.vouchersButton.setVisibility(View.VISIBLE);
                binding.cardCreatePlan.setVisibility(View.GONE);
                if(type != 1) {
                    binding.createPlanButton.setVisibility(View.VISIBLE);
                } else {
                    binding.createPlanButton.setVisibility(View.GONE);
                }
            } else {
                if(type != 1) {
                    binding.cardCreatePlan.setVisibility(View.VISIBLE);
                } else {
                    binding.cardCreatePlan.setVisibility(View.GONE);
                }
                binding.actionButtons.setVisibility(View.GONE);
                binding.vouchersButton.setVisibility(View.GONE);
                binding.createPlanButton.setVisibility(View.GONE);
            }
        } else {
            if(userVouchers != null && userVouchers.size() > 0)  {
                binding.actionButtons.setVisibility(View.VISIBLE);
                binding.vouchersButton.setVisibility(View.VISIBLE);
                if(type != 1) {
                    binding.createPlanButton.setVisibility(View.VISIBLE);
                } else {
                    binding.createPlanButton.setVisibility(View.GONE);
                }
                binding.cardCreatePlan.setVisibility(View.GONE);
            } else {
                if(type != 1) {
                    binding.cardCreatePlan.setVisibility(View.VISIBLE);
                } else {
                    binding.cardCreatePlan.setVisibility(View.GONE);
                }
                binding.actionButtons.setVisibility(View.GONE);
                binding.vouchersButton.setVisibility(View.GONE);
                binding.createPlanButton.setVisibility(View.GONE);
            }
        }

        // This last block sets the same state again after either branch, so it decides the final
        // visibility.
        if(userVouchers != null && userVouchers.size() > 0)  {
            binding.actionButtons.setVisibility(View.VISIBLE);
            binding.cardCreatePlan.setVisibility(View.GONE);
            if(type != 1) {
                binding.createPlanButton.setVisibility(View.VISIBLE);
            }
            binding.vouchersButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButtons.setVisibility(View.GONE);
            binding.vouchersButton.setVisibility(View.GONE);
            if(type != 1) {
                binding.cardCreatePlan.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoadingProgressBar() {
        // Not showing it twice prevents stacked dialogs when several loads overlap.
        if (baseProgressBar != null && !baseProgressBar.isShowing()) {
            baseProgressBar.show();
        }
    }

    @Override
    public void dimissProgressBar() {
        // Assumes init has already created the bar; events only arrive once the fragment is set
        // up.
        if (baseProgressBar.isShowing()) {
            baseProgressBar.dismiss();
        }
    }

    @Override
    public void onFragmentReceiveEvent(CommonEvent commonEvent) {
        // Every event, including unrelated ones, hides the progress bar and stops the swipe
        // spinner.
        dimissProgressBar();
        binding.refreshLayout.setRefreshing(false);
        switch (commonEvent.getEventType()) {
            // Event GET_ALL_PLANS carries the full plan list. It is cached per user before being
            // filtered, so loadData can show it next time without a request.
            case CyleraEventType.GET_ALL_PLANS: {
                if (commonEvent.isSuccessful())  {
                    CyleraAllPlansResp cyleraAllPlansResp= (CyleraAllPlansResp) commonEvent.getData();
                    if(cyleraAllPlansResp != null) {
                        List<CyleraPlanResult> arr = cyleraAllPlansResp.itineraries;
                        if (arr != null) {
                            CyleraUserUtil.saveUserPlans(userId, arr);
                            try {
                                switchType(arr);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A failure shows the server message, parsed by the SDK, and leaves the
                    // current list unchanged.
                    toast(CyleraSDKUtil.parseMsg(commonEvent.getMessage()));
                }
            }
            break;
            case CyleraEventType.CYLERA_DELTE_PLAN: {
                if (commonEvent.isSuccessful()) {
                    // Acts only if removePlan recorded a row; a delete event with nothing recorded
                    // changes nothing.
                    if (deletePlanResult!=null)  {
                        CyleraPlanUtil.deletePlanFromLocalData(deletePlanResult.id);
                        // The plan is removed from both local storage and the in-memory list, so a
                        // later setDataUseLocal reload (event UPDATE_PLAN_LIST_USE_LCOAL_DATA) does
                        // not bring it back.
                        list.remove(deletePlanResult);
                        // Deleting the last row switches to the empty page.
                        showOrHideEmptyPage();
                        adapter.notifyDataSetChanged();
                    }
                } else
                    toast(CyleraSDKUtil.parseMsg(commonEvent.getMessage()));
            }
            break;
            // Event GET_ALL_USER_VOUCHERS carries the voucher list. The buttons are redrawn using
            // the plan list already on screen to decide whether it is empty.
            case CyleraEventType.GET_ALL_USER_VOUCHERS: {
                if (commonEvent.isSuccessful()) {
                    GetUserVoucherResp userVoucherResp = (GetUserVoucherResp) commonEvent.getData();
                    if(userVoucherResp != null) {
                        List arr = userVoucherResp.user_vouchers;
                        if (arr != null) {
                            CyleraUserUtil.saveUserVouchers(userId, arr);
                            // Emptiness is judged from the list already filtered on screen, not
                            // from the fresh vouchers.
                            renderVoucherButton((list == null || list.size() == 0 ));
                        }
                    }
                } else {
                    toast(CyleraSDKUtil.parseMsg(commonEvent.getMessage()));
                }
            }
            break;
            case CyleraEventType.UPDATE_PLAN_LIST_USE_LCOAL_DATA: {
                // reload the plans from local storage
                setDataUseLocal();
            }
            break;
            case CyleraEventType.GET_TICKET: {
                if (commonEvent.isSuccessful()) {
                    CyleraTicketResp.DataBean dataBean = (CyleraTicketResp.DataBean) commonEvent.getData();
                    // A successful GET_TICKET event is expected to carry a non-null DataBean.
                    String itenery_id = dataBean.getItinerary_id();
                    // A throwaway CyleraPlanResult built from the itinerary id is used for the
                    // lookup. It only finds the matching plan if equality on CyleraPlanResult
                    // compares ids.
                    if (list.contains(new CyleraPlanResult(itenery_id))) {
                        // The same equality search is repeated to find the index, so only that row
                        // is redrawn.
                        int tmp = list.indexOf(new CyleraPlanResult(itenery_id));
                        CyleraPlanResult planResult = list.get(tmp);
                        planResult.ticketData = dataBean;
                        // notifyItemChanged redraws just the updated row instead of the whole
                        // list.
                        adapter.notifyItemChanged(tmp);
                    }
                }
            }
            break;
            case CyleraEventType.REFRESH_PLAN: {
                // REFRESH_PLAN goes through refresh, so it too needs the parent's showErrorPage to
                // fire.
                refresh();
            }
            break;
        }
    }

    private void setDataUseLocal() {
        // Reads plans through CyleraPlanUtil.getPlans rather than the per-user cache; a null
        // result leaves the screen as it is.
        List<CyleraPlanResult> arr2 = null;
        try {
            arr2 = CyleraPlanUtil.getPlans();
            if (arr2 != null) {
                switchType(arr2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The throws clause covers callers, but every parse in the pass is caught inside the runnable.
     * Example: a plan starting today is after yesterday, so type 0 keeps it, and not before today,
     * so type 1 drops it. A plan starting yesterday equals yesterday, so type 0 drops it, and is
     * before today, so type 1 keeps it.
     */
    public void switchType(List<CyleraPlanResult> plans) throws ParseException {
        // Written only on the pool thread and read only after it finishes, in
        // afterExecuteOnUIThread.
        List<CyleraPlanResult> found = new ArrayList<>();
        CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
            @Override
            public void run() {
                // The run method fills a list of its own on a pool thread. The shared list the
                // adapter holds is refilled from it on the UI thread, in afterExecuteOnUIThread.
                for (CyleraPlanResult planResult:plans) {
                    try {
                        String date= planResult.trip_start_time;
                        Calendar c = Calendar.getInstance();
                        Date alarmTime = CyleraSDKUtil.getTimeDate(date);
                        SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd");
                        // Formatting and reparsing with a date-only pattern cuts the time to
                        // midnight in the default time zone, so the comparisons work on calendar
                        // days.
                        Date alarmTimeDate = sdt.parse(sdt.format(alarmTime));
                        Date today = sdt.parse(sdt.format(c.getTime()));
                        // Shifting c back a day must follow the today computation, since both read
                        // from the same Calendar.
                        c.add(Calendar.DATE, -1);
                        Date yesterday = sdt.parse(sdt.format(c.getTime()));

                        // type 0 keeps plans from today on, type 1 keeps past plans
                        switch (type)  {
                            // Any type other than 0 or 1 keeps no plans.
                            case 0:
                                if (alarmTimeDate.after(yesterday))
                                    found.add(planResult);
                                break;
                            case 1:
                                if (alarmTimeDate.before(today))
                                    found.add(planResult);
                                break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterExecuteOnUIThread() {
                super.afterExecuteOnUIThread();
                // The list is created in init, so this check only matters if the pass finishes
                // before init has run.
                if (list!=null) {
                    list.clear();
                    list.addAll(found);
                }
                showOrHideEmptyPage();
                // The voucher buttons are redrawn after every filter pass, using the new
                // emptiness.
                renderVoucherButton((list == null || list.size() == 0 ));
                adapter.notifyDataSetChanged();
                // Tickets are requested after each pass so GET_TICKET can attach them to the rows
                // now shown.
                loadTicket();
            }
        });

    }

    public void loadTicket() {
        // The request carries no user id; matching to rows happens by itinerary id when the event
        // arrives.
        HttpHelper.getTickets();
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner stops at once. The gated request below can still turn it back
        // on if the parent invokes the listener.
        if (!NetworkUtils.isConnected())
            binding.refreshLayout.setRefreshing(false);

        showErrorPage(view -> {
            binding.refreshLayout.setRefreshing(true);
            String userId= getArguments().getString("userId");
            HttpHelper.getAllPlans(userId);
            HttpHelper.getAllUserVouchers(userId);
        });
    }

    /**
     * The action runs only when the parent's showErrorPage invokes the wrapped listener. If no
     * CyleraAllPlanFragment is found in the fragment manager, the action never runs. That means
     * refresh and refreshWithProgressBar do nothing outside that parent.
     */
    public void showErrorPage(View.OnClickListener onClickListener) {
        // Searches the sibling fragments in this manager and delegates to the first
        // CyleraAllPlanFragment found.
        if (getFragmentManager() != null && getFragmentManager().getFragments() != null) {
            for (Fragment fragment:getFragmentManager().getFragments()) {
                if (fragment instanceof CyleraAllPlanFragment) {
                    ((CyleraAllPlanFragment)fragment).showErrorPage(view -> {
                        if (onClickListener!=null) {
                            onClickListener.onClick(view);
                        }
                    });
                    break;
                }
            }
        }
    }

    public void removePlan(int position) {

        // The row is captured before the dialog, so the delete result in event CYLERA_DELTE_PLAN
        // can remove this exact object even if the list is refilled in the meantime.
        deletePlanResult= list.get(position);

        // The delete request is sent only after the user confirms. Its id is sent as a string, and
        // the outcome arrives as event CYLERA_DELTE_PLAN.
        CyleraPlanUtil.deleteConfirmDialog(mContext, deletePlanResult.name, (dialog, which) -> {
            showLoadingProgressBar();
            HttpHelper.deletePlan(deletePlanResult.id + "", userId);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup helper holds this fragment, so the reference is dropped when the fragment is
        // destroyed.
        actionPopHelper = null;
    }

    @Override
    public void onLocationComplete(Location location) {
        Log.e("onLocationComplete","Latitude:"+location.getLatitude()+"----Longitude:"+location.getLongitude());
        dimissProgressBar();
        // The fix is stored in the shared static field before invokeGrabClick, which reads it from
        // there.
        CyleraLocationService.currentLocation = location;
        invokeGrabClick(true);
    }

    @Override
    public void onLocationFail() {
        // The bar is dismissed both on the calling thread and again on the main thread. The dialog
        // must be built on the main thread.
        dimissProgressBar();
        CyleraMainHandler.doOnMainThread(() -> {
            dimissProgressBar();
            // A non-cancelable notice tells the user the location is unavailable; no grab click is
            // reported on failure.
            new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.reminder))
                    .setCancelable(false)
                    .setMessage(getString(R.string.cylera__location_unavailable))
                    .setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                    .show();
        });

    }

}
