/*
 * Shows a saved or suggested travel plan in two tabs, a list fragment and a map fragment, inside a
 * screen whose header changes with a mode number. onCreate binds the layout, and init reads the
 * plan and mode from the intent's "data" bundle, sets up the header and wires the click handlers.
 * Clicking linear_right_menu2 sends the plan to HttpHelper.planCreate, and the reply comes back
 * later through onActivityReceiveEvent. That handler replaces planResult and re-renders the
 * header. CyleraEventBusUtil calls are made at creation, on finishPage and on destruction.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.allenliu.androidsharelib.AndroidShare;
import com.allenliu.library2.eventbus.CommonEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraCreatePlanBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.CyleraActivityUtil;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraFontUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKBaseActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraViewPagerFragmentAdapter;
import sg.cylera.sdkosp.ui.fragment.CyleraSDKBaseFragment;
import sg.cylera.sdkosp.ui.fragment.plan.CyleraCreatePlanListFragment;
import sg.cylera.sdkosp.ui.fragment.plan.CyleraCreatePlanMapFragment;

public class CyleraSDKPlanMapActivity extends CyleraSDKBaseActivity implements View.OnClickListener {


    /**
     * Current plan shown on this screen; replaced wholesale by event replies, so any view reading
     * it must be re-rendered afterwards, as renderTitle and renderUIByMode do.
     */
    private CyleraPlanResult planResult;
    private List<Fragment> fragments;
    /**
     * Reference to the second tab's fragment; it stays null until initViewPagerAndTab runs at the
     * end of init.
     */
    public CyleraCreatePlanMapFragment mapFragment;
    private CyleraViewPagerFragmentAdapter fragmentAdapter;
    /**
     * Mode number read from the intent's "plan_mode"; only 4 gets its own header layout, and a
     * successful 48 reply sets it to 1.
     */
    private int currentMode;
    public ActivityCyleraCreatePlanBinding binding;


    /**
     * Mode 4 shows the back arrow and linear_right_menu2, the control that triggers downloadPlan.
     * Every other value, including unknown ones through default, falls into the cancel-and-menu-1
     * layout.
     */
    private void renderUIByMode() {
        switch (currentMode) {
            case 4:
                binding.ivBack.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.GONE);
                binding.linearRightMenu2.setVisibility(View.VISIBLE);
                binding.linearRightMenu1.setVisibility(View.GONE);
                break;
            default:
            case 1:
            case 5:
                binding.ivBack.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.linearRightMenu2.setVisibility(View.GONE);
                binding.linearRightMenu1.setVisibility(View.VISIBLE);
                //render data
                if (planResult != null && planResult.suggestions != null && planResult.suggestions.size() > 0) {
                    binding.linearSuggestion.setVisibility(View.VISIBLE);
                } else {
                    binding.linearSuggestion.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Builds exactly two pages, list at index 0 and map at index 1, whose order must match the two
     * titles added below.
     */
    private void initViewPagerAndTab() {
        fragments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            CyleraSDKBaseFragment fragment = null;
            if (i == 0) {
                fragment = new CyleraCreatePlanListFragment();
            } else {
                fragment = new CyleraCreatePlanMapFragment();
                mapFragment = (CyleraCreatePlanMapFragment) fragment;
            }
            fragments.add(fragment);
        }
        List<String> titles = new ArrayList<>();


        titles.add(this.getString(R.string.cylera_list_view));

        titles.add(this.getString(R.string.cylera_map_view));
        fragmentAdapter = new CyleraViewPagerFragmentAdapter(this.getSupportFragmentManager(), fragments, (ArrayList<String>) titles);
        binding.viewpager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate the map.
        binding.viewpager.setOffscreenPageLimit(2);

        binding.tabLayout.setupWithViewPager(binding.viewpager);
        // Replaces each tab's default label with an inflated TextView; the selection listener
        // below casts getCustomView back to TextView, so every tab must get one here.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                TextView view = (TextView) LayoutInflater.from(this.mActivity).inflate(R.layout.cylera_tab_item, binding.tabLayout, false);
                // -2 is Android's WRAP_CONTENT value, so the label sizes to its text.
                view.getLayoutParams().width = -2;
                view.getLayoutParams().height = -2;

                view.setText(tab.getText());
                tab.setCustomView(view);

                CyleraFontUtil.applyFontBold(view);

                // Tab 0 is selected after setupWithViewPager but gets no selection callback, so
                // its highlight colour is applied by hand.
                if (i == 0) {
                    view.setTextColor(ContextCompat.getColor(this.mActivity, R.color.cylera_orangeish));
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView();
                view.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_orangeish));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView();
                view.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_dark_grey));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
    }


    /**
     * Sends event FINISH_EVENT before closing; the cancel button and the system back key use this
     * path, while iv_back calls finish directly and sends nothing.
     */
    private void finishPage() {
        CyleraEventBusUtil.sendEvent(CyleraEventType.FINISH_EVENT);
        finish();
    }


    @Override
    public void init() {


        renderTextView();

        // Order matters: renderUIByMode needs currentMode and planResult set first. renderTitle
        // runs after it and sets suggestion visibility again for any mode, including 4.
        if (this.getIntent() != null) {
            Bundle bundle = this.getIntent().getBundleExtra("data");
            planResult = bundle.getParcelable("plan_data");
            currentMode = bundle.getInt("plan_mode");
            renderUIByMode();

            if (planResult != null) {
                renderTitle();
            }
        }

        binding.linearRightMenu2.setOnClickListener(this);
        binding.linearShare.setOnClickListener(this);
        binding.linearMore.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.linearSuggestion.setOnClickListener(this);
        initViewPagerAndTab();
    }

    public Bundle getBundle() {
        return getIntent().getBundleExtra("data");
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, since every render method writes through it.
        binding = (ActivityCyleraCreatePlanBinding) DataBindingUtil.setContentView(this.mActivity, R.layout.activity_cylera_create_plan);

        // Paired with the sendTagEvent(PAUSE_POLLING_SUGGESTIONS, true) in onDestroy.
        CyleraEventBusUtil.sendTagEvent(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, false);
        init();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear_more) {
            // Opens the itinerary editor with the current plan and isEditMode set to true.
            Intent intent = new Intent(this.mActivity, CyleraSDKNewItineraryActivity.class);
            intent.putExtra("plan_data", planResult);
            intent.putExtra("isEditMode", true);

            startActivity(intent);
        } else if (id == R.id.tv_Cancel) {
            finishPage();
        } else if (id == R.id.linear_share) {
            // Shares a text built from the cylera_share_text string with the plan id filled in.
            AndroidShare as = new AndroidShare.Builder(this)
                    .setContent(this.getString(R.string.cylera_share_text, planResult.id))
                    .setPlatform(11)
                    .build();
            as.share();
        } else if (id == R.id.linear_right_menu2) {
            downloadPlan();
        } else if (id == R.id.iv_back) {
            this.finish();
        } else if (id == R.id.linear_suggestion) {
            // Reads planResult without a null check, relying on init or an event reply having set
            // it.
            if (planResult.suggestions != null && planResult.suggestions.size() > 0) {
                CyleraActivityUtil.startSuggestion(planResult.suggestions.get(0));
            }
        }

    }


    /**
     * Clears id and next_place_id on the plan returned by getPlan and stamps the user id from the
     * intent's VIEWPLAN_USER_KEY. It then asks HttpHelper.planCreate to store it with reply type
     * PLAN_DOWNLOAD. The progress bar stays up until a reply event arrives, or is dismissed at once
     * if anything here throws.
     */
    public void downloadPlan() {
        try {
            this.showLoadingProgressBar();
            CyleraPlan plan = planResult.getPlan();
            plan.id = null;
            plan.next_place_id = null;

            plan.user_id = this.getIntent().getBundleExtra("data").getString("VIEWPLAN_USER_KEY");

            HttpHelper.planCreate(plan, CyleraEventType.PLAN_DOWNLOAD);

        } catch (Exception e) {

            this.dimissProgressBar();

        }


    }


    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        // Dismisses the progress bar for every incoming event, whatever its type.
        this.dimissProgressBar();
        switch (event.getEventType()) {
            // Both plan data refresh types take the same path: on success they replace planResult,
            // refresh the title and, unless only viewing, push the plan to
            // CyleraPlanUtil.updateLocalPlanData; on failure they toast the parsed message.
            case CyleraEventType.UPDATE_PLAN_DATA_REFRESH:
            case CyleraEventType.UPDATE_PLAN_DATA_REFRESH_TO_MAP:

                if (event.isSuccessful()) {
                    this.renderTextView();

                    planResult = (CyleraPlanResult) event.getData();
                    renderTitle();
                    // A plan only viewed (mode 4) is another user's: it stays out of the local plans.
                    if (currentMode != 4) {
                        CyleraPlanUtil.updateLocalPlanData(planResult);
                    }

                } else {
                    this.toast(CyleraSDKUtil.parseMsg(event.getMessage()));
                }
                break;
            // Reply to downloadPlan. On success the stored itinerary becomes planResult and
            // currentMode is set to 1, so the header switches from the mode-4 layout to the cancel
            // layout. Event SWITCH_MODE is sent before the alert is shown.
            case CyleraEventType.PLAN_DOWNLOAD:
                if (event.isSuccessful()) {
                    this.renderTextView();
                    planResult = ((CyleraPlanBuildResp) event.getData()).itinerary;
                    currentMode = 1;

                    CyleraEventBusUtil.sendEvent(CyleraEventType.SWITCH_MODE);

                    renderUIByMode();
                    // The copy is the plan edited from now on, in both tabs and the local plans.
                    CyleraEventBusUtil.sendUpdatePlanEventToList(planResult);
                    CyleraEventBusUtil.sendUpdatePlanEventToMap(planResult);

                    this.showAlert(this.getString(R.string.cylera_download_plan_success));

                } else {

                    this.toast(CyleraSDKUtil.parseMsg(event.getMessage()));
                }

                break;
        }
    }

    /**
     * Needs a non-null planResult; init calls it only after checking, and event handlers call it
     * right after assigning one.
     */
    public void renderTitle() {
        binding.tvTitle.setText(planResult.name);
        if (planResult.suggestions != null && planResult.suggestions.size() > 0) {
            binding.linearSuggestion.setVisibility(View.VISIBLE);
        } else {
            binding.linearSuggestion.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the cancel button's text to cylera_done; called from init and after each successful
     * reply.
     */
    public void renderTextView() {
        binding.tvCancel.setText(this.getString(R.string.cylera_done));
    }


    @Override
    protected void onDestroy() {
        CyleraEventBusUtil.sendTagEvent(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, true);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        finishPage();
    }
}
