/*
 * Stand-in for the device (not a library): a phone held up still over a floor, with ARCore and a
 * rotation sensor, for the AR screens under Robolectric. The tests and the example host hand it
 * to the AR screens; no production code uses it.
 */
package sg.cylera.sdkosp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.google.ar.core.Anchor;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.ArSceneView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

import java.nio.FloatBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * ARCore as a phone held up still over a floor would give it: always tracking at the origin, a
 * floor plane 1.4 m below that every tap hits 2 m ahead, and an anchor wherever one is asked for.
 * Built on ARCore's own test constructors, so no native code runs.
 */
public class StillArSession extends Session {

    private final SensorManager sensors;
    private float heading;
    private final Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
    private final List<Anchor> anchors = new ArrayList<>();
    private final Plane floor = new Plane() {
        @Override
        public Type getType() {
            return Type.HORIZONTAL_UPWARD_FACING;
        }

        @Override
        public boolean isPoseInPolygon(Pose pose) {
            return true;
        }

        @Override
        public TrackingState getTrackingState() {
            return TrackingState.TRACKING;
        }
    };
    private final HitResult floorHit = new HitResult() {
        @Override
        public Trackable getTrackable() {
            return floor;
        }

        @Override
        public Pose getHitPose() {
            return Pose.makeTranslation(0, -1.4f, -2);
        }
    };
    private final Camera camera = new Camera() {
        @Override
        public TrackingState getTrackingState() {
            return TrackingState.TRACKING;
        }

        @Override
        public Pose getPose() {
            return Pose.IDENTITY;
        }

        @Override
        public Pose getDisplayOrientedPose() {
            return Pose.IDENTITY;
        }
    };
    private final Frame frame = new Frame() {
        @Override
        public Camera getCamera() {
            return camera;
        }

        @Override
        public Collection<Anchor> getUpdatedAnchors() {
            return new ArrayList<>(anchors);
        }

        @Override
        public <T extends Trackable> Collection<T> getUpdatedTrackables(Class<T> type) {
            return type.isInstance(floor) ? Collections.singletonList(type.cast(floor)) : new ArrayList<>();
        }

        @Override
        public List<HitResult> hitTest(float x, float y) {
            return Collections.singletonList(floorHit);
        }

        @Override
        public PointCloud acquirePointCloud() {
            return new PointCloud() {
                @Override
                public FloatBuffer getPoints() {
                    return FloatBuffer.wrap(new float[]{0, -1.4f, -2, 1});
                }

                @Override
                public long getTimestamp() {
                    return 1;
                }

                @Override
                public void release() {
                }
            };
        }
    };

    /**
     * Gives the device a rotation sensor, so that the scene's compass has one to listen to, and a
     * frame every 16 simulated milliseconds, as a display would, so that a scene's frames can end.
     */
    private StillArSession(Context context) {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(rotation);
    }

    /**
     * Resumes the screen with a new session in its scene view, as the screen resumes once the
     * camera is granted and ARCore opens a session.
     */
    public static StillArSession resume(ActivityController<? extends Activity> screen, ArSceneView sceneView) {
        StillArSession session = new StillArSession(screen.get());
        screen.pause();
        sceneView.setupSession(session);
        screen.resume();
        return session;
    }

    /** Turns the phone to face that compass heading, in degrees from north toward east. */
    public void face(float degrees) {
        heading = degrees;
    }

    /**
     * The rotation sensor reads the phone as held up in front of the eyes, facing the heading: a
     * quarter turn about east, then a turn about up (east, north, up axes).
     */
    private void holdStill() {
        float half = (float) Math.sqrt(0.5);
        float c = (float) Math.cos(Math.toRadians(-heading) / 2);
        float s = (float) Math.sin(Math.toRadians(-heading) / 2);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(rotation, new float[]{c * half, s * half, s * half, c * half}).build());
    }

    /** Runs frames of up to 20 simulated seconds, the phone held still, until the condition holds. */
    public void runUntil(BooleanSupplier condition) {
        for (int frame = 0; frame < 1000 && !condition.getAsBoolean(); frame++) {
            holdStill();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        org.junit.Assert.assertTrue("the scene never got there", condition.getAsBoolean());
    }

    @Override
    public Frame update() {
        return frame;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void close() {
    }

    @Override
    public Anchor createAnchor(Pose pose) {
        Anchor anchor = new Anchor() {
            @Override
            public Pose getPose() {
                return pose;
            }

            @Override
            public TrackingState getTrackingState() {
                return TrackingState.TRACKING;
            }

            @Override
            public void detach() {
                anchors.remove(this);
            }
        };
        anchors.add(anchor);
        return anchor;
    }
}
