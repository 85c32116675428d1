/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): the root of the node tree, with its camera and listeners.
 */
package com.google.ar.sceneform;

import android.view.MotionEvent;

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

    /** A touch goes to the scene's listener; nothing is drawn, so nothing is hit. */
    boolean dispatchTouch(MotionEvent event) {
        return touchListener != null && touchListener.onSceneTouch(new HitTestResult(), event);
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
