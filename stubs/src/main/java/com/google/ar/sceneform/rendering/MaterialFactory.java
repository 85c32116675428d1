/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): makes materials at once.
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

/** Makes a material of one colour. */
public final class MaterialFactory {

    private MaterialFactory() {
    }

    public static CompletableFuture<Material> makeOpaqueWithColor(Context context, Color color) {
        Material material = new Material();
        material.setFloat4("color", color);
        return CompletableFuture.completedFuture(material);
    }
}
