/*
 * Marker anchored by an InformationNode with no scaling, which passes each y translation change on
 * to that node.
 */
package uk.co.appoly.arcorelocation.marker;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.Node;

import uk.co.appoly.arcorelocation.rendering.InformationNode;

public class InformationMarker extends LocationMarker {

	public InformationMarker(double longitude, double latitude, Node node) {
		super(longitude, latitude, node);
		setScalingMode(ScalingMode.NO_SCALING);
	}

	@Override
	public void initAnchorNode(Anchor anchor) {
		anchorNode = new InformationNode(anchor);
	}

	@Override
	public void setYTranslation(float yTranslation) {
		// initAnchorNode must run first, since anchorNode is cast to InformationNode and called
		// here.
		super.setYTranslation(yTranslation);
		((InformationNode) anchorNode).setyTranslation(yTranslation);
	}
}
