/*
 * Keeps the form's choices in fields (day, arrival and leave minutes, trip type, budget), and
 * render redraws every view from them after each change. buildPlan turns those fields into a
 * CyleraPlan. Create and save send that plan through HttpHelper, and their replies return as
 * PLAN_CREATE or PLAN_UPDATE events to onActivityReceiveEvent; auto plan hands it straight to
 * CyleraSDKCreateDayPlanActivity. In edit mode init first loads the fields from the passed plan,
 * and buildPlan starts from that plan's getPlan() rather than from a new CyleraPlan.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.eventbus.CommonEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdknewItineraryBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDKConstant;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKBaseActivity;

/**
 * The set-up of a new plan: its name, day, how long (full day, morning or afternoon, or exact
 * arrival and leave times with the switch on) and budget. "Create plan" creates it and opens it on
 * the plan screen; "auto plan" lets a theme fill it. In edit mode (isEditMode, with plan_data) it
 * changes an existing plan's details instead.
 */
public class CyleraSDKNewItineraryActivity extends CyleraSDKBaseActivity {

    /** The budget bands of R.array.budget_range, as amounts. */
    private static final float[] BUDGETS = {50f, 150f, 300f};

    private ActivityCyleraSdknewItineraryBinding binding;
    /**
     * Taken from the intent; in edit mode it is replaced by the plan's user_id.
     */
    private String userId;
    private boolean isEditMode;
    private CyleraPlanResult editPlan;
    /**
     * May be null; when it is non-empty after a create, the plan screen opens in mode 3 with these
     * places.
     */
    private ArrayList<CyleraPlace> selectPlaces;
    /**
     * Supplies the date; at() overwrites the hour, minute, second and millisecond of a copy, so
     * only the date matters for timestamps.
     */
    private final Calendar day = Calendar.getInstance();
    /**
     * Minutes since midnight: 9 * 60 = 540 is 09:00, and the leave default of 1080 is 18:00.
     */
    private int arriveMinutes = 9 * 60;
    private int leaveMinutes = 18 * 60;
    /**
     * The full-day default matches the 09:00 to 18:00 default times.
     */
    private String tripType = CyleraSDKConstant.TRIP_FULL_DAY;
    /**
     * The default is the middle band, 150.
     */
    private float budget = BUDGETS[1];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdknew_itinerary);
        userId = getIntent().getStringExtra(CyleraSDKConstant.USER_ID);
        isEditMode = getIntent().getBooleanExtra("isEditMode", false);
        editPlan = getIntent().getParcelableExtra(CyleraSDKConstant.PLAN_DATA);
        selectPlaces = getIntent().getParcelableArrayListExtra(CyleraSDKConstant.SELECT_PLACE_LIST);
        init();
    }

    @Override
    public void init() {
        binding.titlebar.setLeftOnClickListener(v -> finish());
        // Fields are loaded only when a plan was passed; otherwise the defaults stay.
        if (isEditMode && editPlan != null) {
            userId = editPlan.user_id;
            binding.etTitle.setText(editPlan.name);
            tripType = editPlan.trip_type == null ? tripType : editPlan.trip_type;
            // A null trip_type or budget keeps the default.
            budget = editPlan.budget == null ? budget : editPlan.budget;
            long start = CyleraSDKUtil.formatTimeMills(editPlan.trip_start_time);
            long leave = CyleraSDKUtil.formatTimeMills(editPlan.trip_leave_time);
            // Only a positive timestamp is used; 0 or less keeps the defaults. Example: a start at
            // 14:30 gives arriveMinutes 14 * 60 + 30 = 870.
            if (start > 0) {
                day.setTimeInMillis(start);
                arriveMinutes = day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE);
            }
            if (leave > 0) {
                // A separate Calendar, so day keeps the start date; only the leave time of day is
                // kept, not its date.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(leave);
                leaveMinutes = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            }
        }
        binding.tvTitles.setText(isEditMode ? getString(R.string.cylera_save_edit) : getString(R.string.cylera_plan));
        // Edit mode shows only save, and create mode shows create and auto plan.
        binding.btnSave.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        binding.btnCreatePlan.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        binding.btnAutoPlan.setVisibility(isEditMode ? View.GONE : View.VISIBLE);

        binding.tvFullday.setOnClickListener(v -> setTripType(CyleraSDKConstant.TRIP_FULL_DAY));
        binding.tvMorning.setOnClickListener(v -> setTripType(CyleraSDKConstant.TRIP_MORNING));
        binding.tvAfternoon.setOnClickListener(v -> setTripType(CyleraSDKConstant.TRIP_AFTERNOON));
        // The switch only changes which time panel shows; the minute fields are untouched, so
        // buildPlan uses the same times either way.
        binding.switchView.setOnCheckedChangeListener((button, checked) -> renderTimeChoice());
        binding.etTime.setOnClickListener(v -> new DatePickerDialog(this, (picker, y, m, d) -> {
            // DatePickerDialog gives a zero-based month, which is what Calendar.set expects, so it
            // is passed on unchanged.
            day.set(y, m, d);
            render();
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show());
        // An exact time does not change tripType, so the highlighted trip type can differ from the
        // times chosen.
        binding.etArrivalTime.setOnClickListener(v -> new TimePickerDialog(this, (picker, h, min) -> {
            arriveMinutes = h * 60 + min;
            render();
        }, arriveMinutes / 60, arriveMinutes % 60, true).show());
        binding.etLeaveTime.setOnClickListener(v -> new TimePickerDialog(this, (picker, h, min) -> {
            leaveMinutes = h * 60 + min;
            render();
        }, leaveMinutes / 60, leaveMinutes % 60, true).show());
        binding.etBudget.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(R.array.budget_range, (dialog, which) -> {
                    // which is the index of the row chosen from budget_range and is also used as
                    // the BUDGETS index, so both must have the same length and order.
                    budget = BUDGETS[which];
                    render();
                }).show());
        binding.btnCreatePlan.setOnClickListener(v -> {
            startLoading();
            // The spinner is stopped when the PLAN_CREATE reply arrives.
            HttpHelper.planCreate(buildPlan());
        });
        binding.btnSave.setOnClickListener(v -> {
            startLoading();
            HttpHelper.planUpdate(editPlan.id, buildPlan());
        });
        binding.btnAutoPlan.setOnClickListener(v -> {
            Intent intent = new Intent(this, CyleraSDKCreateDayPlanActivity.class);
            // The unsent plan goes to the auto-plan screen, and this screen finishes without
            // making a request.
            intent.putExtra(CyleraSDKConstant.PLAN_DATA, buildPlan());
            if (selectPlaces != null) {
                intent.putParcelableArrayListExtra(CyleraSDKConstant.SELECT_PLACE_LIST, selectPlaces);
            }
            startActivity(intent);
            finish();
        });
        render();
    }

    /** A trip type sets the usual times of that part of the day. */
    private void setTripType(String type) {
        // Choosing a type overwrites any exact times picked before.
        tripType = type;
        if (CyleraSDKConstant.TRIP_MORNING.equals(type)) {
            arriveMinutes = 9 * 60;
            leaveMinutes = 13 * 60;
        } else if (CyleraSDKConstant.TRIP_AFTERNOON.equals(type)) {
            arriveMinutes = 13 * 60;
            leaveMinutes = 18 * 60;
        } else {
            arriveMinutes = 9 * 60;
            leaveMinutes = 18 * 60;
        }
        render();
    }

    private void renderTimeChoice() {
        boolean exactTimes = binding.switchView.isChecked();
        binding.relaDetailTime.setVisibility(exactTimes ? View.VISIBLE : View.GONE);
        binding.linearHowlongLayout.setVisibility(exactTimes ? View.GONE : View.VISIBLE);
    }

    private void render() {
        // Day of month, full month name and year, in English whatever the device locale.
        binding.etTime.setText(String.format(Locale.US, "%1$td %1$tB %1$tY", day));
        binding.etArrivalTime.setText(clock(arriveMinutes));
        binding.etLeaveTime.setText(clock(leaveMinutes));
        // Example: 540 and 1080 give "09:00 - 18:00".
        binding.tvTime.setText(clock(arriveMinutes) + " - " + clock(leaveMinutes));
        // CyleraPlanUtil.budgetBand maps the amount to an index into budget_range, so its result
        // must stay within that array.
        binding.etBudget.setText(getResources().getStringArray(R.array.budget_range)[CyleraPlanUtil.budgetBand(budget)]);
        highlight(binding.tvFullday, CyleraSDKConstant.TRIP_FULL_DAY);
        highlight(binding.tvMorning, CyleraSDKConstant.TRIP_MORNING);
        highlight(binding.tvAfternoon, CyleraSDKConstant.TRIP_AFTERNOON);
        // Ends by reapplying the switch state, so the time panels always match the switch.
        renderTimeChoice();
    }

    private void highlight(TextView view, String type) {
        view.setSelected(type.equals(tripType));
        // Selection and colour both follow tripType; when tripType is one of the three constants,
        // exactly one of the three is highlighted.
        view.setTextColor(getResources().getColor(type.equals(tripType) ? R.color.cylera_orangeish : R.color.cylera_black));
    }

    private static String clock(int minutes) {
        // Example: 870 gives "14:30".
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private long at(int minutes) {
        // Works on a copy so day is unchanged, and zeroes seconds and milliseconds. Example: 540
        // gives 09:00:00.000 on the chosen day in the default time zone.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, minutes / 60);
        c.set(Calendar.MINUTE, minutes % 60);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The plan as the form describes it; in edit mode it keeps the plan's places and order. */
    CyleraPlan buildPlan() {
        CyleraPlan plan = isEditMode && editPlan != null ? editPlan.getPlan() : new CyleraPlan();
        String name = binding.etTitle.getText().toString().trim();
        // A blank or whitespace-only title falls back to the default plan name.
        plan.name = TextUtils.isEmpty(name) ? getString(R.string.cylera_plan) : name;
        plan.user_id = userId;
        plan.budget = budget;
        plan.trip_type = tripType;
        plan.start_time = CyleraSDKUtil.formatServerTime(at(arriveMinutes));
        plan.leave_time = CyleraSDKUtil.formatServerTime(at(leaveMinutes));
        if (isEditMode) {
            // Set only in edit mode; a new plan leaves this field as CyleraPlan sets it.
            plan.no_order_change = true;
        }
        return plan;
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        int type = event.getEventType();
        // Other events return before stopLoading, so they never touch the spinner.
        if (type != CyleraEventType.PLAN_CREATE && type != CyleraEventType.PLAN_UPDATE) {
            return;
        }
        stopLoading();
        // On failure the form stays open with its choices, so the user can try again.
        if (!event.isSuccessful() || event.getData() == null) {
            toast(CyleraSDKUtil.parseMsg(event.getMessage()));
            return;
        }
        CyleraPlanResult result = ((CyleraPlanBuildResp) event.getData()).itinerary;
        // The local copy is updated before either branch, for both a create and an update.
        CyleraPlanUtil.updateLocalPlanData(result);
        if (type == CyleraEventType.PLAN_UPDATE) {
            CyleraEventBusUtil.sendUpdatePlanEventToMap(result);
            CyleraEventBusUtil.sendUpdatePlanEventToList(result);
            // An update tells the map and the list and then closes; only a create opens the plan
            // screen.
            finish();
            return;
        }
        // The listener is optional and is called only after a create.
        if (CyleraSDKUtil.getSDKFunction().getOnCreatePlanListener() != null) {
            CyleraSDKUtil.getSDKFunction().getOnCreatePlanListener().onSuccess();
        }
        // A plan made to hold chosen places is built with them (mode 3); otherwise it opens as is.
        Bundle bundle = new Bundle();
        bundle.putParcelable(CyleraSDKConstant.PLAN_DATA, result);
        bundle.putString(CyleraSDKConstant.USER_ID, userId);
        if (selectPlaces != null && !selectPlaces.isEmpty()) {
            bundle.putInt(CyleraSDKConstant.PLAN_MODE, 3);
            bundle.putParcelableArrayList(CyleraSDKConstant.SELECT_PLACE_LIST, selectPlaces);
        } else {
            bundle.putInt(CyleraSDKConstant.PLAN_MODE, 1);
        }
        Intent intent = new Intent(this, CyleraSDKPlanMapActivity.class);
        // The whole bundle travels under the single "data" extra.
        intent.putExtra("data", bundle);
        startActivity(intent);
        // Finishing here means back from the plan screen does not return to this form.
        finish();
    }
}
