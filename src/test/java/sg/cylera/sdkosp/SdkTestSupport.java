package sg.cylera.sdkosp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.stubserver.StubServer;

/**
 * Base of the SDK's tests: the replacement server on localhost, a fresh SDK session per test, a
 * fresh EventBus, and a way to let the main looper run until the server has answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestSupport {

    protected static final String BASE = "http://localhost:" + StubServer.DEFAULT_PORT + "/";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static boolean serverStarted;

    protected Application app;

    @Before
    public void openSession() throws Exception {
        startServer();
        app = RuntimeEnvironment.getApplication();
        CyleraSDK.OpenSession(app, false);
    }

    @After
    public void dropSubscribers() throws Exception {
        // Screens of one test must not receive the next test's events.
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static synchronized void startServer() throws IOException {
        if (!serverStarted) {
            try {
                new StubServer(StubServer.DEFAULT_PORT).start();
            } catch (BindException alreadyRunning) {
                // another test sandbox of this JVM started it
            }
            serverStarted = true;
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for the server's answer");
    }

    /** Calls the replacement server directly, to set up what a test needs. */
    protected static JsonObject call(String method, String path, String json) throws IOException {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(BASE + path).method(method, body).build();
        try (Response response = HTTP.newCall(request).execute()) {
            String text = response.body().string();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** A plan of the user's with these stops, made on the server; returns its id. */
    protected static String createPlan(String userId, int... placeIds) throws IOException {
        StringBuilder ids = new StringBuilder();
        for (int id : placeIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        return call("POST", "itineraries", "{\"itinerary\":{\"user_id\":\"" + userId + "\",\"name\":\"Day out\",\"budget\":150,"
                + "\"place_ids\":[" + ids + "]}}").getAsJsonObject("itinerary").get("id").getAsString();
    }
}
