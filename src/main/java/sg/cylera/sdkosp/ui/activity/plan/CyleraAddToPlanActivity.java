/*
 * Shows a dialog-like screen that adds the places referenced by a CyleraIndex to one of the user's
 * existing plans, or hands those places on to create a new plan. init reads the index and user id
 * from the intent. loadData then fills the plan list from the per-user cache, or requests it from
 * the server, whose reply arrives as event GET_ALL_PLAN_DIALOG in onActivityReceiveEvent.
 * setPlanData and switchType keep only plans that start today or later. Tapping a row runs
 * updatePlan, which sends the places not yet in that plan to the server, stores the returned
 * itinerary locally off the UI thread and closes after a confirmation alert.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.viewanimator.ViewAnimator;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraAddToPlanBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKBaseActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraPlanDialogListAdapter;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

public class CyleraAddToPlanActivity extends CyleraSDKBaseActivity implements View.OnClickListener {

    ActivityCyleraAddToPlanBinding binding;
    private CyleraIndex cyleraIndex;

    /**
     * Plans shown by the adapter; switchType clears and refills this same instance, so the adapter
     * created in init keeps seeing it.
     */
    private List<CyleraPlanResult> list;
    private CyleraPlanDialogListAdapter adapter;
    /**
     * Required: init closes the screen at once when the intent carries no userId.
     */
    private String userId;


    /**
     * 指定的一天更新添加
     */
    private void updatePlan(int position) {
        // Builds the update from the tapped row. If the index resolves to no places, a toast
        // reports a wrong index. If removeSameList against that plan's places leaves nothing, a
        // toast names the index's category. In both cases no request is sent.
        ArrayList<CyleraPlace> tempSelectPlaceList = (ArrayList<CyleraPlace>) CyleraPlaceUtil.getPlacesByIndex(cyleraIndex);
        List<CyleraPlace> tempPlanList = list.get(position).places;
        if (tempSelectPlaceList != null && tempSelectPlaceList.size() > 0) {
            ArrayList<CyleraPlace> newAddPlaceList = (ArrayList<CyleraPlace>) CyleraPlaceUtil.removeSameList(tempSelectPlaceList, tempPlanList);
            if (newAddPlaceList != null && newAddPlaceList.size() > 0) {
                tempSelectPlaceList.addAll(tempPlanList);

                // The list card is hidden while the request runs; both error paths show it again
                // when their alert is dismissed, so another plan can be picked.
                binding.container.setVisibility(View.GONE);
                showLoadingProgressBar();

                CyleraPlanResult cyleraPlanResult = list.get(position);
                // Only newAddPlaceList goes into the request, with false passed as
                // assemblePlanParam's second argument.
                CyleraPlan cyleraPlan = CyleraPlanUtil.assemblePlanParam(cyleraPlanResult.getPlan(), false, newAddPlaceList);
                // Shared by the success alert, so dismissing it closes the screen.
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                    finish();
                };

                // The plan id is converted to a string for the update call.
                HttpHelper.planUpdate(cyleraPlanResult.id + "", cyleraPlan, new Callback<CyleraPlanBuildResp>() {
                    @Override
                    public void onResponse(Call<CyleraPlanBuildResp> call, Response<CyleraPlanBuildResp> response) {
                        dimissProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                CyleraPlanResult itinerary = response.body().itinerary;
                                if (itinerary != null) {
                                    // updateLocalPlanData runs on the pool thread; the alert waits
                                    // for afterExecuteOnUIThread, so it appears only after the
                                    // local data has been written.
                                    CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
                                        @Override
                                        public void run() {
                                            CyleraPlanUtil.updateLocalPlanData(itinerary);
                                        }

                                        @Override
                                        public void afterExecuteOnUIThread() {
                                            super.afterExecuteOnUIThread();
                                            // Guarded by isAlive because the screen may have
                                            // closed while the request and the local write were in
                                            // flight; the message names only the first newly added
                                            // place.
                                            if (isAlive)
                                                showAlert(getString(R.string.cylera_congratulations), getString(R.string.cylera_add_to_plan_success, newAddPlaceList.get(0).name), onClickListener);
                                        }
                                    });
                                }
                            }

                        } else {
                            try {
                                if (isAlive) {
                                    // The server error body is reduced by parseMsg; a message
                                    // containing the no-internet text is swapped for the
                                    // not-connected string.
                                    String s = CyleraSDKUtil.parseMsg(response.errorBody().string());
                                    if (s.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
                                        s = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
                                    }
                                    showAlert(getString(R.string.cylera_error), s, (dialog, which) -> {
                                        binding.container.setVisibility(View.VISIBLE);
                                    });

                                }

                            } catch (IOException e) {
                                // An unreadable error body is only logged; no alert is shown, and
                                // the progress bar is already gone.
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<CyleraPlanBuildResp> call, Throwable t) {
                        // Network-level failures get the same message mapping as HTTP errors; any
                        // exception here is caught and logged.
                        try {
                            if (isAlive) {
                                dimissProgressBar();
                                String s = CyleraSDKUtil.parseMsg(t.getMessage());

                                if (s.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
                                    s = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
                                }

                                showAlert(getString(R.string.cylera_error), s, (dialog, which) -> {
                                    binding.container.setVisibility(View.VISIBLE);
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                if (isAlive)
                    toast(getString(R.string.cylera_category_in_plan, cyleraIndex.getCategory()));
            }
        } else {
            if (isAlive)
                toast(getString(R.string.cylera_index_wrong));
        }

    }


    /**
     * Uses the cached plans unless isUserTodayDataEmpty reports nothing for this user. The cached
     * path dims the backdrop, shows the card and shakes it, just as the network path does for
     * event GET_ALL_PLAN_DIALOG.
     */
    private void loadData() {
        if (!CyleraUserUtil.isUserTodayDataEmpty(userId)) {
            LogUtils.e("load cache data");
            binding.linearOutside.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.cylera_black_50));
            binding.container.setVisibility(View.VISIBLE);
            setPlanData(CyleraUserUtil.getUserPlans(userId));
            ViewAnimator.animate(binding.container).shake().interpolator(new LinearInterpolator()).duration(500).start();
            dimissProgressBar();
        } else {
            // GET_ALL_PLAN_DIALOG is the event type the reply is posted with, matched in
            // onActivityReceiveEvent.
            HttpHelper.getAllPlans(userId, CyleraEventType.GET_ALL_PLAN_DIALOG);
        }


    }

    /**
     * A null or empty list shows the empty-plan card; a date parse failure in switchType is only
     * logged.
     */
    private void setPlanData(List<CyleraPlanResult> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            try {
                switchType(arrayList);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            showEmptyUI();
        }
    }

    private void showEmptyUI() {
        binding.cardviewEmptyPlan.setVisibility(View.VISIBLE);
        binding.cardviewExistPlan.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        // The backdrop starts transparent and is dimmed to 50% black only once plans are shown, so
        // nothing darkens the screen while loading.
        BarUtils.transparentStatusBar(this);
        binding.linearOutside.setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
        binding.linearOutside.setOnClickListener(this);
        binding.cardClose.setOnClickListener(this);
        binding.cardClose1.setOnClickListener(this);
        binding.cardCreatePlan.setOnClickListener(this);
        binding.cardCreatePlan1.setOnClickListener(this);


        cyleraIndex = getIntent().getParcelableExtra("cyleraIndex");
        userId = getIntent().getStringExtra("userId");


        list = new ArrayList<>();
        adapter = new CyleraPlanDialogListAdapter(list, ContextCompat.getColor(mActivity, R.color.cylera_pale_grey));

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(SizeUtils.dp2px(4), ContextCompat.getColor(mActivity, R.color.white)));
        binding.recyclerview.setAdapter(adapter);
        // Rows slide in from the right only the first time they appear.
        adapter.isFirstOnly(true);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            updatePlan(position);
        });

        // Without a user id there is nothing to load, so the screen closes right after the toast.
        if (userId != null) {
            showLoadingProgressBar();
            loadData();
        } else {
            toast("user id cant be empty");
            finish();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before init, since init wires every view through it.
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_cylera_add_to_plan);
        init();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping the dimmed backdrop or either close card dismisses the screen.
        if (i == R.id.linear_outside || i == R.id.card_close || i == R.id.card_close1) {
            finish();
        } else if (i == R.id.card_create_plan || i == R.id.card_create_plan1) {
            // Creating a new plan needs the index to resolve to at least one place; those places
            // go to CyleraSDKNewItineraryActivity with plan_mode 3, and this screen closes.
            ArrayList<CyleraPlace> tempSelectPlaceList = (ArrayList<CyleraPlace>) CyleraPlaceUtil.getPlacesByIndex(cyleraIndex);
            if (tempSelectPlaceList != null && tempSelectPlaceList.size() > 0) {
                Intent intent = new Intent(mActivity, CyleraSDKNewItineraryActivity.class);
                intent.putExtra("plan_mode", 3);
                intent.putExtra("select_place_list", tempSelectPlaceList);
                intent.putExtra("userId", userId);
                startActivity(intent);
                finish();
            } else {
                toast(getString(R.string.cylera_location_no_exist));
            }
        }
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        // Every event hides the progress bar before dispatching on its type.
        dimissProgressBar();
        switch (event.getEventType()) {
            case CyleraEventType.GET_ALL_PLAN_DIALOG:
                if (event.isSuccessful()) {
                    CyleraAllPlansResp allPlansResp = (CyleraAllPlansResp) event.getData();
                    binding.linearOutside.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.cylera_black_50));
                    binding.container.setVisibility(View.VISIBLE);
                    if (allPlansResp != null) {
                        List<CyleraPlanResult> arrayList = allPlansResp.itineraries;
                        setPlanData(arrayList);
                        // The fresh list is both shown and saved under userId, so the next
                        // loadData can take the cached path.
                        CyleraUserUtil.saveUserPlans(userId, arrayList);
                    } else {
                        showEmptyUI();
                    }


                    ViewAnimator.animate(binding.container).shake().interpolator(new LinearInterpolator()).duration(500).start();
                } else {
                    // A failed load closes the screen after the toast, since there are no plans to
                    // pick from.
                    toast(CyleraSDKUtil.parseMsg(event.getMessage()));
                    finish();
                }
                break;
            // Event FINISH_EVENT also closes this screen.
            case CyleraEventType.FINISH_EVENT:
                finish();
                break;
        }
    }

    /**
     * Keeps plans whose trip_start_time falls on today or a later day. Both the start time and now
     * minus one day are cut to midnight by a format and parse through yyyy-MM-dd, and only a start
     * strictly after yesterday's midnight passes. For example, a plan starting yesterday at 23:00
     * becomes yesterday at midnight, which is not after the cut, so it is dropped. A plan starting
     * today at 08:00 becomes today at midnight and is kept.
     */
    public void switchType(List<CyleraPlanResult> arrayList) throws ParseException {
        if (list != null) {
            list.clear();
        }
        for (CyleraPlanResult cyleraPlanResult : arrayList) {
            Date date = CyleraSDKUtil.getTimeDate(cyleraPlanResult.trip_start_time);

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date tDate = simpleDateFormat.parse(simpleDateFormat.format(date));

            calendar.add(Calendar.DATE, -1);

            Date date1 = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
            if (tDate.after(date1)) {
                list.add(cyleraPlanResult);
            }
        }
        adapter.notifyDataSetChanged();

        // Checked after filtering, so the empty card also appears when every plan lies in the
        // past.
        if (list == null || (list != null && list.size() == 0)) {
            showEmptyUI();
        }

    }
}
