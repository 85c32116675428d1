/*
 * Shows a plan passed in the intent as a place list plus a panel for its next place, and lets the
 * user go to or mark that place. onCreate reads the extras, and init builds the adapter over the
 * shared places list before calling render. render refills that list and passes the plan's next
 * place to showNext, which stores it as the tag of the next panel; the click and event handlers
 * read it back through nextPlace. Marking a place visited goes out through HttpHelper and returns
 * as a MARK_VISITED event, which replaces the plan and renders again.
 */
package sg.cylera.sdkosp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allenliu.library2.eventbus.CommonEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraTodayPlanBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

/**
 * Today's plan, opened from the map's plan card: its places, the next place with "go" and
 * "visited", and a notice when more than one plan is for today. Closing it returns RESULT_OK so
 * the map shows its card again.
 */
public class CyleraTodayPlanActivity extends CyleraSDKBaseActivity implements View.OnClickListener {

    private ActivityCyleraTodayPlanBinding binding;
    /**
     * Starts as the intent's plan and is replaced by the itinerary of each successful MARK_VISITED
     * reply, so later renders show the server's latest copy.
     */
    private CyleraPlanResult plan;
    private boolean hasMultiplePlans;
    /**
     * Final and handed to the adapter when it is built, so render changes this same instance in
     * place and then notifies the adapter.
     */
    private final List<CyleraPlace> places = new ArrayList<>();
    private BaseQuickAdapter<CyleraPlace, BaseViewHolder> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_today_plan);
        // Without the "plan_data" extra the plan stays null, and render then shows an empty name,
        // an empty list and the finished panel.
        plan = getIntent().getParcelableExtra("plan_data");
        hasMultiplePlans = getIntent().getBooleanExtra("HAS_MULTIPLE_TODAY_PLAN", false);
        init();
    }

    @Override
    public void init() {
        binding.setClickListener(this);
        binding.multiplePlanNotice.setVisibility(hasMultiplePlans ? View.VISIBLE : View.GONE);
        adapter = new BaseQuickAdapter<CyleraPlace, BaseViewHolder>(R.layout.cylera_layout_vertical_plan_layout, places) {
            @Override
            protected void convert(BaseViewHolder helper, CyleraPlace item) {
                helper.setGone(R.id.iv_delete, false);
                helper.setText(R.id.tv_name, item.name);
                helper.setText(R.id.tv_playtime, CyleraSDKUtil.formatPlayTime(item.visiting_time));
                helper.setText(R.id.tv_arrival_time, CyleraSDKUtil.formatArrivalTime(item.arriving_time, true));
                CyleraImageUtil.getGlide(item.thumbnail).into((ImageView) helper.getView(R.id.iv_cover));
            }
        };
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(adapter);
        render();
    }

    /** Shows the plan and its next place; with none left, the plan is finished. */
    private void render() {
        // Cleared first so that a null plan, or a plan whose places are null, leaves an empty list
        // rather than the previous render's places.
        places.clear();
        if (plan == null) {
            binding.tvPlanName.setText(null);
            // The null plan ends as a finished plan: go and visited are hidden and the finished
            // panel shows; tvTodayplan keeps whatever text it had.
            showNext(null);
            adapter.notifyDataSetChanged();
            return;
        }
        binding.tvPlanName.setText(plan.name);
        binding.tvTodayplan.setText(CyleraSDKUtil.formatPlanTime(plan.trip_start_time));
        if (plan.places != null) {
            places.addAll(plan.places);
        }
        adapter.notifyDataSetChanged();
        // A null next_place means nothing is left to visit, so the finished panel replaces the
        // next, go and visited views.
        showNext(plan.next_place);
    }

    private void showNext(CyleraPlace next) {
        // The four views switch together from one test: a place shows next, go and visited and
        // hides finished; null shows only finished.
        binding.linearNext.setVisibility(next == null ? View.GONE : View.VISIBLE);
        binding.linearFinished.setVisibility(next == null ? View.VISIBLE : View.GONE);
        binding.linearGo.setVisibility(next == null ? View.GONE : View.VISIBLE);
        binding.frameVisited.setVisibility(next == null ? View.GONE : View.VISIBLE);
        binding.tvNextName.setText(next == null ? null : next.name);
        // The tag is the only record of the current next place; passing null clears it, so
        // nextPlace then returns null.
        binding.linearNext.setTag(next);
    }

    private CyleraPlace nextPlace() {
        // Returns null after showNext(null), which is also when the go and visited buttons are
        // gone.
        return (CyleraPlace) binding.linearNext.getTag();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_close) {
            close();
        } else if (id == R.id.linear_go) {
            // The location service watches for arrival at the next place (56); the navigation
            // screen routes there from the current location.
            CyleraPlace next = nextPlace();
            CommonEvent<CyleraPlace> event = new CommonEvent<>();
            event.setEventType(CyleraEventType.CYLERA_VERIFY_NEXT_PLACE);
            event.setSuccessful(true);
            event.setData(next);
            CyleraEventBusUtil.sendEvent(event);
            CyleraSDK.getSDKManager().startNavigation(this, null, next.convertToCyleraIndex());
        } else if (id == R.id.frame_visited) {
            CyleraPlace next = nextPlace();
            // The spinner stays up until the MARK_VISITED reply, which stops it whether the call
            // succeeded or not.
            startLoading();
            HttpHelper.markVisited(plan.id, next.id, null, CyleraSDKUtil.formatServerTime(System.currentTimeMillis()));
        }
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        // Every other event type is ignored here.
        if (event.getEventType() == CyleraEventType.MARK_VISITED) {
            stopLoading();
            if (event.isSuccessful() && event.getData() != null) {
                // Read before render replaces the tag, so the old next place can be compared with
                // the new plan's. Example: old next id 7 and new next id 9, or no new next place,
                // sends NEXT_PLACE_CANCEL; a new next id of 7 sends nothing.
                CyleraPlace left = nextPlace();
                plan = ((CyleraPlanBuildResp) event.getData()).itinerary;
                // The next place was left (the location service's arrival alone keeps it): the
                // location service stops watching for it (68).
                if (left != null && (plan.next_place == null || left.id != plan.next_place.id)) {
                    CyleraEventBusUtil.sendEvent(CyleraEventType.NEXT_PLACE_CANCEL);
                }
                render();
            } else {
                // On failure the plan and the panel stay as they were and only the server message
                // is shown.
                toast(CyleraSDKUtil.parseMsg(event.getMessage()));
            }
        }
    }

    private void close() {
        // The map shows its plan card again (35), and RESULT_OK for request 119 does the same.
        CyleraEventBusUtil.sendEvent(CyleraEventType.SHOW_HIDE_TODAY_PLAN);
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through close, so leaving by back also sends the event and returns RESULT_OK.
        close();
    }
}
