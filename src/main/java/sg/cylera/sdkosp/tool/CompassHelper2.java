/*
 * Keeps the latest accelerometer and magnetic field readings while an observed Lifecycle is
 * resumed. On every event from either sensor, it rebuilds the device rotation matrix from both
 * readings and stores azimuth, pitch and roll in values. rotateXToEastPose reads the stored
 * azimuth, so its result reflects whichever event was handled last. All angles are in radians.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.ar.core.Pose;

import sg.cylera.sdkosp.sdk.CommonKt;

/**
 * 获取角度。计算度数请*360 / （ 2 * Math.PI）
 */
public class CompassHelper2 implements SensorEventListener, LifecycleObserver {

    /**
     * Output of SensorManager.getOrientation: values[0] is azimuth, values[1] pitch and values[2]
     * roll, each in radians; it is overwritten on each sensor event.
     */
    float[] values = new float[3];
    private float[] accelerometerValues = new float[3];
    private float[] magneticFieldValues = new float[3];

    private SensorManager sensorManager;

    public CompassHelper2(Context context) {
        sensorManager = context.getSystemService(SensorManager.class);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

        // Sampling periods are in microseconds: 600 ms for the magnetic field and 60 ms for the
        // accelerometer.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                1000 * 600);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                1000 * 60);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Shifts the azimuth by π, so an azimuth of -π/2 gives π/2 and 0 gives π. The angle and axis
     * index 1 go to CommonKt.axisRotation to build the pose.
     */
    public Pose rotateXToEastPose(){
        float angle = (float) (values[ 0] + Math.PI);
        return CommonKt.axisRotation(1, angle);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotate = new float[9];
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // Cloned because the framework may reuse the event's array for later events.
            magneticFieldValues = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values.clone();
        }
        // One input can be older than the other, since each holds whatever its sensor last
        // reported; the inclination matrix is not needed, hence null.
        SensorManager.getRotationMatrix(rotate, null, accelerometerValues, magneticFieldValues);
        float[] outRotationMatrix = new float[9];
        // Maps device Y onto world Z, so orientation is measured as if the device were held
        // upright with the screen vertical.
        SensorManager.remapCoordinateSystem(rotate, SensorManager.AXIS_X, SensorManager.AXIS_Z, outRotationMatrix);
        SensorManager.getOrientation(outRotationMatrix, values);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
