/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): something that holds child nodes.
 */
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps its child nodes in order. */
public abstract class NodeParent {

    final List<Node> children = new ArrayList<>();

    public final List<Node> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public void addChild(Node child) {
        child.setParent(this);
    }

    public void removeChild(Node child) {
        if (children.contains(child)) {
            child.setParent(null);
        }
    }
}
