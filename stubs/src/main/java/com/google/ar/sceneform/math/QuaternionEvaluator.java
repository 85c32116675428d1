/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): animates between rotations.
 */
package com.google.ar.sceneform.math;

import android.animation.TypeEvaluator;

/** Interpolates rotations by slerp, for ObjectAnimator. */
public class QuaternionEvaluator implements TypeEvaluator<Quaternion> {
    @Override
    public Quaternion evaluate(float fraction, Quaternion startValue, Quaternion endValue) {
        return Quaternion.slerp(startValue, endValue, fraction);
    }
}
