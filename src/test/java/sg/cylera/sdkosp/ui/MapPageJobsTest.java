/*
 * Opens the SDK map page from a host activity and checks what it shows and where it leads. This
 * covers category layers, the filter popup, markers and info windows, bus stop windows, search,
 * the my-location button, the offline map offer and today's plan card. openMap is the shared
 * entry: it waits for the session, starts the page, takes the map fragment, and waits for a ready
 * map. Activities and services the page starts are only recorded by Robolectric's shadows. Each is
 * therefore built from its intent by hand, and its result is passed back with receiveResult.
 */
package sg.cylera.sdkosp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.ui.CyleraSDKMapFragment;
import sg.cylera.sdkosp.ui.activity.CyleraSDKMapActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKNavigationActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity;
import sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity;
import sg.cylera.sdkosp.ui.service.CyleraDownloadMapService;

/** J12-J19: the map page and what is reached from it. */
public class MapPageJobsTest extends SdkTestSupport {

    /**
     * The map activity from the last openMap or offline-offer run, kept so later steps can read
     * what it started.
     */
    private CyleraSDKMapActivity activity;

    /**
     * Returns the fragment held in cylera_fragment_container once its map is ready, and stores the
     * launched activity in the field as it goes.
     */
    private CyleraSDKMapFragment openMap(CyleraIndex index) {
        awaitSession();
        Activity host = host();
        CyleraSDK.getSDKManager().startCyleraMapPage(host, index);
        activity = launchStarted(host);
        CyleraSDKMapFragment fragment = (CyleraSDKMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.cylera_fragment_container);
        assertNotNull(fragment);
        if (index == null) {
            // The map object must exist first. After that, either the offline offer or the style
            // shows up first.
            idleUntil(() -> fragment.map != null && (offlineOffer() != null || fragment.map.getStyle() != null));
            // Without an offline map the visit offers it (J18); declining it loads the map.
            if (offlineOffer() != null) {
                offlineOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
            // Without an index, the map is ready once the style is loaded and the fragment has
            // built a non-empty list of category layer ids.
            idleUntil(() -> fragment.map.getStyle() != null && fragment.layerIds != null && !fragment.layerIds.isEmpty());
        } else {
            // With an index, the map is ready once it has placed at least one marker.
            idleUntil(() -> fragment.map != null && !fragment.map.getMarkers().isEmpty());
        }
        return fragment;
    }

    /**
     * The latest dialog counts only while it is a showing AlertDialog; a dismissed or different
     * kind of dialog gives null.
     */
    private static AlertDialog offlineOffer() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /**
     * Uses the map's current projection, so it must be called after the camera has moved.
     */
    private static PointF screenPoint(CyleraSDKMapFragment fragment, double lat, double lng) {
        return fragment.map.getProjection().toScreenLocation(new LatLng(lat, lng));
    }

    @Test
    public void mapPageShowsEveryCategoryAsALayer() {
        CyleraSDKMapFragment fragment = openMap(null);
        // At least ten category layers must exist, and the first must be present in the loaded
        // style.
        assertTrue("layers: " + fragment.layerIds, fragment.layerIds.size() >= 10);
        assertNotNull(fragment.map.getStyle().getLayer(fragment.layerIds.get(0)));
        assertEquals(View.VISIBLE, fragment.binding.etSearch.getVisibility());
    }

    @Test
    public void theArButtonReportsItsUse() {
        // Signing in before the map opens gives the AR click a user id to be reported under.
        CyleraSDK.SignIn("ar-user");
        CyleraSDKMapFragment fragment = openMap(null);
        fragment.binding.btnAR.performClick();
        // The AR button starts ARAnnotationActivity, and an ar_directory_click event must reach
        // the server for ar-user.
        assertEquals(sg.cylera.sdkosp.ui.activity.ar.ARAnnotationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        awaitAppEvent("ar_directory_click", "ar-user");
    }

    @Test
    public void anIndexShowsOnlyItsPlacesAndGoNavigatesThere() {
        // Markers are titled with place ids. The Trails index at 108 must show exactly 108 and
        // 109.
        CyleraSDKMapFragment fragment = openMap(index("Trails", 108));
        List<String> titles = new ArrayList<>();
        for (Marker m : fragment.map.getMarkers()) {
            titles.add(m.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("108") && titles.contains("109"));
        assertEquals(2, titles.size());
        // A map of a host index has no search bar or filter, only the way back.
        assertFalse(fragment.binding.etSearch.isShown() || fragment.binding.linearFilter.isShown());
        assertTrue(fragment.binding.linearBacks.linearBack.isShown());
        // Selecting a marker gives Go a destination, so Go then starts the navigation screen.
        fragment.map.selectMarker(fragment.map.getMarkers().get(0));
        fragment.binding.goBtn.performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyleraSDKNavigationActivity.class.getName(), navigation.getComponent().getClassName());
    }

    @Test
    public void theFilterKeepsOnlyTheChosenCategoryVisible() {
        CyleraSDKMapFragment fragment = openMap(null);
        fragment.binding.linearFilter.performClick();
        // The popup is never laid out by a real window. Its content is measured and laid out at
        // 1080 by 1920 so the list creates its rows.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertNotNull(pop);
        View content = pop.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        RecyclerView list = content.findViewById(R.id.recyclerview);
        View dining = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // The Dining row is found by its texts output beginning with "Dining|", and its bottom
            // layout is the part that is clicked.
            if (texts(list.getChildAt(i)).startsWith("Dining|")) {
                dining = list.getChildAt(i).findViewById(R.id.layout_bottom);
            }
        }
        assertNotNull(texts(list), dining);
        dining.performClick();
        idleUntil(() -> true);
        int visible = 0;
        for (Layer layer : fragment.map.getStyle().getLayers()) {
            // Only layers whose ids are in layerIds are counted, so base style layers do not
            // affect the single visible category.
            if (fragment.layerIds.contains(layer.getId()) && Property.VISIBLE.equals(layer.getVisibility().getValue())) {
                visible++;
            }
        }
        assertEquals(1, visible);
    }

    @Test
    public void tappingAPlaceShowsItsInfoWindowAndHandsDetailToTheHost() {
        CyleraSDKMapFragment fragment = openMap(null);
        final CyleraIndex[] detail = new CyleraIndex[1];
        // The listener keeps the index handed to the host, which is read after the info window is
        // clicked.
        CyleraSDK.getSDKManager().setOnWindowDetailClickListener((saved, index) -> detail[0] = index);
        // Zoom 18 on Skyline Luge's coordinates puts its symbol where the projected point is
        // tapped.
        fragment.map.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngZoom(new LatLng(1.2530, 103.8175), 18));
        PointF luge = screenPoint(fragment, 1.2530, 103.8175);
        tap(fragment.binding.mapView, luge.x, luge.y);
        idleUntil(() -> texts(fragment.binding.mapView).contains("Skyline Luge"));
        Marker marker = fragment.map.getSelectedMarkers().get(0);
        assertEquals("101", marker.getTitle());
        // The info window is taken as the last child of the map view.
        View window = fragment.binding.mapView.getChildAt(fragment.binding.mapView.getChildCount() - 1);
        window.performClick();
        // The index handed over carries the place id as its level one id, here 101.
        assertEquals("101", detail[0].getLevelOneId());
    }

