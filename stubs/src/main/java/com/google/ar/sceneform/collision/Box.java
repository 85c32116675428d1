/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a box-shaped collision shape.
 */
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Vector3;

/** A box of a size, around a centre. */
public class Box extends CollisionShape {
    private final Vector3 size;
    private final Vector3 center;

    public Box(Vector3 size, Vector3 center) {
        this.size = size;
        this.center = center;
    }

    public Vector3 getSize() {
        return new Vector3(size);
    }

    public Vector3 getCenter() {
        return new Vector3(center);
    }
}
