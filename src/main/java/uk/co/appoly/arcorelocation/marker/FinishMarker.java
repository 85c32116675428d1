/*
 * Marker that spins its node without end from the moment it is built. The node is tilted 90
 * degrees about the x axis and then turned a full circle about the y axis over five seconds at a
 * steady speed, starting over after each circle.
 */
package uk.co.appoly.arcorelocation.marker;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.QuaternionEvaluator;
import com.google.ar.sceneform.math.Vector3;

public class FinishMarker extends LocationMarker {

    public FinishMarker(double longitude, double latitude, Node node) {
        super(longitude, latitude, node);


        // The animator starts in the constructor, before any anchor node has been assigned to the
        // marker.
        ObjectAnimator orbitAnimation = createAnimator();
        orbitAnimation.setTarget(node);
        orbitAnimation.setDuration(5000);
        orbitAnimation.start();
    }

    private ObjectAnimator createAnimator() {
        // Node's setLocalRotation method accepts Quaternions as parameters.
        // First, set up orientations that will animate a circle.
        Quaternion orientation1 = Quaternion.axisAngle(new Vector3(1.0f, 0, 0), 90);
        // A 360 degree turn is the same rotation as 0 degrees, so animating straight between them
        // would not move the node; the keyframes at 120 and 240 force a full circle in three equal
        // steps.
        Quaternion orientation2 =
                Quaternion.multiply(orientation1, Quaternion.axisAngle(new Vector3(0, 1.0f, 0), 0));
        Quaternion orientation3 =
                Quaternion.multiply(orientation1, Quaternion.axisAngle(new Vector3(0, 1.0f, 0), 120));
        Quaternion orientation4 =
                Quaternion.multiply(orientation1, Quaternion.axisAngle(new Vector3(0, 1.0f, 0), 240));
        Quaternion orientation5 =
                Quaternion.multiply(orientation1, Quaternion.axisAngle(new Vector3(0, 1.0f, 0), 360));

        ObjectAnimator orbitAnimation = new ObjectAnimator();
        // orientation1 is not itself a keyframe; each keyframe combines that tilt with one y-axis
        // angle.
        orbitAnimation.setObjectValues(orientation2, orientation3, orientation4, orientation5);

        // Next, give it the localRotation property.
        orbitAnimation.setPropertyName("localRotation");

        // Use Sceneform's QuaternionEvaluator.
        orbitAnimation.setEvaluator(new QuaternionEvaluator());

        //  Allow orbitAnimation to repeat forever
        orbitAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        // RESTART jumps from the 360 keyframe back to 0, which is the same orientation, so the
        // loop shows no seam.
        orbitAnimation.setRepeatMode(ObjectAnimator.RESTART);
        orbitAnimation.setInterpolator(new LinearInterpolator());
        return orbitAnimation;
    }
}
