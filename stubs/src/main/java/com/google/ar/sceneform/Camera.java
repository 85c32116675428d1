/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): the scene's camera, with a pinhole projection.
 */
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

/** Projects world points to the view's pixels with a 60 degree vertical field of view. */
public class Camera extends Node {

    private static final double FIELD_OF_VIEW = Math.toRadians(60);
    private final SceneView view;

    Camera(SceneView view) {
        this.view = view;
    }

    /** The world direction of the ray from the camera through a screen point. */
    Vector3 screenPointToDirection(float x, float y) {
        float width = Math.max(1, view.getWidth());
        float height = Math.max(1, view.getHeight());
        float focal = (float) (height / 2 / Math.tan(FIELD_OF_VIEW / 2));
        return Quaternion.rotateVector(getWorldRotation(), new Vector3((x - width / 2) / focal, -(y - height / 2) / focal, -1));
    }

    /** The screen point of a world point; z is the distance in front of the camera. */
    public Vector3 worldToScreenPoint(Vector3 point) {
        Vector3 local = Quaternion.rotateVector(getWorldRotation().inverted(), Vector3.subtract(point, getWorldPosition()));
        float width = Math.max(1, view.getWidth());
        float height = Math.max(1, view.getHeight());
        float depth = -local.z;
        float focal = (float) (height / 2 / Math.tan(FIELD_OF_VIEW / 2));
        float d = depth == 0 ? 1e-6f : depth;
        return new Vector3(width / 2 + local.x * focal / d, height / 2 - local.y * focal / d, depth);
    }
}
