/*
 * Listens to the rotation-vector sensor and turns each reading into a quaternion and an inverse
 * ARCore pose. resume registers for readings and pause stops them. ready stays false until the
 * first reading arrives, so callers check isReady before using quaternion or phoneToRealityPose.
 */
package uk.co.appoly.arcorelocation.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.ar.core.Pose;
import com.google.ar.sceneform.math.Quaternion;

public class DeviceOrientation implements SensorEventListener {
  private SensorManager mSensorManager;
  public Quaternion quaternion;
  private boolean ready;
  /**
   * Null until the first rotation-vector reading arrives.
   */
  public Pose phoneToRealityPose;

  public DeviceOrientation(Context context) {
    this.quaternion = Quaternion.identity();
    this.ready = false;
    mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
  }

	public boolean isReady() {
		return ready;
	}

	@Override
  public void onSensorChanged(SensorEvent sensorEvent) {
    if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR){
      final float MATRIX_SIZE = 9;
      // Nine floats hold a 3 by 3 rotation matrix in row-major order.
      float[] RotationMatrixFromVector = new float[(int)MATRIX_SIZE];
      SensorManager.getRotationMatrixFromVector(RotationMatrixFromVector, sensorEvent.values.clone());
      float[] RemappedR = new float[(int)MATRIX_SIZE];
      SensorManager.remapCoordinateSystem(RotationMatrixFromVector, SensorManager.AXIS_X, SensorManager.AXIS_Z, RemappedR);
      // Convert the rotation matrix to a quaternion
      float s;
      // Trace formula: w is half the square root of one plus the diagonal sum, and x, y and z are
      // differences of opposite off-diagonal entries divided by 4w; an identity matrix gives w = 1
      // and x = y = z = 0.
      float w = (float) (Math.sqrt(RotationMatrixFromVector[0] + 1.0 + RotationMatrixFromVector[4] + RotationMatrixFromVector[8]) / 2.0);
      float x;
      float y;
      float z;
      s = 4.0f * w;
      x = (RotationMatrixFromVector[7] - RotationMatrixFromVector[5]) / s;
      y = (RotationMatrixFromVector[2] - RotationMatrixFromVector[6]) / s;
      z = (RotationMatrixFromVector[3] - RotationMatrixFromVector[1]) / s;
      quaternion = new Quaternion(x, y, z, w);
      // The pose holds the inverse of the sensor rotation.
      phoneToRealityPose = Pose.makeRotation(x, y, z, w).inverse();
      ready = true;
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {

  }

  public void resume() {
    Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    if (sensor != null) {
      // A delay of 0 asks for the fastest rate; with no rotation-vector sensor nothing is
      // registered and ready stays false.
      mSensorManager.registerListener(this, sensor, 0);
    }
  }

  public void pause() {
    mSensorManager.unregisterListener(this);
  }
}
