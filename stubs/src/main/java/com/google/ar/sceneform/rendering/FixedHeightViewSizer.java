/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): sizes a view to a fixed height.
 */
package com.google.ar.sceneform.rendering;

import android.view.View;

import com.google.ar.sceneform.math.Vector3;

/** A height in metres, the width keeping the view's aspect. */
public class FixedHeightViewSizer implements ViewSizer {
    private final float height;

    public FixedHeightViewSizer(float heightMeters) {
        height = heightMeters;
    }

    @Override
    public Vector3 getSize(View view) {
        float aspect = view.getHeight() == 0 ? 1 : (float) view.getWidth() / view.getHeight();
        return new Vector3(height * aspect, height, 0);
    }
}
