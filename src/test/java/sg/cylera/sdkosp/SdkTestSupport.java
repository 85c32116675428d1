package sg.cylera.sdkosp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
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
        // Answers still under way (Retrofit calls back on the main looper) arrive in this test.
        settle(200);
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

    /** Waits until the session has cached the places and categories. */
    protected void awaitSession() {
        idleUntil(() -> !sg.cylera.sdkosp.tool.CyleraPlaceUtil.isEmpty()
                && sg.cylera.sdkosp.tool.CyleraCategoryUtil.getCategories() != null);
    }

    /** Lets the main looper run for a while, in real time, so that server answers come in. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen that the SDK entry started from a host activity. */
    @SuppressWarnings("unchecked")
    protected <T extends android.app.Activity> T launchStarted(android.app.Activity host) {
        android.content.Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        org.junit.Assert.assertNotNull("no screen was started", intent);
        try {
            Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>)
                    Class.forName(intent.getComponent().getClassName());
            T activity = (T) org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain host screen, as the host app would have. */
    protected android.app.Activity host() {
        return org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    /** Grants the location permission and gives the device a last known fix. */
    protected android.location.Location giveLocation(double lat, double lng) {
        return giveLocation(app, lat, lng);
    }

    /** Grants the location permission and gives the device a last known fix (the example uses it too). */
    public static android.location.Location giveLocation(Application app, double lat, double lng) {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager)
                app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = fixAt(lat, lng);
        fix.setAccuracy(5);
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        return fix;
    }

    /** A fresh GPS fix at that point. */
    protected static android.location.Location fixAt(double lat, double lng) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** The device passes the AR and map screens' OpenGL ES 3.0 check; ARCore still opens no session. */
    protected void supportOpenGlEs3() {
        supportOpenGlEs3(app);
    }

    /** The same for any application (the example uses it too). */
    public static void supportOpenGlEs3(Application app) {
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    /**
     * Asserts that an AR anchor seen from here stands on its place's compass bearing, turned by
     * the phone's heading (degrees from north toward east).
     */
    protected static void assertOnBearing(double lat, double lng, uk.co.appoly.arcorelocation.marker.LocationMarker marker,
                                          com.google.ar.core.Pose at, double heading) {
        double bearing = uk.co.appoly.arcorelocation.utils.LocationUtils.bearing(lat, lng, marker.latitude, marker.longitude);
        double off = (Math.toDegrees(Math.atan2(at.tx(), -at.tz())) - (bearing - heading) + 720) % 360;
        org.junit.Assert.assertTrue(marker.latitude + "," + marker.longitude + " off by " + off, off < 1 || off > 359);
    }

    /** The alert dialog on screen, once one shows (a loading dialog may show before it). */
    protected static androidx.appcompat.app.AlertDialog shownAlert() {
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The texts shown under a view. */
    protected static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A tap at a point of the view. */
    protected static void tap(android.view.View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Waits until the server has received the user's app event of that name. */
    protected static void awaitAppEvent(String name, String userId) {
        idleUntil(() -> {
            String events = call("GET", "app_events", null).toString();
            return events.contains(name) && events.contains(userId);
        });
    }

    /** A private field of a screen, read as a test reads what it cannot see. */
    protected static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException declaredAbove) {
                // a field of the class it extends
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Calls the replacement server directly, to set up what a test needs. */
    protected static JsonObject call(String method, String path, String json) {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(BASE + path).method(method, body).build();
        try (Response response = HTTP.newCall(request).execute()) {
            String text = response.body().string();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The user's plans on the server, as it renders them. */
    protected static JsonArray plansOf(String userId) {
        return call("GET", "itineraries?user_id=" + userId, null).getAsJsonArray("itineraries");
    }

    /** The user's first plan on the server, as it renders it. */
    protected static JsonObject firstPlan(String userId) {
        return plansOf(userId).get(0).getAsJsonObject();
    }

    /** The place ids of the user's first plan on the server, in their order. */
    protected static java.util.List<Integer> placeIdsOf(String userId) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        firstPlan(userId).getAsJsonArray("places").forEach(p -> ids.add(p.getAsJsonObject().get("id").getAsInt()));
        return ids;
    }

    /** A host index of a place: its category and level-one id. */
    protected static sg.cylera.sdkosp.sdk.model.CyleraIndex index(String category, int levelOneId) {
        sg.cylera.sdkosp.sdk.model.CyleraIndex index = new sg.cylera.sdkosp.sdk.model.CyleraIndex();
        index.setCategory(category);
        index.setLevelOneId(String.valueOf(levelOneId));
        return index;
    }

    protected static int count(androidx.recyclerview.widget.RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The row at that position, once the list is laid out on a phone-sized screen (lists filled
     * from a pool thread may still be settling, so it lays out again until the row is there).
     */
    protected static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder[] holder = new androidx.recyclerview.widget.RecyclerView.ViewHolder[1];
        idleUntil(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder[0] = list.findViewHolderForAdapterPosition(position);
            return holder[0] != null;
        });
        return holder[0].itemView;
    }

    /** Builds the screen that the given one started next, after checking that it is of that type. */
    protected static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A plan of the user's with these stops, made on the server; returns its id. */
    protected static String createPlan(String userId, int... placeIds) {
        return createPlanInDays(userId, 0, placeIds);
    }

    /** A plan of the user's with these stops, that many days from now; returns its id. */
    protected static String createPlanInDays(String userId, int days, int... placeIds) {
        StringBuilder ids = new StringBuilder();
        for (int id : placeIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        // Today's plan: begun a little while ago, ending later today (Singapore time).
        java.util.TimeZone zone = java.util.TimeZone.getTimeZone("Asia/Singapore");
        // In the offset form a phone sends (+08:00).
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", java.util.Locale.US);
        f.setTimeZone(zone);
        long now = System.currentTimeMillis() + days * 86400000L;
        java.util.Calendar endOfDay = java.util.Calendar.getInstance(zone);
        endOfDay.setTimeInMillis(now);
        endOfDay.set(java.util.Calendar.HOUR_OF_DAY, 23);
        endOfDay.set(java.util.Calendar.MINUTE, 59);
        long leave = Math.min(now + 3 * 3600000L, endOfDay.getTimeInMillis());
        endOfDay.set(java.util.Calendar.HOUR_OF_DAY, 0);
        endOfDay.set(java.util.Calendar.MINUTE, 0);
        // Begun a little while ago, but never before the day began.
        long start = Math.max(now - 600000L, endOfDay.getTimeInMillis());
        return call("POST", "itineraries", "{\"itinerary\":{\"user_id\":\"" + userId + "\",\"name\":\"Day out\",\"budget\":150,"
                + "\"start_time\":\"" + f.format(new java.util.Date(start)) + "\",\"leave_time\":\""
                + f.format(new java.util.Date(leave)) + "\",\"place_ids\":[" + ids + "]}}")
                .getAsJsonObject("itinerary").get("id").getAsString();
    }
}
