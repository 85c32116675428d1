/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a node of the scene graph with its local and world transforms.
 */
package com.google.ar.sceneform;

import android.view.MotionEvent;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

/** A position, rotation and scale relative to its parent, with an optional renderable. */
public class Node extends NodeParent {

    private NodeParent parent;
    private Vector3 localPosition = new Vector3();
    private Quaternion localRotation = Quaternion.identity();
    private Vector3 localScale = Vector3.one();
    private boolean enabled = true;
    private Renderable renderable;
    private OnTapListener onTapListener;
    private String name;

    /**
     * Unlike Sceneform, which returns at once when the parent is unchanged, throws
     * IllegalArgumentException when the new parent is this node or one of its descendants, and
     * insists on the UI thread, this stub always removes and re-adds, so setting the same parent
     * moves the node to the end of its children and no cycle is refused.
     */
    public void setParent(NodeParent newParent) {
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (newParent != null) {
            newParent.children.add(this);
        }
    }

    public NodeParent getParent() {
        return parent;
    }

    public Scene getScene() {
        NodeParent p = parent;
        while (p instanceof Node) {
            p = ((Node) p).parent;
        }
        return p instanceof Scene ? (Scene) p : null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }

    /** Delivers a tap on this node to its listener; true when one took it. */
    public boolean dispatchTap(HitTestResult hit, MotionEvent event) {
        if (onTapListener == null) {
            return false;
        }
        onTapListener.onTap(hit, event);
        return true;
    }

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition);
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = new Vector3(position);
    }

    public Quaternion getLocalRotation() {
        return new Quaternion(localRotation.x, localRotation.y, localRotation.z, localRotation.w);
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = rotation.normalized();
    }

    public Vector3 getLocalScale() {
        return new Vector3(localScale);
    }

    public void setLocalScale(Vector3 scale) {
        localScale = new Vector3(scale);
    }

    public Quaternion getWorldRotation() {
        return parent instanceof Node
                ? Quaternion.multiply(((Node) parent).getWorldRotation(), localRotation) : getLocalRotation();
    }

    public void setWorldRotation(Quaternion rotation) {
        localRotation = parent instanceof Node
                ? Quaternion.multiply(((Node) parent).getWorldRotation().inverted(), rotation).normalized()
                : rotation.normalized();
    }

    public Vector3 getWorldScale() {
        if (!(parent instanceof Node)) {
            return getLocalScale();
        }
        Vector3 p = ((Node) parent).getWorldScale();
        return new Vector3(p.x * localScale.x, p.y * localScale.y, p.z * localScale.z);
    }

    public Vector3 getWorldPosition() {
        if (!(parent instanceof Node)) {
            return getLocalPosition();
        }
        Node p = (Node) parent;
        Vector3 s = p.getWorldScale();
        Vector3 scaled = new Vector3(localPosition.x * s.x, localPosition.y * s.y, localPosition.z * s.z);
        return Vector3.add(p.getWorldPosition(), Quaternion.rotateVector(p.getWorldRotation(), scaled));
    }

    public void setWorldPosition(Vector3 position) {
        if (!(parent instanceof Node)) {
            setLocalPosition(position);
            return;
        }
        Node p = (Node) parent;
        Vector3 local = Quaternion.rotateVector(p.getWorldRotation().inverted(),
                Vector3.subtract(position, p.getWorldPosition()));
        Vector3 s = p.getWorldScale();
        localPosition = new Vector3(s.x == 0 ? 0 : local.x / s.x, s.y == 0 ? 0 : local.y / s.y, s.z == 0 ? 0 : local.z / s.z);
    }

    /** The node's forward direction (its -z axis) in world space. */
    public Vector3 getForward() {
        return Quaternion.rotateVector(getWorldRotation(), Vector3.forward());
    }

    /** Called once per frame while the node is in a scene. */
    public void onUpdate(FrameTime frameTime) {
    }

    void dispatchUpdate(FrameTime frameTime) {
        if (!enabled) {
            return;
        }
        onUpdate(frameTime);
        for (Node child : new java.util.ArrayList<>(children)) {
            child.dispatchUpdate(frameTime);
        }
    }

    /** Told when the node is tapped. */
    public interface OnTapListener {
        void onTap(HitTestResult hitTestResult, MotionEvent motionEvent);
    }
}
