package sg.cylera.sdkosp.ui.activity.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.sdk.CyleraSDK;

/** J24 and J8: the AR directory of nearby places and its hand-off to the host's directory. */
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
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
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
}