    @Test
    public void aBusStopsWindowShowsEachLineOnceAfterItsRefresh() {
        CyleraSDKMapFragment fragment = openMap(null);
        // Advances the looper by the configured pause between place requests so the delayed
        // request becomes due, then waits for bus lines stored under place 120.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
                sg.cylera.sdkosp.sdk.CyleraSDKApplication.getCyleraSDKConfig().getPauseRequestPlaceTime()));
        idleUntil(() -> sg.cylera.sdkosp.tool.CyleraBusUtil.readBusById(120) != null);
        // The stored line count must be above one, and the window must show exactly one row per
        // line.
        int lines = sg.cylera.sdkosp.tool.CyleraBusUtil.readBusById(120).size();
        fragment.map.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngZoom(new LatLng(1.2497, 103.818), 18));
        PointF stop = screenPoint(fragment, 1.2497, 103.818);
        tap(fragment.binding.mapView, stop.x, stop.y);
        // The window's refresh stores the place it fetched, at the end of the cached places.
        idleUntil(() -> {
            List<sg.cylera.sdkosp.sdk.model.CyleraPlace> places = sg.cylera.sdkosp.tool.CyleraPlaceUtil.getPlaces();
            // The refresh is recognised by place 120 becoming the last cached place.
            return places.get(places.size() - 1).id == 120;
        });
        View window = fragment.binding.mapView.getChildAt(fragment.binding.mapView.getChildCount() - 1);
        assertTrue(lines > 1);
        assertEquals(lines, ((android.view.ViewGroup) window.findViewById(R.id.busContainer)).getChildCount());
    }

    @Test
    public void searchShowsThePickedPlaceWithARouteToIt() {
        giveLocation(1.2500, 103.8184);
        CyleraSDKMapFragment fragment = openMap(null);
        fragment.binding.etSearch.performClick();
        // The search screen is built from the intent the map page started, and its result is later
        // handed back to the map activity.
        Intent request = shadowOf(activity).getNextStartedActivity();
        CyleraSDKSearchActivity search = Robolectric.buildActivity(CyleraSDKSearchActivity.class, request).setup().get();
        ((android.widget.TextView) search.findViewById(R.id.et_search)).setText("aquarium");
        RecyclerView results = search.findViewById(R.id.recyclerview);
        // Row 0 is a header, so the first result sits at row 1.
        idleUntil(() -> results.getChildCount() > 1);
        results.getChildAt(1).performClick();
        idleUntil(() -> search.isFinishing());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idleUntil(() -> fragment.binding.frameRoute.getVisibility() == View.VISIBLE);
        assertEquals("Aquarium World", fragment.binding.routeName.getText().toString());
        // A picked place shows the route panel, adds BASE_SELECT_LAYER_ID, fills the search box
        // and selects marker 103.
        assertNotNull(fragment.map.getStyle().getLayer("BASE_SELECT_LAYER_ID"));
        assertEquals("Aquarium World", fragment.binding.etSearch.getText().toString());
        assertEquals("103", fragment.map.getSelectedMarkers().get(0).getTitle());
    }

    @Test
    public void aHeaderRowIsNoChoiceAndTheCurrentLocationStillIs() {
        giveLocation(1.2500, 103.8184);
        CyleraSDKMapFragment fragment = openMap(null);
        fragment.binding.etSearch.performClick();
        CyleraSDKSearchActivity search = Robolectric.buildActivity(CyleraSDKSearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((android.widget.TextView) search.findViewById(R.id.et_search)).setText("aquarium");
        RecyclerView results = search.findViewById(R.id.recyclerview);
        idleUntil(() -> results.getChildCount() > 1);
        results.getChildAt(0).performClick();
        // Tapping the header row leaves the search screen open.
        assertFalse(search.isFinishing());
        search.findViewById(R.id.linear_current_location).performClick();
        idleUntil(search::isFinishing);
        // Choosing the current location returns a place named with the current_location string
        // under CYLERA_MAP_PLACE_KEY.
        sg.cylera.sdkosp.sdk.model.CyleraPlace chosen = shadowOf(search).getResultIntent().getParcelableExtra("CYLERA_MAP_PLACE_KEY");
        assertEquals(app.getString(R.string.current_location), chosen.name);
    }

    @Test
    public void myLocationCentresTheMapOrShowsTheGpsOffPage() {
        giveLocation(1.2540, 103.8238);
        CyleraSDKMapFragment fragment = openMap(null);
        fragment.binding.locationBtn.performClick();
        // The camera target must land on the given latitude to within 1e-6 degrees.
        idleUntil(() -> Math.abs(fragment.map.getCameraPosition().target.getLatitude() - 1.2540) < 1e-6);

        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // With both GPS and network providers off, the same button shows the gps-off text in the
        // error layout instead.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        fragment.binding.locationBtn.performClick();
        idleUntil(() -> texts(fragment.binding.errorLayout).contains(app.getString(R.string.cylera_gps_off)));
    }

    @Test
    public void acceptingTheOfflineOfferDownloadsTheMap() {
        awaitSession();
        Activity host = host();
        CyleraSDK.getSDKManager().startCyleraMapPage(host, null);
        activity = launchStarted(host);
        CyleraSDKMapFragment fragment = (CyleraSDKMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.cylera_fragment_container);
        idleUntil(() -> fragment.map != null && offlineOffer() != null);
        // Unlike openMap, this run accepts the offline offer.
        offlineOffer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        Intent download = shadowOf(app).getNextStartedService();
        // Started services are taken one by one until the download service's intent turns up,
        // since others may have been started before it.
        while (download != null && !download.getComponent().getClassName().equals(CyleraDownloadMapService.class.getName())) {
            download = shadowOf(app).getNextStartedService();
        }
        assertNotNull(download);
        // handleIntent runs the download on the test thread. Success must then show an alert
        // carrying the download_map_success text.
        Robolectric.buildIntentService(CyleraDownloadMapService.class, download).handleIntent();
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing()
                    && texts(d.getWindow().getDecorView()).contains(app.getString(R.string.cylera_download_map_success));
        });
    }

    @Test
    public void todaysPlanCardOpensTodaysPlan() throws Exception {
        String planId = createPlan("today-user", 101, 103);
        CyleraSDK.SignIn("today-user");
        // The user's plans must be stored before the map opens, so the plan card has something to
        // show.
        idleUntil(() -> sg.cylera.sdkosp.tool.CyleraUserUtil.getUserPlans("today-user") != null);
        CyleraSDKMapFragment fragment = openMap(null);
        idleUntil(() -> fragment.binding.cardPlan.getRoot().getVisibility() == View.VISIBLE);
        fragment.binding.cardPlan.getRoot().performClick();
        // Tapping the card hides it and starts today's plan screen.
        assertFalse(fragment.binding.cardPlan.getRoot().getVisibility() == View.VISIBLE);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyleraTodayPlanActivity.class.getName(), open.getComponent().getClassName());
        CyleraTodayPlanActivity today = Robolectric.buildActivity(CyleraTodayPlanActivity.class, open).setup().get();
        // The plan title must read "Day out"; the result is null if tv_plan_name is not a
        // TextView.
        assertEquals("Day out", today.findViewById(R.id.tv_plan_name) instanceof android.widget.TextView
                ? ((android.widget.TextView) today.findViewById(R.id.tv_plan_name)).getText().toString() : null);
        assertTrue(texts(today.getWindow().getDecorView()).contains("Skyline Luge"));
        today.findViewById(R.id.card_close).performClick();
        // Closing the plan screen and returning OK to the map activity brings the card back.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        idleUntil(() -> fragment.binding.cardPlan.getRoot().getVisibility() == View.VISIBLE);
        // The id returned by createPlan must begin with "p".
        assertTrue(planId.startsWith("p"));
    }
}
