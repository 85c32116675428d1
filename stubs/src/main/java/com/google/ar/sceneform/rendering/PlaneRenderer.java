/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): draws detected planes; here it keeps its switches and material.
 */
package com.google.ar.sceneform.rendering;

import java.util.concurrent.CompletableFuture;

/** Whether planes are found and shown, and the material they are shown with. */
public class PlaneRenderer {

    private final Material material = new Material();
    private boolean enabled = true;
    private boolean visible = true;

    public CompletableFuture<Material> getMaterial() {
        return CompletableFuture.completedFuture(material);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
