/*
 * Drives the SDK's background services and the today-plan screen against sessions and plans
 * prepared through SdkTestSupport. Fixes are fed through Robolectric's shadow LocationManager, and
 * the main looper is advanced by hand. Location reports are counted from the itinerary_trackings
 * answer of call. Bus times and today's plan are read from the SDK's tool stores. The no-internet
 * page is reached by clearing the shadow ConnectivityManager's active network. Tests that need a
 * plan use signInWithPlan, which runs in a fixed order: session, createPlan, SignIn, then today's
 * plan loaded.
 */
package sg.cylera.sdkosp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.tool.CyleraBusUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKMyPlanActivity;
import sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import sg.cylera.sdkosp.ui.service.CyleraReportLocatonService;

/** J51, J52, J53, J55, J56 and J58: background reports, bus times, visits, error pages. */
public class BackgroundJobsTest extends SdkTestSupport {

    /**
     * Creates the plan before SignIn. It returns only once CyleraPlanUtil holds today's plan,
     * which callers then read or pass to the today-plan screen.
     */
    private void signInWithPlan(String userId, int... placeIds) throws Exception {
        awaitSession();
        createPlan(userId, placeIds);
        CyleraSDK.SignIn(userId);
        idleUntil(() -> CyleraPlanUtil.getTodaysPlan() != null);
    }

    @Test
    public void theLocationIsReportedAgainstTheUsersPlan() throws Exception {
        signInWithPlan("tracked-52", 101);
        giveLocation(1.2540, 103.8200);
        // The report service is created and the looper idled before the fix is simulated, so the
        // service is running when it arrives.
        Robolectric.buildService(CyleraReportLocatonService.class).create();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fixAt(1.2540, 103.8200));
        // A report is recognised by the user id appearing anywhere in the itinerary_trackings
        // answer.
        idleUntil(() -> call("GET", "itinerary_trackings", null).toString().contains("tracked-52"));
    }

    @Test
    public void eachFixIsReportedOncePerPlanWhateverTheTicks() throws Exception {
        signInWithPlan("ticking-52", 101);
        giveLocation(1.2540, 103.8200);
        Robolectric.buildService(CyleraReportLocatonService.class).create();
        // 95 seconds of looper time pass before the single fix, so any periodic work of the
        // service has run by then.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(95));
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fixAt(1.2541, 103.8201));
        idleUntil(() -> reports("ticking-52") > 0);
        // settle(500) runs after the first report and before exactly one is asserted, so a repeat
        // sent meanwhile would raise the count.
        settle(500);
        assertEquals(1, reports("ticking-52"));
    }

    /**
     * Counts tracking entries whose JSON text contains the user id. Matching is by substring, not
     * by field.
     */
    private static int reports(String userId) {
        int n = 0;
        for (com.google.gson.JsonElement t : call("GET", "itinerary_trackings", null).getAsJsonArray("itinerary_trackings")) {
            n += t.toString().contains(userId) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void busTimesAreKeptOnTheDevice() {
        awaitSession();
        // Advances the looper by the configured pause between place requests so the delayed
        // request becomes due; the bus store must then be non-empty.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
                sg.cylera.sdkosp.sdk.CyleraSDKApplication.getCyleraSDKConfig().getPauseRequestPlaceTime()));
        idleUntil(() -> CyleraBusUtil.read() != null && !CyleraBusUtil.read().isEmpty());
    }

    @Test
    public void visitingTheNextStopMovesTodaysPlanOn() throws Exception {
        signInWithPlan("visitor-55", 101, 103);
        Intent open = new Intent(app, CyleraTodayPlanActivity.class)
                .putExtra("plan_data", CyleraPlanUtil.getTodaysPlan().todayPlan);
        CyleraTodayPlanActivity today = Robolectric.buildActivity(CyleraTodayPlanActivity.class, open).setup().get();
        TextView next = today.findViewById(R.id.tv_next_name);
        // With places 101 and 103, the next stop is first Skyline Luge. One visit moves it to
        // Aquarium World, and a second finishes the plan and hides the visited button.
        assertEquals("Skyline Luge", next.getText().toString());
        today.findViewById(R.id.frame_visited).performClick();
        idleUntil(() -> "Aquarium World".contentEquals(next.getText()));
        today.findViewById(R.id.frame_visited).performClick();
        idleUntil(() -> today.findViewById(R.id.linear_finished).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, today.findViewById(R.id.frame_visited).getVisibility());
    }

    @Test
    public void afterGoTheNextStopIsVisitedOnArrivalAndLeftAfterAMinuteAway() throws Exception {
        signInWithPlan("walker-51", 101, 103);
        // The device starts away from both stops.
        giveLocation(1.2500, 103.8184);
        Robolectric.buildService(CyleraLocationService.class).create();
        Intent open = new Intent(app, CyleraTodayPlanActivity.class)
                .putExtra("plan_data", CyleraPlanUtil.getTodaysPlan().todayPlan);
        CyleraTodayPlanActivity today = Robolectric.buildActivity(CyleraTodayPlanActivity.class, open).setup().get();
        // Go starts the tracking. The first place's arriving_time is recorded here so that a later
        // change shows the arrival reached the server.
        today.findViewById(R.id.linear_go).performClick();
        String planned = firstPlan("walker-51").getAsJsonArray("places").get(0).getAsJsonObject().get("arriving_time").getAsString();

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fixAt(1.2530, 103.8175));
        // Arrival sends the enter time alone: Skyline Luge is entered, not yet left.
        idleUntil(() -> !planned.equals(firstPlan("walker-51").getAsJsonArray("places").get(0).getAsJsonObject().get("arriving_time").getAsString()));
        settle(300);
        // next_place is still 101 because entering a stop does not advance the plan.
        assertEquals(101, firstPlan("walker-51").getAsJsonObject("next_place").get("id").getAsInt());

        // Away from it, a fix every 5 s for more than a minute.
        for (int s = 0; s <= 65; s += 5) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            shadowOf(manager).simulateLocation(fixAt(1.2500, 103.8184));
        }
        // Once the stop is left, next_place becomes 103, and the open screen then shows Aquarium
        // World.
        idleUntil(() -> firstPlan("walker-51").getAsJsonObject("next_place").get("id").getAsInt() == 103);
        TextView next = today.findViewById(R.id.tv_next_name);
        idleUntil(() -> "Aquarium World".contentEquals(next.getText()));
    }

    @Test
    public void withoutInternetThePlanListOffersToTryAgain() throws Exception {
        awaitSession();
        createPlan("offline-56", 101);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the fragment.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppCompatActivity host = (AppCompatActivity) host();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CyleraSDK.getSDKManager().getAllPlanFragment("offline-56", null)).commitNow();
        idleUntil(() -> texts(host.getWindow().getDecorView()).contains(host.getString(R.string.cylera_no_internet)));

        // The positive card sends the user to Wi-Fi settings.
        host.findViewById(R.id.card_positive).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());

        // A connected Wi-Fi network is restored before the negative card is tapped. After that
        // tap, the list must show the one plan created above.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        host.findViewById(R.id.card_negative).performClick();
        androidx.recyclerview.widget.RecyclerView plans = host.findViewById(R.id.recyclerview);
        idleUntil(() -> plans.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theMyPlanScreenOpens() {
        // Opened with no extras, the screen must still place a view in its content frame.
        CyleraSDKMyPlanActivity screen = Robolectric.buildActivity(CyleraSDKMyPlanActivity.class).setup().get();
        assertNotNull(screen.findViewById(android.R.id.content));
        assertTrue(((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
