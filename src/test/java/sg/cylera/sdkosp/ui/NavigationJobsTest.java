/*
 * Drives route planning from a host activity through startNavigation, then the route map activity
 * with its turn-by-turn and AR modes. openRoutes opens the navigation screen and waits for six
 * route fragments plus at least one route answer, counted by an EventBus subscriber. It then swaps
 * the ends twice and returns the fragments indexed by their type argument. openRouteMap clicks a
 * tab's first row and builds the route map from the recorded intent, keeping its controller so the
 * AR test can resume it. Fixes go through the shadow LocationManager, and the location service is
 * started when a current position is needed.
 */
package sg.cylera.sdkosp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.StillArSession;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraLocation;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.ui.activity.CyleraSDKNavigationActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKRouteMapActivity;
import sg.cylera.sdkosp.ui.fragment.CyleraSDKRouteFragment;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import uk.co.appoly.arcorelocation.rendering.LocationNode;

import java.util.ArrayList;
import java.util.List;

/** J20-J23 and J7: route planning, the route map and turn-by-turn navigation. */
public class NavigationJobsTest extends SdkTestSupport {

    /**
     * The navigation screen from the last openRoutes or start-only run; openRouteMap reads the
     * activity it started.
     */
    private CyleraSDKNavigationActivity navigation;
    /**
     * Controller of the last route map, kept so the AR test can resume it with a tracking session.
     */
    private ActivityController<CyleraSDKRouteMapActivity> routeMapController;

