/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a linear RGBA colour.
 */
package com.google.ar.sceneform.rendering;

/** Red, green, blue and alpha from 0 to 1. */
public class Color {
    public float r;
    public float g;
    public float b;
    public float a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
