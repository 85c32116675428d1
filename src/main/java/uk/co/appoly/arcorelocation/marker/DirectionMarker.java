/*
 * Marker whose node is turned to face a fixed compass bearing held in degrees. Both setBearing and
 * each device-orientation update rebuild the target rotation and animate the node's localRotation
 * toward it, with a plain LocationNode as the anchor.
 */
package uk.co.appoly.arcorelocation.marker;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.QuaternionEvaluator;
import com.google.ar.sceneform.math.Vector3;

import uk.co.appoly.arcorelocation.rendering.LocationNode;

public class DirectionMarker extends LocationMarker {

  private float bearing = 0;


  public DirectionMarker(double longitude, double latitude, float bearing, Node node) {
    super(longitude, latitude, node);
    // Adding 360 before the modulo brings a negative bearing into range, e.g. -90 becomes 270, and
    // 450 becomes 810 % 360 = 90.
    this.bearing = bearing + 360;
    this.bearing = this.bearing % 360;
    setScalingMode(ScalingMode.NO_SCALING);
  }

  private void updateLocalRotation() {
    //Rotate renderable to always point the same direction on the compass
    Quaternion rotation = Quaternion.axisAngle(new Vector3(0.0f, 0, 1.0f), -bearing);
    // Each call starts a new 500 ms linear animation from the node's current localRotation to a
    // turn of -bearing degrees about the z axis, blended by QuaternionEvaluator.
    ObjectAnimator orientAnimation = new ObjectAnimator();
    orientAnimation.setTarget(node);
    orientAnimation.setPropertyName("localRotation");
    orientAnimation.setObjectValues(node.getLocalRotation(), rotation);
    orientAnimation.setEvaluator(new QuaternionEvaluator());
    orientAnimation.setInterpolator(new LinearInterpolator());
    orientAnimation.setDuration(500);
    orientAnimation.start();
  }

  public void setBearing(float bearing) {
    // Stored as given, without the constructor's wrap into the 0 to 360 range.
    this.bearing = bearing;
    updateLocalRotation();
  }

	@Override
	public void initAnchorNode(Anchor anchor) {
	  anchorNode = new LocationNode(anchor);
  }

  @Override
  public void setCurrentDeviceOrientation(Quaternion currentDeviceOrientation) {
    super.setCurrentDeviceOrientation(currentDeviceOrientation);
    // Re-applies the bearing rotation on every orientation update, so the node keeps pointing the
    // same way as the device turns.
    updateLocalRotation();
  }
}
