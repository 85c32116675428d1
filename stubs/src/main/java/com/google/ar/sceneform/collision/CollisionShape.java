/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a node's collision shape.
 */
package com.google.ar.sceneform.collision;

/** The shape a renderable collides with. */
public abstract class CollisionShape {
}
