package uk.co.appoly.arcorelocation.rendering;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;

import uk.co.appoly.arcorelocation.LocationScene;
import uk.co.appoly.arcorelocation.marker.LocationMarker;

/**
 * The anchor node of one location marker. Each frame it lifts the marker's node by the marker's y
 * translation, scales it by the marker's scaling mode and hands itself to the marker's render
 * event.
 */
public class LocationNode extends AnchorNode {

    /** With FIXED_SIZE_ON_SCREEN, a node this many metres away keeps its own size. */
    private static final float FIXED_SIZE_DISTANCE = 10f;

    private LocationMarker locationMarker;
    private LocationScene locationScene;

    public LocationNode(Anchor anchor) {
        super(anchor);
    }

    public void setLocationMarker(LocationMarker locationMarker) {
        this.locationMarker = locationMarker;
    }

    public void setLocationScene(LocationScene locationScene) {
        this.locationScene = locationScene;
    }

    public LocationScene getLocationScene() {
        return locationScene;
    }

    /** The distance in metres from the camera to this node, or 0 outside a scene. */
    public double getDistanceInAR() {
        if (getScene() == null) {
            return 0;
        }
        return Vector3.subtract(getScene().getCamera().getWorldPosition(), getWorldPosition()).length();
    }

    public void scaleAndRotate() {
        if (locationMarker == null) {
            return;
        }
        float scale = 1f;
        if (locationMarker.getScalingMode() == LocationMarker.ScalingMode.FIXED_SIZE_ON_SCREEN) {
            scale = (float) Math.max(0.1, getDistanceInAR() / FIXED_SIZE_DISTANCE);
        }
        for (Node child : getChildren()) {
            child.setLocalScale(new Vector3(scale, scale, scale));
            Vector3 position = child.getLocalPosition();
            child.setLocalPosition(new Vector3(position.x, locationMarker.getyTranslation(), position.z));
        }
    }

    @Override
    public void onUpdate(FrameTime frameTime) {
        if (getScene() == null) {
            return;
        }
        scaleAndRotate();
        if (locationMarker != null && locationMarker.getRenderEvent() != null) {
            locationMarker.getRenderEvent().render(this);
        }
    }
}
