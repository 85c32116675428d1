package sg.cylera.sdkosp.ui.fragment.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.CyleraPresentTutorialListener;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;

/** J30-J41 and J9: the plan screen and its edits. */
public class PlanScreenJobsTest extends PlanTestSupport {

    private CyleraSDKPlanMapActivity screen;
    /** How many days from now the opened plan is. */
    private int planInDays;
    private sg.cylera.sdkosp.ui.activity.plan.CyleraSDKViewListActivity picker;

    /** Opens the user's new plan from its row in the plan list, as the host's user would. */
    private CyleraSDKPlanMapActivity openPlan(String userId, int... placeIds) throws Exception {
        return openPlan(userId, null, placeIds);
    }

    private CyleraSDKPlanMapActivity openPlan(String userId, CyleraPresentTutorialListener tutorials, int... placeIds) throws Exception {
        supportOpenGlEs3();
        createPlanInDays(userId, planInDays, placeIds);
        CyleraPlanFragment scheduled = scheduledPlans(userId, tutorials, 1);
        row(scheduled.binding.recyclerview, 0).performClick();
        Intent open = shadowOf(planHost).getNextStartedActivity();
        screen = Robolectric.buildActivity(CyleraSDKPlanMapActivity.class, open).setup().get();
        idleUntil(() -> listTab() != null && mapTab() != null && mapTab().planManager != null
                && mapTab().planManager.planList != null && mapTab().planManager.planList.size() == placeIds.length);
        // The map's first render shows the plan's cards; edits are made once it has finished.
        idleUntil(() -> mapTab().binding.planBottom.recyclerview.getAdapter() != null
                && mapTab().binding.planBottom.recyclerview.getAdapter().getCount() == placeIds.length);
        settle(200);
        return screen;
    }

