/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): what a touch hit.
 */
package com.google.ar.sceneform;

/** The node a touch hit, if any. */
public class HitTestResult {
    private Node node;

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }
}
