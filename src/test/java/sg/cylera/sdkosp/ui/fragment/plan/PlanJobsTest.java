/*
 * Robolectric tests of the plan screens: listing scheduled and past plans, passing tickets on to
 * the host, deleting, creating by hand and by theme, and adding a host's place to a plan. Plans
 * are set up on the test server through createPlan and createPlanInDays. Tabs are opened through
 * PlanTestSupport helpers, and rows are read or tapped through row and count. Results are checked
 * in three ways: through the host listeners the SDK manager calls, through the intents and bundles
 * of started activities, and through the server's plan data afterwards.
 */
package sg.cylera.sdkosp.ui.fragment.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKCreateDayPlanActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;

/** J25-J29, J10 and J11: the plan lists, deleting, creating, auto-generating and adding to plans. */
public class PlanJobsTest extends PlanTestSupport {

    @Test
    public void myPlansAreListedWithTheirDetails() throws Exception {
        createPlan("planner-25", 101, 103);
        CyleraPlanFragment scheduled = scheduledPlans("planner-25", null, 1);
        String shown = texts(row(scheduled.binding.recyclerview, 0));
        // The first row must show the plan's title and its count of places, two for this plan.
        assertTrue(shown, shown.contains("Day out") && shown.contains("2 Places"));
    }

    @Test
    public void ticketsOfAPlanGoToTheHost() throws Exception {
        final int[] viewed = {0};
        // An array of List is used so the lambda can store what it is given. Creating such a
        // generic array is unchecked.
        final List<CyleraIndex>[] booked = new List[1];
        CyleraSDK.getSDKManager().setMyPlanViewTicketsListener(() -> viewed[0]++);
        CyleraSDK.getSDKManager().setMyPlanBookNowListener(indices -> booked[0] = indices);
        createPlan("planner-10", 101, 102, 103);
        CyleraPlanFragment scheduled = scheduledPlans("planner-10", null, 1);
        // The ticket area becomes visible only once the row's ticket data has loaded, so the
        // clicks wait for it.
        idleUntil(() -> row(scheduled.binding.recyclerview, 0).findViewById(R.id.linear_container).getVisibility() == View.VISIBLE);
        View row = row(scheduled.binding.recyclerview, 0);
        row.findViewById(R.id.tv_view_ticket).performClick();
        row.findViewById(R.id.card_book_now).performClick();
        assertEquals(1, viewed[0]);
        // The view listener must fire exactly once, and the booking listener must receive two
        // indices for this three-stop plan.
        assertEquals(2, booked[0].size());
    }

    @Test
    public void aPastPlanOffersNoTicketsThatAreNoLongerOnSale() throws Exception {
        // The plan is dated two days back, so it is listed under the tab that plansTab opens here
        // rather than under scheduled plans.
        createPlanInDays("planner-10b", -2, 101);
        CyleraPlanFragment history = plansTab("planner-10b", null, 1, 1);
        List<sg.cylera.sdkosp.sdk.model.CyleraPlanResult> shown = (List) field(history, "list");
        // Waiting for the ticket data makes sure that the hidden ticket area reflects loaded data
        // and not a row that is still loading.
        idleUntil(() -> shown.get(0).ticketData != null);
        View row = row(history.binding.recyclerview, 0);
        assertEquals(View.GONE, row.findViewById(R.id.linear_container).getVisibility());
    }

    @Test
    public void removingAPlanFromItsActionsDeletesIt() throws Exception {
        createPlan("planner-26", 101);
        CyleraPlanFragment scheduled = scheduledPlans("planner-26", null, 1);
        row(scheduled.binding.recyclerview, 0).findViewById(R.id.iv_Action).performClick();
        PopupWindow actions = shadowOf(app).getLatestPopupWindow();
        assertTrue(actions.isShowing());
        // Row 1 of the actions popup is the one pressed to delete. The confirmation dialog's
        // positive button then carries out the deletion.
        row(actions.getContentView().findViewById(R.id.recyclerview), 1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> count(scheduled.binding.recyclerview) == 0);
        // Deletion is checked both in the list and on the server.
        assertEquals(0, plansOf("planner-26").size());
    }

