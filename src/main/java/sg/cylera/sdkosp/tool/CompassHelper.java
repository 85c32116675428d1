/*
 * Listens to the magnetic field and rotation vector sensors while an observed Lifecycle is
 * resumed, but acts only on magnetic field events. When deviceToWorld is set, each such event has
 * its three components copied into accumulated, formatted into a labeled text for the callback and
 * written to the log. Registration happens in onResume and removal in onPause, so events arrive
 * only between the two.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.ar.core.Pose;

/**
 * 获取度数
 */
public class CompassHelper implements SensorEventListener, LifecycleObserver {

    private SensorManager sensorManager;
    private Pose deviceToWorld;

    private CallBack callBack;
    private float[] accumulated;

    public CompassHelper(Context context) {
        sensorManager = context.getSystemService(SensorManager.class);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

        // The last argument is a sampling period in microseconds, so 600000 asks for about one
        // event every 600 ms; the system may deliver faster or slower.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                600000);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                600000);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Unregistering with only the listener removes it from both sensors at once.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float[] results = new float[3];
            // Events that arrive before a pose is available are dropped, not queued.
            if (deviceToWorld != null) {
                deviceToWorld.rotateVector(event.values, 0, results, 0);
                for (int i = 0; i < 3; i++) {
                    accumulated[i] = event.values[i];
                }
                if (callBack != null) {
                    // Each label is followed by one of the three copied values, in index order 0,
                    // 1, 2.
                    callBack.callBack("azimuth:" + accumulated[0] + "\npitch:" + accumulated[1] + "\nroll:" + accumulated[2]);
                }
                Log.e("compass", event.values[0] + "," + event.values[1] + "," + event.values[2]);
            }
        }

    }

    /**
     * Receives one formatted message per handled magnetic field event.
     */
    public interface CallBack {
        void callBack(String msg);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
