/*
 * Lets the user pick one theme for a new plan and asks the server to generate it. init requests
 * the themes and binds a horizontal list; the reply arrives as event GET_THEMES and is appended to
 * list. Tapping a theme keeps a single selection. The button copies that theme's id into the plan's
 * theme_ids and calls autoGeneration. Its reply, event CYLERA_AUTO_GENERATION, is stored locally
 * and opened in CyleraSDKPlanMapActivity.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkcreateDayPlanBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraTheme;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetThemeResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKBaseActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraDayPlanAdapter;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

/**
 * 选择单天计划主题
 */
public class CyleraSDKCreateDayPlanActivity extends CyleraSDKBaseActivity {
    ActivityCyleraSdkcreateDayPlanBinding binding;


    private CyleraDayPlanAdapter adapter;

    private List<CyleraTheme> list;

    /**
     * Position of the selected theme, or -1 while none is chosen; the generate button refuses to
     * send until it is set.
     */
    private int lastSelctIndex = -1;

    /**
     * Holds at most one theme id, rebuilt on every tap.
     */
    private ArrayList<Integer> selectThemes;


    /**
     * Plan parameters read from the intent under plan_data; theme_ids is filled in just before
     * sending.
     */
    private CyleraPlan plan;


    private void goToPlanEdit(CyleraPlanResult cyleraPlanResult) {
        // The generated result takes the requesting plan's user_id before it is passed on.
        cyleraPlanResult.user_id = plan.user_id;

        Intent intent = new Intent(mActivity, CyleraSDKPlanMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("plan_data", cyleraPlanResult);
        // Mode 1 and the optional select_place_list from this screen's own intent travel in one
        // bundle under the data extra.
        bundle.putInt("plan_mode", 1);
        bundle.putString("userId", plan.user_id);
        ArrayList<CyleraPlace> placeList = getIntent().getParcelableArrayListExtra("select_place_list");
        if (placeList != null && placeList.size() > 0)
            bundle.putParcelableArrayList("select_place_list", placeList);

        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    @Override
    public void init() {
        plan = getIntent().getParcelableExtra("plan_data");
        selectThemes = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new CyleraDayPlanAdapter(list);
        showLoadingProgressBar();
        HttpHelper.getThemes();

        binding.titlebar.setLeftOnClickListener(v -> {
            finish();
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(SizeUtils.dp2px(20), ContextCompat.getColor(mActivity, R.color.white), RecyclerView.HORIZONTAL));
        binding.recyclerview.setAdapter(adapter);
        binding.btnManualGeneration.setOnClickListener(v -> {
            if (lastSelctIndex != -1) {
                showLoadingProgressBar();
                plan.theme_ids = selectThemes.toArray(new Integer[selectThemes.size()]);
                HttpHelper.autoGeneration(plan);
            } else {
                toast(getString(R.string.cylera_select_theme));
            }
        });

        // Single selection: tapping position 5 after position 2 clears isSelect on item 2 and sets
        // it on item 5, leaving selectThemes holding only item 5's id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectThemes.clear();
            if (lastSelctIndex != -1) {
                list.get(lastSelctIndex).isSelect = false;
            }
            list.get(position).isSelect = true;

            lastSelctIndex = position;

            selectThemes.add(list.get(lastSelctIndex).id);

            adapter.notifyDataSetChanged();
            binding.recyclerview.smoothScrollToPosition(position);

        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdkcreate_day_plan);
        init();
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        dimissProgressBar();
        switch (event.getEventType()) {
            case CyleraEventType.GET_THEMES:
                if (event.isSuccessful()) {
                    CyleraGetThemeResp resp = (CyleraGetThemeResp) event.getData();
                    // Themes are appended, not replaced; an empty reply still refreshes the
                    // adapter.
                    List<CyleraTheme> arrayList = resp.themes;
                    if (arrayList != null && arrayList.size() > 0)
                        list.addAll(arrayList);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(CyleraSDKUtil.parseMsg(event.getMessage()));
                }
                break;
            case CyleraEventType.FINISH_EVENT:
                finish();
                break;
            // Event CYLERA_AUTO_GENERATION carries the autoGeneration reply; the itinerary is saved
            // locally before the map screen opens, and this screen stays open underneath.
            case CyleraEventType.CYLERA_AUTO_GENERATION:
                if (event.isSuccessful()) {
                    CyleraPlanBuildResp cyleraPlanBuildResp = (CyleraPlanBuildResp) event.getData();
                    CyleraPlanResult cyleraPlanResult = cyleraPlanBuildResp.itinerary;

                    CyleraPlanUtil.updateLocalPlanData(cyleraPlanResult);
                    if (CyleraSDKUtil.getSDKFunction().getOnCreatePlanListener() != null) {
                        CyleraSDKUtil.getSDKFunction().getOnCreatePlanListener().onSuccess();
                    }
                    goToPlanEdit(cyleraPlanResult);

                } else {
                    toast(CyleraSDKUtil.parseMsg(event.getMessage()));
                }
                break;
        }
    }
}
