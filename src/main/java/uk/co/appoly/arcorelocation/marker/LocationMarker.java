/*
 * Base marker tying a scene node to a longitude and latitude. It keeps the anchor node built by
 * initAnchorNode, a scaling mode that defaults to NO_SCALING, a y translation and a render
 * callback, and measures its distance from the device's best known location. setDistance and
 * setCurrentDeviceOrientation do nothing here, leaving subclasses to override them.
 */
package uk.co.appoly.arcorelocation.marker;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Quaternion;

import uk.co.appoly.arcorelocation.rendering.LocationNode;
import uk.co.appoly.arcorelocation.rendering.LocationNodeRender;
import uk.co.appoly.arcorelocation.sensor.DeviceLocationProvider;
import uk.co.appoly.arcorelocation.utils.LocationUtils;

public class LocationMarker {
  public double longitude;
  public double latitude;
  public Node node;
  /**
   * Null until initAnchorNode is called; subclasses fill it with their own kind of LocationNode.
   */
  public LocationNode anchorNode;

  /**
   * Render callback this class only stores and returns.
   */
  private LocationNodeRender renderEvent;

  private float yTranslation;
  private ScalingMode scalingMode;
  public enum ScalingMode {
    FIXED_SIZE_ON_SCREEN,
    NO_SCALING
  }

  public LocationMarker(double longitude, double latitude, Node node) {
    Quaternion.identity();
    this.yTranslation = 0;
    this.scalingMode = ScalingMode.NO_SCALING;
    this.longitude = longitude;
    this.latitude = latitude;
    this.node = node;
  }
  public Node getNode() {
    return node;
  }
  public void setDistance(int distance){

  }
  public void setCurrentDeviceOrientation(Quaternion currentDeviceOrientation) {

  }
	public float getyTranslation() {
		return yTranslation;
	}

	public void setYTranslation(float yTranslation) {
		this.yTranslation = yTranslation;
	}

	/**
	 * Creates the anchor node for this marker.
	 * @param anchor the anchor that has been assigned to this marker.
	 */
	public void initAnchorNode(Anchor anchor) {
		anchorNode = new LocationNode(anchor);
  }

  public ScalingMode getScalingMode() {
    return scalingMode;
  }

  public void setScalingMode(ScalingMode scalingMode) {
    this.scalingMode = scalingMode;
  }

  public LocationNodeRender getRenderEvent() {
    return renderEvent;
  }

  public void setRenderEvent(LocationNodeRender renderEvent) {
    this.renderEvent = renderEvent;
  }

  public int markerDistance(DeviceLocationProvider deviceLocationProvider){
    // Both altitudes are passed as 0, so only latitude and longitude count, and the provider is
    // asked for its location once for each coordinate.
    double distance = LocationUtils.distance(latitude, deviceLocationProvider.getCurrentBestLocation().getLatitude(),
            longitude, deviceLocationProvider.getCurrentBestLocation().getLongitude(),
            0, 0);
    // Rounds to the nearest whole number, e.g. 12.5 gives 13.
    return (int) Math.round(distance);
  }
}
