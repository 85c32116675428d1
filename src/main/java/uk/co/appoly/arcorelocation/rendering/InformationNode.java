/*
 * Anchor node that turns each child to face the camera, then runs the base scaling and rotation.
 */
package uk.co.appoly.arcorelocation.rendering;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

import java.util.List;

public class InformationNode extends LocationNode {

	public InformationNode(Anchor anchor) {
		super(anchor);
	}
	/**
	 * Has no body; InformationMarker calls it each time its y translation changes.
	 */
	public void setyTranslation(float yTranslation) {
	}

	@Override
	public void scaleAndRotate() {
	  List<Node> childNodes = getChildren();
    for (Node n: childNodes
    ) {
      Vector3 camaraPos = getScene().getCamera().getWorldPosition();
      Vector3 nodePos = n.getWorldPosition();
      // The child's y coordinate is replaced by 10 before the direction is taken, so the look
      // direction runs from that height to the camera, with world up as the up vector.
      nodePos.y=10f;
      Vector3 direction = Vector3.subtract(camaraPos, nodePos);
      n.setWorldRotation(Quaternion.lookRotation(direction, Vector3.up()));
    }
			super.scaleAndRotate();
	}
}
