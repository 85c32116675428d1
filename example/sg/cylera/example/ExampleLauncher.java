package sg.cylera.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.NodeParent;
import com.google.ar.sceneform.rendering.ViewRenderable;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;

import sg.cylera.sdkosp.StillArSession;
import sg.cylera.sdkosp.ui.activity.ar.BaseARActivity;
import sg.cylera.stubserver.StubServer;

/**
 * Runs the example host under Robolectric: starts the replacement server (unless one runs
 * already), opens the SDK entry named by -Dentry (and -Dargument), lets the looper run while the
 * server answers, prints the texts the resulting screen shows and saves its screenshot under
 * target/example/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLauncher {

    @Test
    public void run() throws Exception {
        try {
            new StubServer(StubServer.DEFAULT_PORT).start();
        } catch (BindException alreadyRunning) {
            System.out.println("Using the server already running on port " + StubServer.DEFAULT_PORT);
        }
        String entry = System.getProperty("entry", "startCyleraMapPage");
        if (entry.startsWith("startAR")) {
            holdPhoneAt(1.2540, 103.8200);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExampleHostActivity.class)
                .putExtra("entry", entry).putExtra("argument", System.getProperty("argument"));
        Activity screen = Robolectric.buildActivity(ExampleHostActivity.class, start).setup().get();
        runLooper(3000);
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            screen = controller.get();
            runLooper(5000);
            if (screen instanceof BaseARActivity) {
                // The device's part: ARCore's session on a phone held still (stubs/device).
                StillArSession ar = StillArSession.resume(controller, ((BaseARActivity) screen).getArSceneView());
                long[] frames = {0};
                ar.runUntil(() -> frames[0]++ > 300);
                System.out.println("In the scene:");
                printScene(((BaseARActivity) screen).getArSceneView().getScene(), "  ");
            }
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root, "  ");
        File file = new File("target/example/" + entry + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * The device the AR entries need: OpenGL ES 3.0 as phones report it, the camera and location
     * granted, and a fix at that point.
     */
    private static void holdPhoneAt(double lat, double lng) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        sg.cylera.sdkosp.SdkTestSupport.supportOpenGlEs3(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        sg.cylera.sdkosp.SdkTestSupport.giveLocation(app, lat, lng);
    }

    /** The texts of the views that stand in the AR scene. */
    private static void printScene(NodeParent parent, String indent) {
        for (Node node : parent.getChildren()) {
            if (node.getRenderable() instanceof ViewRenderable) {
                print(((ViewRenderable) node.getRenderable()).getView(), indent);
            }
            printScene(node, indent);
        }
    }

    /** Lets the main looper run, in real time, while the server answers. */
    private static void runLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