    @Test
    public void creatingAPlanStoresItOpensItAndTellsTheHost() throws Exception {
        awaitSession();
        final int[] created = {0};
        CyleraSDK.getSDKManager().setOnCreatePlanListener(() -> created[0]++);
        Activity host = host();
        CyleraSDK.getSDKManager().startCyleraCreatePlan(host, "planner-27");
        Activity form = launchStarted(host);
        ((android.widget.EditText) form.findViewById(R.id.et_title)).setText("Beach day");
        // Choosing the morning option stores the plan with trip_type half_day_morning, as checked
        // at the end.
        form.findViewById(R.id.tv_morning).performClick();
        form.findViewById(R.id.btn_create_plan).performClick();
        idleUntil(form::isFinishing);
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(CyleraSDKPlanMapActivity.class.getName(), opened.getComponent().getClassName());
        Bundle data = opened.getBundleExtra("data");
        // The bundle needs the SDK's class loader before getParcelable, or CyleraPlanResult could
        // not be unparcelled.
        data.setClassLoader(CyleraPlanResult.class.getClassLoader());
        assertEquals("Beach day", ((CyleraPlanResult) data.getParcelable("plan_data")).name);
        assertEquals(1, created[0]);
        assertEquals("half_day_morning", firstPlan("planner-27").get("trip_type").getAsString());
    }

    @Test
    public void aThemeFillsAnAutoPlan() throws Exception {
        awaitSession();
        Activity host = host();
        final int[] created = {0};
        CyleraSDK.getSDKManager().setOnCreatePlanListener(() -> created[0]++);
        CyleraSDK.getSDKManager().startCyleraCreatePlan(host, "planner-28");
        Activity form = launchStarted(host);
        form.findViewById(R.id.btn_auto_plan).performClick();
        CyleraSDKCreateDayPlanActivity themes = next(form, CyleraSDKCreateDayPlanActivity.class);
        RecyclerView cards = themes.findViewById(R.id.recyclerview);
        themes.findViewById(R.id.btn_manual_generation).performClick();
        // Generating before a theme is chosen only shows a toast asking for one.
        assertEquals(themes.getString(R.string.cylera_select_theme), ShadowToast.getTextOfLatestToast());
        // Waits until the three theme cards have loaded before choosing the first.
        idleUntil(() -> count(cards) == 3);
        row(cards, 0).performClick();
        themes.findViewById(R.id.btn_manual_generation).performClick();
        idleUntil(() -> shadowOf(themes).peekNextStartedActivity() != null);
        Bundle data = shadowOf(themes).getNextStartedActivity().getBundleExtra("data");
        data.setClassLoader(CyleraPlanResult.class.getClassLoader());
        CyleraPlanResult plan = data.getParcelable("plan_data");
        assertEquals("planner-28", plan.user_id);
        // The generated plan must belong to this user and contain at least one place.
        assertTrue(plan.places.size() > 0);
        assertEquals(1, created[0]);
    }

    @Test
    public void aHostPlaceIsAddedToAChosenPlan() throws Exception {
        awaitSession();
        createPlan("planner-29", 101);
        Activity host = host();
        CyleraSDK.getSDKManager().addToPlan(host, "planner-29", index("Attractions", 103));
        Activity picker = launchStarted(host);
        RecyclerView plans = picker.findViewById(R.id.recyclerview);
        // The picker lists the user's plans, and there is exactly one here.
        idleUntil(() -> count(plans) == 1);
        row(plans, 0).performClick();
        AlertDialog added = shownAlert();
        assertTrue(texts(added.getWindow().getDecorView()).contains("Aquarium World"));
        added.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(picker::isFinishing);
        List<Integer> places = placeIdsOf("planner-29");
        assertEquals(103, (int) places.get(0));
        // The host's place is added at the front, so the one-stop plan becomes 103 followed by the
        // old stop.
        assertEquals(2, places.size());

        CyleraSDK.getSDKManager().addToPlan(host, "planner-29", index("Attractions", 103));
        Activity again = launchStarted(host);
        idleUntil(() -> count(again.findViewById(R.id.recyclerview)) == 1);
        row(again.findViewById(R.id.recyclerview), 0).performClick();
        // Adding the same place again is refused with a toast naming its category, Attractions.
        assertEquals(again.getString(R.string.cylera_category_in_plan, "Attractions"), ShadowToast.getTextOfLatestToast());
    }
}
