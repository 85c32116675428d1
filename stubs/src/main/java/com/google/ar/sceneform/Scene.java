/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): the root of the node tree, with its camera and listeners.
 */
package com.google.ar.sceneform;

import android.view.MotionEvent;

import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;
import java.util.List;

/** Holds the nodes and calls its listeners once per frame and per touch. */
public class Scene extends NodeParent {

    private final SceneView view;
    private final Camera camera;
    private final List<OnUpdateListener> updateListeners = new ArrayList<>();
    private OnTouchListener touchListener;

    Scene(SceneView view) {
        this.view = view;
        this.camera = new Camera(view);
        camera.setParent(this);
    }

    public SceneView getView() {
        return view;
    }

    public Camera getCamera() {
        return camera;
    }

    public void addOnUpdateListener(OnUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeOnUpdateListener(OnUpdateListener listener) {
        updateListeners.remove(listener);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    /** One frame: the listeners, then every node's onUpdate. */
    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onUpdate(frameTime);
        }
        for (Node node : new ArrayList<>(children)) {
            node.dispatchUpdate(frameTime);
        }
    }

    /**
     * A touch hits the nearest node whose collision box the camera's ray through the point
     * crosses. The scene's listener is told first; unless it takes the touch, the touch's end is a
     * tap on that node, or on the nearest of its parents that takes taps.
     */
    boolean dispatchTouch(MotionEvent event) {
        HitTestResult hit = new HitTestResult();
        hit.setNode(hitTest(children, camera.getWorldPosition(), camera.screenPointToDirection(event.getX(), event.getY()), new float[]{Float.MAX_VALUE}));
        if (touchListener != null && touchListener.onSceneTouch(hit, event)) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (NodeParent node = hit.getNode(); node instanceof Node; node = ((Node) node).getParent()) {
                if (((Node) node).dispatchTap(hit, event)) {
                    return true;
                }
            }
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** The nearest enabled node under these whose box the ray crosses; nearest[0] its distance. */
    private static Node hitTest(List<Node> nodes, Vector3 origin, Vector3 direction, float[] nearest) {
        Node found = null;
        for (Node node : nodes) {
            if (!node.isEnabled() || node instanceof Camera) {
                continue;
            }
            float t = node.getRenderable() != null && node.getRenderable().getCollisionShape() instanceof Box
                    ? crossing(node, (Box) node.getRenderable().getCollisionShape(), origin, direction) : -1;
            if (t >= 0 && t < nearest[0]) {
                nearest[0] = t;
                found = node;
            }
            Node below = hitTest(node.children, origin, direction, nearest);
            found = below != null ? below : found;
        }
        return found;
    }

    /** How far along the ray it enters the node's box, or -1 when it misses (slab test). */
    private static float crossing(Node node, Box box, Vector3 origin, Vector3 direction) {
        Quaternion toLocal = node.getWorldRotation().inverted();
        Vector3 scale = node.getWorldScale();
        Vector3 o = Quaternion.rotateVector(toLocal, Vector3.subtract(origin, node.getWorldPosition()));
        Vector3 d = Quaternion.rotateVector(toLocal, direction);
        float[] from = {o.x / scale.x, o.y / scale.y, o.z / scale.z};
        float[] step = {d.x / scale.x, d.y / scale.y, d.z / scale.z};
        Vector3 c = box.getCenter();
        Vector3 size = box.getSize();
        float[] low = {c.x - size.x / 2, c.y - size.y / 2, c.z - size.z / 2};
        float[] high = {c.x + size.x / 2, c.y + size.y / 2, c.z + size.z / 2};
        float enter = 0;
        float leave = Float.MAX_VALUE;
        for (int axis = 0; axis < 3; axis++) {
            if (Float.isNaN(from[axis]) || Float.isInfinite(from[axis])) {
                return -1;
            }
            if (Math.abs(step[axis]) < 1e-9f) {
                if (from[axis] < low[axis] || from[axis] > high[axis]) {
                    return -1;
                }
                continue;
            }
            float t1 = (low[axis] - from[axis]) / step[axis];
            float t2 = (high[axis] - from[axis]) / step[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            leave = Math.min(leave, Math.max(t1, t2));
            if (enter > leave) {
                return -1;
            }
        }
        return enter;
    }

    /** Told once per frame. */
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    /** Told of touches on the scene. */
    public interface OnTouchListener {
        boolean onSceneTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }
}
