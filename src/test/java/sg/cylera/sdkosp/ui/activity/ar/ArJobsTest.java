/*
 * Robolectric tests of the SDK's two AR screens: the directory, with location-anchored labels, and
 * the screen that hangs boards when the floor is tapped. Each test fixes the device location,
 * starts the screen through the SDK manager from a host activity, and builds it from the intent
 * that was started. It then resumes it with a StillArSession that steps frames until a condition
 * holds. Private state of the activities, such as cyleraPlaces, modelRender and hasStart, is read
 * by reflection through field. Taps on screen points are made by projecting a node's collision-box
 * centre through the scene camera.
 */
package sg.cylera.sdkosp.ui.activity.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.NodeParent;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.ViewRenderable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.StillArSession;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import uk.co.appoly.arcorelocation.marker.LocationMarker;

/** J24, J8 and J57: the AR directory's labels and card, its hand-off to the host's directory, and the boards. */
public class ArJobsTest extends SdkTestSupport {

    /**
     * Reads the private list by reflection. It stays null until the places have been loaded.
     */
    private static List<?> places(ARAnnotationActivity screen) {
        return (List<?>) field(screen, "cyleraPlaces");
    }

    @Test
    public void theDirectoryListsTheNearestPlacesAndHandsOnTheIslandDirectory() {
        giveLocation(1.2540, 103.8200);
        // Sceneform needs OpenGL ES 3.0, so the emulated device must report support for it before
        // the AR view is set up.
        supportOpenGlEs3();
        awaitSession();
        // A one-element array lets the lambda record the context handed to the host's listener.
        final Context[] directory = new Context[1];
        CyleraSDK.getSDKManager().setViewIslandDirectoryClickListener(context -> directory[0] = context);
        Activity host = host();
        CyleraSDK.getSDKManager().startARDirectoryActivity(host);
        ActivityController<ARAnnotationActivity> controller = Robolectric.buildActivity(
                ARAnnotationActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ARAnnotationActivity screen = controller.get();
        idleUntil(() -> places(screen) != null);
        // The directory is expected to load exactly eight places for this location.
        assertEquals(8, places(screen).size());

        // Back from granting the camera, the screen resumes with a session that tracks.
        StillArSession ar = StillArSession.resume(controller, screen.getArSceneView());
        ar.face(90);
        // Frames are stepped until there are eight markers and each one has an anchor node,
        // meaning every place has been placed in the scene.
        ar.runUntil(() -> screen.locationScene != null && screen.locationScene.mLocationMarkers.size() == 8
                && screen.locationScene.mLocationMarkers.stream().allMatch(marker -> marker.anchorNode != null));
        Set<String> labels = new HashSet<>();
        for (LocationMarker marker : screen.locationScene.mLocationMarkers) {
            assertSame(screen.getArSceneView().getScene(), marker.anchorNode.getParent());
            View label = ((ViewRenderable) marker.node.getRenderable()).getView();
            labels.add(((TextView) label.findViewById(R.id.name)).getText().toString());
        }
        Set<String> names = new HashSet<>();
        for (Object place : places(screen)) {
            names.add(((ARAnnotationActivity.IndexedPlace) place).cyleraPlace.name);
        }
        // The label texts are compared as sets, so the order of markers and places does not
        // matter, but the names must match one for one.
        assertEquals(names, labels);

        // Facing east, each label stands on its place's bearing from here, turned by the heading.
        LocationMarker ahead = null;
        for (LocationMarker marker : screen.locationScene.mLocationMarkers) {
            com.google.ar.core.Pose at = marker.anchorNode.getAnchor().getPose();
            assertOnBearing(1.2540, 103.8200, marker, at, 90);
            // Because && binds tighter than ||, the first marker is always taken. A later one
            // replaces it only if it lies closer to the centre line (smaller |tx|) and has
            // negative tz, that is, lies ahead of the camera.
            ahead = ahead == null || Math.abs(at.tx()) < Math.abs(ahead.anchorNode.getAnchor().getPose().tx())
                    && at.tz() < 0 ? marker : ahead;
        }

        // Touching a label shows its place's card; touching the scene elsewhere hides it.
        LocationMarker tapped = ahead;
        touch(screen.getArSceneView(), tapped.node);
        View card = screen.binding.cardSite.getRoot();
        assertEquals(View.VISIBLE, card.getVisibility());
        String name = ((TextView) ((ViewRenderable) tapped.node.getRenderable()).getView().findViewById(R.id.name)).getText().toString();
        // The card's text must contain the label's name followed directly by "|".
        assertTrue(name + " / " + texts(card), texts(card).contains(name + "|"));
        // A down event at (1, 1), away from any label, is meant to hide the card. Frames are then
        // run until it is gone.
        screen.getArSceneView().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ar.runUntil(() -> card.getVisibility() == View.GONE);

        screen.findViewById(R.id.directory_button).performClick();
        // The directory button hands the AR activity itself to the host's listener as the context.
        assertSame(screen, directory[0]);
    }

    /** A touch on the screen point where the node's collision box has its centre. */
    private static void touch(com.google.ar.sceneform.ArSceneView sceneView, Node node) {
        // The box centre's y is scaled by the node's world y scale to get an offset in world
        // units. For example, a centre at 0.5 on a node scaled by 2 lies 1 unit above the node's
        // position.
        float centre = ((com.google.ar.sceneform.collision.Box) node.getRenderable().getCollisionShape()).getCenter().y
                * node.getWorldScale().y;
        // The world point is projected to screen coordinates by the scene camera, so the tap lands
        // where the label is drawn.
        com.google.ar.sceneform.math.Vector3 at = sceneView.getScene().getCamera().worldToScreenPoint(
                com.google.ar.sceneform.math.Vector3.add(node.getWorldPosition(), new com.google.ar.sceneform.math.Vector3(0, centre, 0)));
        tap(sceneView, at.x, at.y);
    }

    /**
     * Walks the node tree depth-first and adds each node before its children, so the list is in
     * pre-order.
     */
    private static void collect(NodeParent parent, List<Node> into) {
        for (Node child : parent.getChildren()) {
            into.add(child);
            collect(child, into);
        }
    }

    @Test
    public void aTapOnTheFloorHangsTheBoardsOfTheNearbyPlaces() {
        giveLocation(1.2540, 103.8200);
        supportOpenGlEs3();
        awaitSession();
        Activity host = host();
        CyleraSDK.getSDKManager().startARActivity(host);
        ActivityController<ARActivity> controller = Robolectric.buildActivity(
                ARActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ARActivity screen = controller.get();
        ModelRender boards = (ModelRender) field(screen, "modelRender");
        // Waits until the board renderer has its address data, before the AR session resumes and
        // the floor is searched for.
        idleUntil(() -> !boards.addressDataIsEmpty());
        StillArSession ar = StillArSession.resume(controller, screen.getArSceneView());
        // Finding the floor starts the screen; a tap on it places the boards.
        ar.runUntil(() -> (Boolean) field(screen, "hasStart"));
        tap(screen.getArSceneView(), 100, 100);
        List<Node> nodes = new ArrayList<>();
        collect(screen.getArSceneView().getScene(), nodes);
        int shown = 0;
        for (Node node : nodes) {
            shown += node.getRenderable() instanceof ModelRenderable ? 1 : 0;
        }
        // At least ten nodes with a model renderable must be in the scene after the tap.
        assertTrue("model nodes: " + shown, shown >= 10);

        // Touching a board shows its place's card.
        Node board = null;
        for (Node node : nodes) {
            // Keeps the first model node in pre-order. Later matches are ignored because board is
            // no longer null.
            board = board == null && node.getRenderable() instanceof ModelRenderable ? node : board;
        }
        touch(screen.getArSceneView(), board);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardSite).getVisibility());
    }
}