    /** Counts the route answers as the server sends them. */
    public static class Answers {
        /**
         * Incremented by the subscriber and read inside waiting conditions.
         */
        volatile int routes;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.allenliu.library2.eventbus.CommonEvent event) {
            // Only events of type 13 are counted; any other event is ignored.
            if (event.getEventType() == 13) {
                routes++;
            }
        }
    }

    private CyleraSDKRouteFragment[] openRoutes(CyleraIndex from, CyleraIndex to) {
        awaitSession();
        Answers answers = new Answers();
        // The counter is registered before the screen starts, so answers that come early are
        // counted too.
        org.greenrobot.eventbus.EventBus.getDefault().register(answers);
        Activity host = host();
        CyleraSDK.getSDKManager().startNavigation(host, from, to);
        navigation = launchStarted(host);
        // Six fragments, one for each route type from 0 to 5.
        idleUntil(() -> navigation.getSupportFragmentManager().getFragments().size() == 6 && answers.routes > 0);
        // The in-process server can answer before the pager has made its tabs; swapping the ends
        // twice asks again once they are listening.
        for (int swap = 0; swap < 2; swap++) {
            // Each swap must bring at least one answer beyond those counted before it.
            int asked = answers.routes + 1;
            navigation.findViewById(R.id.iv_swap).performClick();
            idleUntil(() -> answers.routes >= asked);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        CyleraSDKRouteFragment[] tabs = new CyleraSDKRouteFragment[6];
        for (Fragment f : navigation.getSupportFragmentManager().getFragments()) {
            // Each tab is stored at the index given by its type argument, so tabs[1] is type 1
            // whatever the pager order.
            tabs[f.getArguments().getInt("type")] = (CyleraSDKRouteFragment) f;
        }
        return tabs;
    }

    /** Gives the device a fix there and starts the location service, which then holds that fix. */
    private Location startLocationServiceAt(double lat, double lng) {
        // giveLocation returns the fix, which is sent again once the service exists.
        Location here = giveLocation(lat, lng);
        Robolectric.buildService(CyleraLocationService.class).create();
        // The service keeps the last fix it was told, which an earlier test may have moved.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return here;
    }

    private static int count(CyleraSDKRouteFragment tab) {
        return count(tab.binding.recyclerview);
    }

    private static View row(CyleraSDKRouteFragment tab, int position) {
        return row(tab.binding.recyclerview, position);
    }

    private CyleraSDKRouteMapActivity openRouteMap(CyleraSDKRouteFragment tab) {
        // Called before the row click, so the route map is built after it.
        supportOpenGlEs3();
        row(tab, 0).performClick();
        Intent intent = shadowOf(navigation).getNextStartedActivity();
        assertEquals(CyleraSDKRouteMapActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, and the controller is kept for a later resume.
        routeMapController = Robolectric.buildActivity(CyleraSDKRouteMapActivity.class, intent).setup();
        CyleraSDKRouteMapActivity routeMap = routeMapController.get();
        // The route map is ready once its style has loaded and holds at least one line layer.
        idleUntil(() -> routeMap.map != null && routeMap.map.getStyle() != null && hasRouteLine(routeMap));
        return routeMap;
    }

    private static boolean hasRouteLine(CyleraSDKRouteMapActivity routeMap) {
        for (Layer layer : routeMap.map.getStyle().getLayers()) {
            if (layer instanceof LineLayer) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void routesBetweenTwoPlacesFillTheTabs() {
        giveLocation(1.2500, 103.8184);
        // From Skyline Luge to Aquarium World, tab 1 gets two routes, tab 0 at least two, tabs 3
        // and 5 one each, and tab 2 none.
        CyleraSDKRouteFragment[] tabs = openRoutes(index("Attractions", 101), index("Attractions", 103));
        assertEquals(2, count(tabs[1]));
        assertTrue(count(tabs[0]) >= 2);
        assertEquals(1, count(tabs[3]));
        assertEquals(1, count(tabs[5]));
        assertEquals(0, count(tabs[2]));
        // The answers have closed the screen's loading dialog.
        assertFalse(((Dialog) field(navigation, "progressBar")).isShowing());
    }

    @Test
    public void aStartAloneFillsTheStartRow() {
        awaitSession();
        Activity host = host();
        CyleraSDK.getSDKManager().startNavigation(host, index("Attractions", 101), null);
        navigation = launchStarted(host);
        // With no end given, the start row shows the start place's name.
        assertEquals("Skyline Luge", ((android.widget.TextView) navigation.findViewById(R.id.tv_start_location)).getText().toString());
    }

    @Test
    public void theRouteMapClosesCleanlyOnADeviceWithoutAr() {
        // Built with no intent and only created, the route map is already finishing; destroy must
        // then run without throwing.
        ActivityController<CyleraSDKRouteMapActivity> controller = Robolectric.buildActivity(CyleraSDKRouteMapActivity.class).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void theSamePlaceAtBothEndsIsAWalkOfNoLength() {
        giveLocation(1.2500, 103.8184);
        CyleraSDKRouteFragment[] tabs = openRoutes(index("Attractions", 101), index("Attractions", 101));
        // The same place at both ends still yields at least one route in tab 1.
        assertTrue(count(tabs[1]) > 0);
    }

    @Test
    public void aRideBetweenTwoWalksIsDrawnWholeEachPieceInItsKindsColour() {
        giveLocation(1.2500, 103.8184);
        CyleraIndex lookout = index("Trails", 108);
        // A level two id sets the start within Trails 108.
        lookout.setLevelTwoId("108-2");
        CyleraSDKRouteFragment[] tabs = openRoutes(lookout, index("Hotels", 111));
        CyleraSDKRouteMapActivity routeMap = openRouteMap(tabs[4]);
        // Each point of the first path holds longitude, latitude and a third value that is zero on
        // walking pieces.
        List<List<Double>> points = ((CyleraRoute) field(routeMap, "route")).paths.get(0).points.coordinates;
        java.util.Set<Object> rideColours = new java.util.HashSet<>();
        // Every consecutive pair of points must form a segment of some drawn line.
        for (int i = 0; i + 1 < points.size(); i++) {
            Layer line = lineWith(routeMap, points.get(i), points.get(i + 1));
            assertNotNull("piece " + i + " is drawn", line);
            // A point's kind is that of the piece leaving it: walks are dotted, rides in colour.
            boolean rides = points.get(i).get(2) != 0;
            // Ride pieces are drawn in layers whose ids start with linelayer, walking pieces in
            // other layers.
            assertEquals("piece " + i, rides, line.getId().startsWith("linelayer"));
            if (rides) {
                rideColours.add(line.getProperty("line-color").value);
            }
        }
        // All ride pieces share one colour, and that colour is not fully transparent.
        assertEquals(1, rideColours.size());
        assertFalse(rideColours.contains("rgba(0, 0, 0, 0.0)"));
    }

    @Test
    public void aRideFromHereOffersNoTurnByTurnButItsDetailStillCloses() {
        startLocationServiceAt(1.2480, 103.8150);
        // The route runs from the current location to Hotels 111 and is taken from tab 4.
        CyleraSDKRouteMapActivity routeMap = openRouteMap(openRoutes(null, index("Hotels", 111))[4]);
        routeMap.binding.frameRoute.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The route detail hides the turn-by-turn button and makes the title bar invisible;
        // clicking the detail frame shows the title bar again.
        assertEquals(View.GONE, routeMap.binding.linearRouteDetail.fbRoute.getVisibility());
        assertEquals(View.INVISIBLE, routeMap.binding.titlebar.getVisibility());
        routeMap.binding.linearRouteDetail.frame.performClick();
        assertEquals(View.VISIBLE, routeMap.binding.titlebar.getVisibility());
    }

    /** The drawn line that runs straight from one route point to the next, or null. */
    private static Layer lineWith(CyleraSDKRouteMapActivity routeMap, List<Double> from, List<Double> to) {
        // Searches line layers backed by a GeoJSON source for a LineString in which the two points
        // are adjacent in that order. Coordinates are compared exactly, so a reversed pair does
        // not match.
        for (Layer layer : routeMap.map.getStyle().getLayers()) {
            com.mapbox.mapboxsdk.style.sources.Source source = routeMap.map.getStyle().getSource(layer.getSourceId());
            if (layer instanceof LineLayer && source instanceof com.mapbox.mapboxsdk.style.sources.GeoJsonSource) {
                for (com.mapbox.geojson.Feature feature : ((com.mapbox.mapboxsdk.style.sources.GeoJsonSource) source).getFeatureCollection().features()) {
                    List<com.mapbox.geojson.Point> line = ((com.mapbox.geojson.LineString) feature.geometry()).coordinates();
                    for (int j = 0; j + 1 < line.size(); j++) {
                        if (line.get(j).longitude() == from.get(0) && line.get(j).latitude() == from.get(1)
                                && line.get(j + 1).longitude() == to.get(0) && line.get(j + 1).latitude() == to.get(1)) {
                            return layer;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void theGrabRowHandsBothEndsToTheHost() {
        giveLocation(1.2500, 103.8184);
        final CyleraLocation[] ends = new CyleraLocation[2];
        // The listener keeps the two ends the grab row hands to the host.
        CyleraSDK.getSDKManager().setOnGrabClickListener((start, end) -> {
            ends[0] = start;
            ends[1] = end;
        });
        CyleraSDKRouteFragment[] tabs = openRoutes(index("Attractions", 101), index("Attractions", 103));
        row(tabs[5], 0).performClick();
        // The start is Skyline Luge at latitude 1.2530, and the end is Aquarium World's door at
        // 1.2585.
        assertEquals(1.2530, ends[0].latitude, 1e-9);
        assertEquals(1.2585, ends[1].latitude, 1e-9);
    }

    @Test
    public void aChosenRouteIsDrawnOnTheRouteMap() {
        giveLocation(1.2500, 103.8184);
        CyleraSDKRouteFragment[] tabs = openRoutes(index("Attractions", 101), index("Attractions", 103));
        CyleraSDKRouteMapActivity routeMap = openRouteMap(tabs[1]);
        // Start and end each get a select layer, and the title bar carries some text.
        assertNotNull(routeMap.map.getStyle().getLayer("ROUTE_START_SELECT_LAYER_ID"));
        assertNotNull(routeMap.map.getStyle().getLayer("ROUTE_END_SELECT_LAYER_ID"));
        assertTrue(texts(routeMap.binding.titlebar).length() > 1);
    }

    @Test
    public void walkingFromHereNavigatesTurnByTurnUntilArrival() {
        // The walk starts just beside Skyline Luge's coordinates.
        Location here = startLocationServiceAt(1.2531, 103.8176);
        CyleraSDKRouteFragment[] tabs = openRoutes(null, index("Attractions", 103));
        CyleraSDKRouteMapActivity routeMap = openRouteMap(tabs[1]);
        assertEquals(View.VISIBLE, routeMap.binding.fbRoute.getVisibility());
        routeMap.binding.fbRoute.performClick();
        idleUntil(() -> routeMap.binding.linearNavi.linearInstruction.getVisibility() == View.VISIBLE);
        // Recentring locks the camera onto the walker.
        routeMap.findViewById(R.id.card_recenter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Recentring sets the location component's camera mode to TRACKING_COMPASS.
        assertEquals(com.mapbox.mapboxsdk.location.modes.CameraMode.TRACKING_COMPASS, routeMap.map.getLocationComponent().getCameraMode());

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Two thirds up the walk's last piece, which runs due north to the door, the banner
        // measures from the piece, not from its nearer end.
        shadowOf(manager).simulateLocation(fixAt(1.2567, 103.8200));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        float[] toDoor = new float[1];
        // The fix lies 0.0018 degrees of latitude south of the door, about 200 m. The banner text,
        // with "m" removed, must match this within 3 m.
        Location.distanceBetween(1.2567, 103.8200, 1.2585, 103.8200, toDoor);
        assertEquals(toDoor[0], Float.parseFloat(routeMap.binding.linearNavi.tvDistance.getText().toString().replace("m", "")), 3);
        // The location service takes a fix every 5 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        shadowOf(manager).simulateLocation(fixAt(1.2585, 103.8200));
        // Arrival is shown by an alert naming Aquarium World.
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && texts(d.getWindow().getDecorView()).contains("Aquarium World");
        });
        assertNotNull(here);
    }

    @Test
    public void arNavigationFromTheRouteMapAnchorsTheNextTurnAndIsReported() {
        Location here = startLocationServiceAt(1.2531, 103.8176);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Signing in lets the AR click be reported under ar-walker.
        CyleraSDK.SignIn("ar-walker");
        CyleraSDKRouteFragment[] tabs = openRoutes(null, index("Attractions", 103));
        CyleraSDKRouteMapActivity routeMap = openRouteMap(tabs[1]);
        routeMap.binding.arBtn.performClick();
        // The AR button opens a confirm dialog, and confirming it shows the AR container.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertEquals(View.VISIBLE, routeMap.binding.arContainer.getVisibility());
        awaitAppEvent("ar_navigation_click", "ar-walker");

        // Back from granting the camera, the route map resumes with a session that tracks: the
        // window of the route's next turn is anchored, and at the turn its arrow.
        StillArSession ar = StillArSession.resume(routeMapController, routeMap.binding.arSceneView);
        ar.face(90);
        // The AR screen's own location provider starts with the next fix.
        shadowOf(manager).simulateLocation(here);
        // The second instruction of the first path is the next turn, and its street name must
        // appear on an anchored window.
        CyleraRoute.PathsBean.InstructionsBean turn = ((CyleraRoute) field(routeMap, "route")).paths.get(0).instructions.get(1);
        ar.runUntil(() -> anchored(routeMap).toString().contains(turn.street_name));
        // Facing east, each anchor stands on its place's bearing from here, turned by the heading.
        for (Node anchor : routeMap.binding.arSceneView.getScene().getChildren()) {
            if (anchor instanceof LocationNode) {
                // Each location anchor's pose must lie on the bearing from here to its marker,
                // with the heading of 90 applied.
                assertOnBearing(here.getLatitude(), here.getLongitude(),
                        (uk.co.appoly.arcorelocation.marker.LocationMarker) field(anchor, "locationMarker"),
                        ((LocationNode) anchor).getAnchor().getPose(), 90);
            }
        }

        // A fix at the turn's first point must bring up the arrow model.
        shadowOf(manager).simulateLocation(fixAt(turn.first_lat, turn.first_lon));
        ar.runUntil(() -> anchored(routeMap).contains("arrow"));
    }

    /** What hangs from the AR scene's location anchors: a window's texts, or "arrow" for a model. */
    private static List<String> anchored(CyleraSDKRouteMapActivity routeMap) {
        // Only children of LocationNode anchors are read; other scene children add nothing.
        List<String> shown = new ArrayList<>();
        for (Node anchor : routeMap.binding.arSceneView.getScene().getChildren()) {
            for (Node node : anchor instanceof LocationNode ? anchor.getChildren() : new ArrayList<Node>()) {
                shown.add(node.getRenderable() instanceof ViewRenderable
                        ? texts(((ViewRenderable) node.getRenderable()).getView()) : "arrow");
            }
        }
        return shown;
    }
}
