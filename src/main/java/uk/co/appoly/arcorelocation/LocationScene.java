package uk.co.appoly.arcorelocation;

import android.content.Context;
import android.location.Location;

import com.google.ar.core.Anchor;
import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;

import sg.cylera.sdkosp.sdk.model.LatLng;
import uk.co.appoly.arcorelocation.marker.DirectionMarker;
import uk.co.appoly.arcorelocation.marker.LocationMarker;
import uk.co.appoly.arcorelocation.sensor.DeviceLocation;
import uk.co.appoly.arcorelocation.sensor.DeviceLocationChanged;
import uk.co.appoly.arcorelocation.sensor.DeviceLocationProvider;
import uk.co.appoly.arcorelocation.sensor.DeviceOrientation;
import uk.co.appoly.arcorelocation.utils.LocationUtils;
import uk.co.appoly.arcorelocation.rendering.LocationNode;

/**
 * Places location markers in an AR scene: once the device location and compass are known, each
 * marker without an anchor gets one in the direction of its bearing from the device, at its real
 * distance capped at the render distance, and its node is hung under the anchor.
 */
public class LocationScene {

    /** Markers farther than this are placed at this distance, in their direction. */
    private static final double RENDER_DISTANCE_METERS = 25;

    public ArSceneView mArSceneView;
    public ArrayList<LocationMarker> mLocationMarkers = new ArrayList<>();
    public DeviceLocation deviceLocation;
    public DeviceOrientation deviceOrientation;
    private final DeviceLocationProvider locationProvider;
    private boolean debugEnabled;

    public LocationScene(Context context, ArSceneView arSceneView) {
        this(context, arSceneView, null);
    }

    /** A null provider makes the scene read the device location itself. */
    public LocationScene(Context context, ArSceneView arSceneView, DeviceLocationProvider provider) {
        this.mArSceneView = arSceneView;
        this.deviceOrientation = new DeviceOrientation(context);
        if (provider == null) {
            deviceLocation = new DeviceLocation(context, true);
            provider = deviceLocation;
        }
        this.locationProvider = provider;
        deviceOrientation.resume();
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setLocationChangedEvent(DeviceLocationChanged locationChangedEvent) {
        if (deviceLocation != null) {
            deviceLocation.setLocationChangedEvent(locationChangedEvent);
        }
    }

    public void resume() {
        deviceOrientation.resume();
        if (deviceLocation != null) {
            deviceLocation.resume();
        }
    }

    public void pause() {
        deviceOrientation.pause();
        if (deviceLocation != null) {
            deviceLocation.pause();
        }
    }

    /** Anchors the markers that have no anchor yet, then tells every marker the compass heading. */
    public void processFrame(Frame frame) {
        Location location = locationProvider.getCurrentBestLocation();
        if (location == null || !deviceOrientation.isReady()
                || frame.getCamera().getTrackingState() != TrackingState.TRACKING) {
            return;
        }
        for (LocationMarker marker : new ArrayList<>(mLocationMarkers)) {
            if (marker.anchorNode == null) {
                anchor(frame, marker, location);
            }
            marker.setCurrentDeviceOrientation(deviceOrientation.quaternion);
            marker.setDistance(marker.markerDistance(locationProvider));
        }
    }

    private void anchor(Frame frame, LocationMarker marker, Location location) {
        double distance = Math.min(RENDER_DISTANCE_METERS, LocationUtils.distance(location.getLatitude(),
                marker.latitude, location.getLongitude(), marker.longitude, 0, 0));
        double bearing = LocationUtils.bearing(location.getLatitude(), location.getLongitude(), marker.latitude,
                marker.longitude);
        // The bearing is measured from north. The camera looks out of the phone's back (-z); the
        // device orientation turns that into east, north and up, which gives the heading.
        Vector3 forward = Quaternion.rotateVector(deviceOrientation.quaternion, new Vector3(0, 0, -1));
        double heading = Math.toDegrees(Math.atan2(forward.x, forward.y));
        double angle = Math.toRadians(bearing - heading);
        Pose camera = frame.getCamera().getPose();
        Pose pose = Pose.makeTranslation(camera.tx() + (float) (Math.sin(angle) * distance), camera.ty(),
                camera.tz() - (float) (Math.cos(angle) * distance));
        Anchor anchor = mArSceneView.getSession().createAnchor(pose);
        marker.initAnchorNode(anchor);
        marker.anchorNode.setLocationMarker(marker);
        marker.anchorNode.setLocationScene(this);
        marker.anchorNode.setParent(mArSceneView.getScene());
        marker.node.setParent(marker.anchorNode);
    }

    /** Moves the marker; a direction marker is re-aimed at pointingTo when one is given. */
    public void moveMarkerToNewLocation(LocationMarker marker, LatLng location, LatLng pointingTo) {
        marker.latitude = location.getLat();
        marker.longitude = location.getLng();
        if (pointingTo != null && marker instanceof DirectionMarker) {
            ((DirectionMarker) marker).setBearing((float) LocationUtils.bearing(location.getLat(), location.getLng(),
                    pointingTo.getLat(), pointingTo.getLng()));
        }
        clearAnchor(marker);
    }

    /**
     * Re-anchors the marker when its distance in the scene differs from its real distance by more
     * than the given number of metres.
     */
    public void optimizeAnchorWorldPosition(LocationMarker marker, int maxDriftMeters) {
        if (marker.anchorNode == null || locationProvider.getCurrentBestLocation() == null) {
            return;
        }
        double real = Math.min(RENDER_DISTANCE_METERS, marker.markerDistance(locationProvider));
        if (Math.abs(real - marker.anchorNode.getDistanceInAR()) > maxDriftMeters) {
            clearAnchor(marker);
        }
    }

    /** Detaches the marker's anchor; the next frame anchors it again. */
    public void clearAnchor(LocationMarker marker) {
        LocationNode node = marker.anchorNode;
        if (node == null) {
            return;
        }
        if (node.getAnchor() != null) {
            node.getAnchor().detach();
        }
        marker.node.setParent(null);
        node.setParent(null);
        marker.anchorNode = null;
    }

    public void clearAllAnchors() {
        for (LocationMarker marker : new ArrayList<>(mLocationMarkers)) {
            clearAnchor(marker);
        }
    }

    public void refreshAnchors() {
        clearAllAnchors();
    }
}
