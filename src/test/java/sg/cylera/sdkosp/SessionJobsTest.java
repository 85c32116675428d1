/*
 * Checks a session's effects through Robolectric shadows and the stub server. It covers the caches
 * filled on opening, what signing in stores and signing out removes, the start and stop of the
 * location and suggestion services, and which fix the SDK reports as current. Server state such as
 * plans and claimed vouchers is set up through direct calls before the SDK is asked for it.
 */
package sg.cylera.sdkosp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.UserVoucher;
import sg.cylera.sdkosp.tool.CyleraBusUtil;
import sg.cylera.sdkosp.tool.CyleraCategoryUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import sg.cylera.sdkosp.ui.service.CyleraSuggestionService;

/** J1-J5: opening a session, signing in and out, the background work and the current location. */
public class SessionJobsTest extends SdkTestSupport {

    /**
     * Empties the application shadow's queue of started or stopped service intents and returns
     * their class names. It returns a set, so duplicates collapse and order is lost. Each call
     * sees only what was queued since the last one.
     */
    private Set<String> drain(boolean started) {
        ShadowApplication shadow = shadowOf(app);
        Set<String> names = new HashSet<>();
        Intent intent;
        while ((intent = started ? shadow.getNextStartedService() : shadow.getNextStoppedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void openSessionFillsTheCachesAndStartsBothServices() {
        idleUntil(() -> !CyleraPlaceUtil.isEmpty() && CyleraCategoryUtil.getCategories() != null);
        // The bus times are first fetched after one poll period (60 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idleUntil(() -> CyleraBusUtil.readBusById(120) != null);
        assertTrue(CyleraPlaceUtil.getPlaces().size() > 20);
        assertEquals("Attractions", CyleraCategoryUtil.getCategories().get(0).name);
        assertFalse(CyleraBusUtil.readBusById(120).isEmpty());
        // Nothing was drained before this, so these starts come from opening the session in the
        // base class.
        Set<String> started = drain(true);
        assertTrue(started.contains(CyleraLocationService.class.getName()));
        assertTrue(started.contains(CyleraSuggestionService.class.getName()));
    }

    @Test
    public void signInStoresTheUsersPlansAndVouchersAndSignOutRemovesThem() throws Exception {
        // Sets up a plan with one place, then claims a voucher through that plan's first
        // suggestion, so the user has one collected voucher before signing in.
        String planId = createPlan("signin-user", 102);
        int suggestion = call("GET", "itineraries/" + planId + "/suggestions", null)
                .getAsJsonArray("suggestions").get(0).getAsJsonObject().get("id").getAsInt();
        call("POST", "place_vouchers/claim", "{\"place_voucher\":{\"user_id\":\"signin-user\",\"itinerary_suggestion_id\":"
                + suggestion + ",\"claim_voucher_id\":900}}");

        CyleraSDK.SignIn("signin-user");
        // Both lists are non-null only once both fetches have answered.
        idleUntil(() -> CyleraUserUtil.getUserPlans("signin-user") != null && CyleraUserUtil.getUserVouchers("signin-user") != null);
        List<CyleraPlanResult> plans = CyleraUserUtil.getUserPlans("signin-user");
        assertEquals(planId, plans.get(0).id);
        List<UserVoucher> vouchers = CyleraUserUtil.getUserVouchers("signin-user");
        assertEquals("collected", vouchers.get(0).current_status);
        assertEquals("signin-user", CyleraUserUtil.getUserId());

        // Drops any stops queued earlier, so the next drain holds only the stops that SignOut
        // causes.
        drain(false);
        CyleraSDK.SignOut();
        // These are checked without running the looper, so SignOut must clear both caches at once.
        assertNull(CyleraUserUtil.getUserPlans("signin-user"));
        assertNull(CyleraUserUtil.getUserVouchers("signin-user"));
        Set<String> stopped = drain(false);
        assertTrue(stopped.contains(CyleraLocationService.class.getName()));
        assertTrue(stopped.contains(CyleraSuggestionService.class.getName()));
    }

    @Test
    public void backgroundWorkStartsAndStopsOnRequest() {
        // Drops the starts from opening the session, so the next drain sees only those caused by
        // the two requests.
        drain(true);
        CyleraSDK.getSDKManager().startMonitoring();
        CyleraSDK.getSDKManager().startPollingSuggestion();
        Set<String> started = drain(true);
        assertTrue(started.contains(CyleraLocationService.class.getName()));
        assertTrue(started.contains(CyleraSuggestionService.class.getName()));
        CyleraSDK.cancelBackgroundTask();
        Set<String> stopped = drain(false);
        assertTrue(stopped.contains(CyleraLocationService.class.getName()));
        assertTrue(stopped.contains(CyleraSuggestionService.class.getName()));
    }

    @Test
    public void aStoppedLocationServiceTakesNoMoreFixesAndNoLongerWaitsForPermission() {
        // A service that is created and destroyed before permission exists must not start anything
        // once permission and GPS appear, even after 25 s of looper time, which lets delayed
        // retries run.
        org.robolectric.android.controller.ServiceController<CyleraLocationService> waiting =
                Robolectric.buildService(CyleraLocationService.class).create();
        waiting.destroy();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        drain(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(drain(true).isEmpty());

        org.robolectric.android.controller.ServiceController<CyleraLocationService> running =
                Robolectric.buildService(CyleraLocationService.class).create();
        // The running service takes the first fix. After destroy, the second fix must not replace
        // it, so the latitude stays 1.2531.
        shadowOf(manager).simulateLocation(fixAt(1.2531, 103.8176));
        running.destroy();
        shadowOf(manager).simulateLocation(fixAt(1.2533, 103.8207));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1.2531, CyleraSDK.getSDKManager().getCurrentLocation().getLatitude(), 1e-9);
    }

    @Test
    public void currentLocationIsTheLocationServicesLatestFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Created after permission and provider are granted, so it can listen at once. It is never
        // destroyed here.
        Robolectric.buildService(CyleraLocationService.class).create();
        shadowOf(manager).simulateLocation(fixAt(1.2531, 103.8176));
        // Latitude is compared exactly, and polling continues until the simulated fix has reached
        // the SDK manager.
        idleUntil(() -> CyleraSDK.getSDKManager().getCurrentLocation() != null
                && CyleraSDK.getSDKManager().getCurrentLocation().getLatitude() == 1.2531);
        assertEquals(103.8176, CyleraSDK.getSDKManager().getCurrentLocation().getLongitude(), 1e-9);
    }
}
