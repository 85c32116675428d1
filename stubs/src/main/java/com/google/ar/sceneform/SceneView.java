/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a plain view holding a scene; nothing is drawn.
 */
package com.google.ar.sceneform;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.ar.core.exceptions.CameraNotAvailableException;

/** Runs its scene's frames on the Choreographer while resumed. */
public class SceneView extends FrameLayout implements Choreographer.FrameCallback {

    private final Scene scene = new Scene(this);
    private boolean resumed;
    private long startNanos;
    private long lastNanos;

    public SceneView(Context context) {
        super(context);
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    public void resume() throws CameraNotAvailableException {
        if (!resumed) {
            resumed = true;
            startNanos = lastNanos = System.nanoTime();
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void pause() {
        resumed = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    public void destroy() {
        pause();
    }

    /** Called for each frame before the scene updates; true lets the frame go on. */
    protected boolean onBeginFrame(long frameTimeNanos) {
        return true;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!resumed) {
            return;
        }
        long now = System.nanoTime();
        if (onBeginFrame(now)) {
            scene.dispatchUpdate(new FrameTime((now - lastNanos) / 1e9f, (now - startNanos) / 1e9f));
        }
        lastNanos = now;
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scene.dispatchTouch(event) || super.onTouchEvent(event);
    }
}
