/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): how big a view renderable is.
 */
package com.google.ar.sceneform.rendering;

import android.view.View;

import com.google.ar.sceneform.math.Vector3;

/** Gives a view renderable's size in metres. */
public interface ViewSizer {
    Vector3 getSize(View view);
}