    private CyleraCreatePlanListFragment listTab() {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CyleraCreatePlanListFragment) {
                return (CyleraCreatePlanListFragment) f;
            }
        }
        return null;
    }

    private CyleraCreatePlanMapFragment mapTab() {
        return screen.mapFragment;
    }

    @Test
    public void aPlanOpensAsAListAndAMap() throws Exception {
        openPlan("screen-30", 101, 103);
        RecyclerView stops = listTab().binding.recyclerview;
        idleUntil(() -> stops.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(stops, 0)).contains("Skyline Luge"));
        // The leg to the next stop shows how it is made, and the stop's opening hours.
        assertTrue(((TextView) row(stops, 0).findViewById(R.id.tv_time)).getText().length() > 0);
        assertTrue(texts(row(stops, 0)), texts(row(stops, 0)).contains("Open 09:00"));
        assertTrue(texts(screen.binding.getRoot()).contains("Day out"));
        assertTrue(mapTab().map.getStyle().getLayers().size() > 0);
    }

    @Test
    public void aLegThatRidesIsShownByItsLine() throws Exception {
        openPlan("screen-30-ride", 109, 111);
        RecyclerView stops = listTab().binding.recyclerview;
        idleUntil(() -> stops.getAdapter().getItemCount() == 2);
        String leg = ((TextView) row(stops, 0).findViewById(R.id.tv_time)).getText().toString();
        assertTrue(leg, leg.contains(screen.getString(R.string.cylera_express)));
    }

    @Test
    public void theListTabOffersItsTutorialOnce() throws Exception {
        List<Integer> offered = new ArrayList<>();
        openPlan("screen-9", offered::add, 101, 102, 103);
        idleUntil(() -> !offered.isEmpty());
        assertEquals(0, (int) offered.get(0));
    }

    @Test
    public void optimisingPutsTheStopsInTheShortestOrder() throws Exception {
        openPlan("screen-32", 101, 103, 102);
        listTab().binding.cardOptimize.performClick();
        idleUntil(() -> placeIdsOf("screen-32").equals(java.util.Arrays.asList(101, 102, 103)));
    }

    /** Removes the stop at that row of the list tab, confirming the question. */
    private static void removeStop(RecyclerView stops, int position) {
        row(stops, position).findViewById(R.id.frame_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aStopRemovedFromTheListLeavesThePlan() throws Exception {
        openPlan("screen-33", 101, 103);
        RecyclerView stops = listTab().binding.recyclerview;
        idleUntil(() -> stops.getAdapter().getItemCount() == 2);
        removeStop(stops, 1);
        idleUntil(() -> placeIdsOf("screen-33").equals(java.util.Collections.singletonList(101)));
    }

    @Test
    public void aHostPlaceJoinsTheOpenPlan() throws Exception {
        openPlan("screen-36", 101);
        CyleraSDK.getSDKManager().addToTheEditingPlan(index("Attractions", 104));
        idleUntil(() -> placeIdsOf("screen-36").contains(104));
    }

    @Test
    public void aGeneralWarningAfterAnAddCanBeSilenced() throws Exception {
        openPlan("screen-39", 101, 103);
        CyleraSDK.getSDKManager().addToTheEditingPlan(index("Attractions", 104));
        androidx.appcompat.app.AlertDialog warning = shownAlert();
        assertTrue(texts(warning.getWindow().getDecorView()).contains("ends after your leave time"));
        warning.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !call("GET", "itineraries?user_id=screen-39", null).toString().contains("over_time"));
        // The next warning's button silences that warning.
        CyleraSDK.getSDKManager().addToTheEditingPlan(index("Dining", 105));
        idleUntil(() -> warning.isShowing() && texts(warning.getWindow().getDecorView()).contains("more than your budget"));
        warning.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !call("GET", "itineraries?user_id=screen-39", null).toString().contains("over_budget"));
    }

    @Test
    public void sharingSendsThePlansId() throws Exception {
        openPlan("screen-37", 101);
        String planId = firstPlan("screen-37").get("id").getAsString();
        screen.binding.linearShare.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(planId));
    }

    @Test
    public void editedDetailsAreSavedAndShown() throws Exception {
        openPlan("screen-38", 101);
        screen.binding.linearMore.performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(
                sg.cylera.sdkosp.ui.activity.plan.CyleraSDKNewItineraryActivity.class, edit).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.et_title)).setText("Evening out");
        form.findViewById(R.id.btn_save).performClick();
        idleUntil(form::isFinishing);
        idleUntil(() -> texts(screen.binding.getRoot()).contains("Evening out"));
        assertEquals("Evening out", firstPlan("screen-38").get("name").getAsString());
    }

    @Test
    public void aSharedPlanIsShownAndAnUnknownOneIsInvalid() throws Exception {
        awaitSession();
        supportOpenGlEs3();
        String shared = createPlan("screen-40-owner", 101, 103);
        CyleraSDK.getSDKManager().viewPlan("screen-40", shared);
        Intent open = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(CyleraSDKPlanMapActivity.class, open).setup().get();
        idleUntil(() -> mapTab() != null && mapTab().planManager != null && mapTab().planManager.planList != null
                && mapTab().planManager.planList.size() == 2);
        settle(300);
        java.util.List<sg.cylera.sdkosp.sdk.model.CyleraPlanResult> mine = sg.cylera.sdkosp.tool.CyleraPlanUtil.getPlans();
        assertTrue(mine == null || mine.stream().noneMatch(p -> shared.equals(p.id)));

        // Saved, the copy is the plan that the tabs edit.
        screen.findViewById(R.id.linear_right_menu2).performClick();
        idleUntil(() -> plansOf("screen-40").size() == 1);
        String copy = firstPlan("screen-40").get("id").getAsString();
        idleUntil(() -> copy.equals(((sg.cylera.sdkosp.sdk.model.CyleraPlanResult) field(listTab(), "planResult")).id));
        RecyclerView stops = listTab().binding.recyclerview;
        idleUntil(() -> stops.getAdapter().getItemCount() == 2);
        removeStop(stops, 1);
        idleUntil(() -> placeIdsOf("screen-40").equals(java.util.Collections.singletonList(101)));
        assertEquals(java.util.Arrays.asList(101, 103), placeIdsOf("screen-40-owner"));

        CyleraSDK.getSDKManager().viewPlan("screen-40", "p-unknown");
        Intent unknown = shadowOf(app).getNextStartedActivity();
        CyleraSDKPlanMapActivity invalid = Robolectric.buildActivity(CyleraSDKPlanMapActivity.class, unknown).setup().get();
        idleUntil(() -> texts(invalid.getWindow().getDecorView()).contains(invalid.getString(R.string.cylera_invalid_plan)));
    }

    /** Opens the plan's category lists from the list tab; returns that tab's rows once filled. */
    private RecyclerView categoryRows(Class<? extends Fragment> tab) {
        listTab().binding.frameAdd.performClick();
        Intent lists = shadowOf(screen).getNextStartedActivity();
        picker = Robolectric.buildActivity(sg.cylera.sdkosp.ui.activity.plan.CyleraSDKViewListActivity.class, lists).setup().get();
        Fragment[] found = new Fragment[1];
        idleUntil(() -> {
            for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
                found[0] = tab.isInstance(f) ? f : found[0];
            }
            return found[0] != null && found[0].getView() != null
                    && count(found[0].getView().findViewById(R.id.recyclerview)) > 0;
        });
        return found[0].getView().findViewById(R.id.recyclerview);
    }

    private static View rowNamed(RecyclerView rows, String name) {
        for (int i = 0; i < count(rows); i++) {
            if (texts(row(rows, i)).contains(name)) {
                return row(rows, i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aPlaceTickedInTheCategoryListsJoinsThePlan() throws Exception {
        openPlan("screen-35", 101);
        RecyclerView rows = categoryRows(sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.AttractionViewPlanlistFragment.class);
        rowNamed(rows, "Studios Park").findViewById(R.id.card_Add).performClick();
        idleUntil(() -> placeIdsOf("screen-35").contains(104));
        assertEquals(picker.getString(R.string.cylera_done), ((android.widget.TextView) picker.findViewById(R.id.tv_Cancel)).getText().toString());
    }

    @Test
    public void anEventNotOnThatDayIsAddedOnceTheWarningIsNoted() throws Exception {
        planInDays = 40;
        openPlan("screen-33-event", 101);
        RecyclerView rows = categoryRows(sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.EventViewPlanListFragment.class);
        rowNamed(rows, "Wings Show").findViewById(R.id.card_Add).performClick();
        androidx.appcompat.app.AlertDialog warning = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(warning.getWindow().getDecorView()).contains(picker.getString(R.string.cylera_place_wrong, "Wings Show")));
        warning.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> placeIdsOf("screen-33-event").contains(102));
    }

    @Test
    public void thePlacePickerReturnsTheChosenPlace() throws Exception {
        openPlan("screen-41", 101);
        mapTab().binding.linearFilter2.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(sg.cylera.sdkosp.ui.activity.plan.CyleraSDKCreatePlanListActivity.class, pick).setup().get();
        RecyclerView places = picker.findViewById(R.id.recyclerview);
        idleUntil(() -> count(places) > 10);
        row(places, 0).performClick();
        assertFalse("a category header is not a place", picker.isFinishing());
        rowNamed(places, "Aquarium World").performClick();
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idleUntil(() -> "Aquarium World".contentEquals(mapTab().binding.tvName.getText()));
    }

    /** Taps Studios Park on the plan's map tab. */
    private void tapStudiosOnTheMap() {
        screen.binding.viewpager.setCurrentItem(1);
        idleUntil(() -> mapTab().binding.mapView.getWidth() > 0);
        android.graphics.PointF studios = mapTab().map.getProjection()
                .toScreenLocation(new com.mapbox.mapboxsdk.geometry.LatLng(1.2540, 103.8238));
        // The plan's stops are fitted into the map apart from each other, so a tap picks one.
        android.graphics.PointF luge = mapTab().map.getProjection()
                .toScreenLocation(new com.mapbox.mapboxsdk.geometry.LatLng(1.2530, 103.8175));
        assertTrue(Math.hypot(studios.x - luge.x, studios.y - luge.y) > 20);
        tap(mapTab().binding.mapView, studios.x, studios.y);
    }

    @Test
    public void aStopChosenOnTheMapBecomesTheStart() throws Exception {
        openPlan("screen-34", 101, 104);
        tapStudiosOnTheMap();
        idleUntil(() -> mapTab().binding.mapView.findViewById(R.id.tv_start_here) != null);
        mapTab().binding.mapView.findViewById(R.id.tv_start_here).performClick();
        idleUntil(() -> placeIdsOf("screen-34").get(0) == 104);
    }

    @Test
    public void aPlaceTappedOnTheMapIsAddedFromItsCard() throws Exception {
        openPlan("screen-33-map", 101);
        tapStudiosOnTheMap();
        idleUntil(() -> mapTab().binding.bottomMarkerView.getVisibility() == View.VISIBLE);
        assertEquals("Studios Park", mapTab().binding.tvName.getText().toString());
        assertTrue("the card lies over the map", mapTab().binding.mapView.getHeight() > 200);
        mapTab().binding.cardAdd.performClick();
        idleUntil(() -> placeIdsOf("screen-33-map").contains(104));
    }

    @Test
    public void aPlaceThatCannotJoinThePlanOffersNoAdd() throws Exception {
        openPlan("screen-33-hotel", 101);
        tapStudiosOnTheMap();
        idleUntil(() -> mapTab().binding.cardAdd.getVisibility() == View.VISIBLE);
        android.graphics.PointF hotel = mapTab().map.getProjection()
                .toScreenLocation(new com.mapbox.mapboxsdk.geometry.LatLng(1.2575, 103.825));
        tap(mapTab().binding.mapView, hotel.x, hotel.y);
        idleUntil(() -> "Harbour Hotel".contentEquals(mapTab().binding.tvName.getText()));
        assertEquals(View.GONE, mapTab().binding.cardAdd.getVisibility());
    }

    @Test
    public void draggingTheFirstStopToTheEndReordersThePlan() throws Exception {
        openPlan("screen-31", 101, 103, 104);
        RecyclerView stops = listTab().binding.recyclerview;
        idleUntil(() -> count(stops) == 3);
        row(stops, 0);
        // What ItemTouchHelper does on a long press and a drag over the two rows below.
        androidx.recyclerview.widget.ItemTouchHelper.Callback drag =
                (androidx.recyclerview.widget.ItemTouchHelper.Callback) field(listTab().itemTouchHelper, "mCallback");
        RecyclerView.ViewHolder first = stops.findViewHolderForAdapterPosition(0);
        drag.onSelectedChanged(first, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(stops, first, stops.findViewHolderForAdapterPosition(1));
        drag.onMove(stops, first, stops.findViewHolderForAdapterPosition(2));
        drag.clearView(stops, first);
        idleUntil(() -> placeIdsOf("screen-31").equals(java.util.Arrays.asList(103, 104, 101)));
    }
}
