/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a scene view that holds the ARCore session it is given.
 */
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;

import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.PlaneRenderer;

/** Updates the ARCore session each frame and moves the scene's camera to the device's pose. */
public class ArSceneView extends SceneView {

    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private Session session;
    private Frame arFrame;

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    /** The frame of the last update, or null before the session has given one. */
    public Frame getArFrame() {
        return arFrame;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    @Override
    public void resume() throws CameraNotAvailableException {
        if (session != null) {
            session.resume();
        }
        super.resume();
    }

    @Override
    public void pause() {
        super.pause();
        if (session != null) {
            session.pause();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (session != null) {
            session.close();
            session = null;
        }
    }

    @Override
    protected boolean onBeginFrame(long frameTimeNanos) {
        if (session == null) {
            return false;
        }
        try {
            arFrame = session.update();
        } catch (CameraNotAvailableException e) {
            return false;
        }
        Pose pose = arFrame.getCamera().getDisplayOrientedPose();
        getScene().getCamera().setWorldPosition(new Vector3(pose.tx(), pose.ty(), pose.tz()));
        getScene().getCamera().setWorldRotation(new Quaternion(pose.qx(), pose.qy(), pose.qz(), pose.qw()));
        return true;
    }
}
