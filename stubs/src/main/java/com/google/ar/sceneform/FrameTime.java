/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): the time of one frame.
 */
package com.google.ar.sceneform;

/** Seconds since the last frame and since the start. */
public class FrameTime {
    private final float deltaSeconds;
    private final float startSeconds;

    public FrameTime(float deltaSeconds, float startSeconds) {
        this.deltaSeconds = deltaSeconds;
        this.startSeconds = startSeconds;
    }

    public float getDeltaSeconds() {
        return deltaSeconds;
    }

    public float getStartSeconds() {
        return startSeconds;
    }
}
