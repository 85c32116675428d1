/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): something a node shows: its materials and collision box.
 */
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.collision.CollisionShape;
import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;
import java.util.List;

/** One material per submesh, and the box it takes up. */
public abstract class Renderable {

    final List<Material> materials = new ArrayList<>();
    /**
     * Every renderable here starts with a zero-size box; Sceneform instead sets it from the
     * renderable's bounds.
     */
    private CollisionShape collisionShape = new Box(Vector3.zero(), Vector3.zero());
    private boolean shadowCaster = true;

    public int getSubmeshCount() {
        return materials.size();
    }

    public Material getMaterial(int submeshIndex) {
        return materials.get(submeshIndex);
    }

    public void setMaterial(int submeshIndex, Material material) {
        materials.set(submeshIndex, material);
    }

    public CollisionShape getCollisionShape() {
        return collisionShape;
    }

    public void setCollisionShape(CollisionShape collisionShape) {
        this.collisionShape = collisionShape;
    }

    public boolean isShadowCaster() {
        return shadowCaster;
    }

    public void setShadowCaster(boolean shadowCaster) {
        this.shadowCaster = shadowCaster;
    }

    void copyInto(Renderable copy) {
        for (Material m : materials) {
            copy.materials.add(m.makeCopy());
        }
        copy.collisionShape = collisionShape;
        copy.shadowCaster = shadowCaster;
    }
}
