package sg.cylera.sdkosp.ui.activity.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.NodeParent;
import com.google.ar.sceneform.rendering.ModelRenderable;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.sdk.CyleraSDK;

/** J24, J8 and J57: the AR directory, its hand-off to the host's directory, and the boards. */
public class ArJobsTest extends SdkTestSupport {

    private static List<?> places(ARAnnotationActivity screen) {
        try {
            Field field = ARAnnotationActivity.class.getDeclaredField("cyleraPlaces");
            field.setAccessible(true);
            return (List<?>) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theDirectoryListsTheNearestPlacesAndHandsOnTheIslandDirectory() {
        giveLocation(1.2540, 103.8200);
        supportOpenGlEs3();
        awaitSession();
        final Context[] directory = new Context[1];
        CyleraSDK.getSDKManager().setViewIslandDirectoryClickListener(context -> directory[0] = context);
        Activity host = host();
        CyleraSDK.getSDKManager().startARDirectoryActivity(host);
        ARAnnotationActivity screen = launchStarted(host);
        idleUntil(() -> places(screen) != null);
        assertEquals(8, places(screen).size());

        screen.findViewById(R.id.directory_button).performClick();
        assertSame(screen, directory[0]);
    }

    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void collect(NodeParent parent, List<Node> into) {
        for (Node child : parent.getChildren()) {
            into.add(child);
            collect(child, into);
        }
    }

    @Test
    public void boardsOfTheNearbyPlacesHangFromAPlacedAnchor() {
        Location here = giveLocation(1.2540, 103.8200);
        supportOpenGlEs3();
        awaitSession();
        ARActivity screen = Robolectric.buildActivity(ARActivity.class).setup().get();
        ModelRender boards = (ModelRender) field(screen, "modelRender");
        idleUntil(() -> !boards.addressDataIsEmpty());
        AnchorNode anchor = new AnchorNode();
        boards.renderModel(anchor, here);
        List<Node> nodes = new ArrayList<>();
        collect(anchor, nodes);
        int shown = 0;
        for (Node node : nodes) {
            shown += node.getRenderable() instanceof ModelRenderable ? 1 : 0;
        }
        assertTrue("model nodes: " + shown, shown >= 10);
    }
}
