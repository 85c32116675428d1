/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a 3D model; its builder completes at once, with the bounds of the mesh given or a unit box for a model file (no model file is read).
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;

import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Vector3;

import java.util.concurrent.CompletableFuture;

/** A model with one material per submesh. */
public class ModelRenderable extends Renderable {

    public static Builder builder() {
        return new Builder();
    }

    public int getAnimationDataCount() {
        return 0;
    }

    public ModelRenderable makeCopy() {
        ModelRenderable copy = new ModelRenderable();
        copyInto(copy);
        return copy;
    }

    /** Takes a mesh made in code or a model file's address. */
    public static class Builder {
        private RenderableDefinition definition;
        private Uri source;

        public Builder setSource(RenderableDefinition definition) {
            this.definition = definition;
            return this;
        }

        public Builder setSource(Context context, Uri source) {
            this.source = source;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            ModelRenderable renderable = new ModelRenderable();
            if (definition != null) {
                Vector3 min = new Vector3(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
                Vector3 max = new Vector3(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
                for (Vertex v : definition.vertices) {
                    Vector3 p = v.getPosition();
                    min = new Vector3(Math.min(min.x, p.x), Math.min(min.y, p.y), Math.min(min.z, p.z));
                    max = new Vector3(Math.max(max.x, p.x), Math.max(max.y, p.y), Math.max(max.z, p.z));
                }
                if (!definition.vertices.isEmpty()) {
                    renderable.setCollisionShape(new Box(Vector3.subtract(max, min), Vector3.add(max, min).scaled(0.5f)));
                }
                for (RenderableDefinition.Submesh submesh : definition.submeshes) {
                    renderable.materials.add(submesh.material == null ? new Material() : submesh.material);
                }
            } else if (source != null) {
                renderable.setCollisionShape(new Box(Vector3.one(), new Vector3(0, 0.5f, 0)));
                renderable.materials.add(new Material());
            } else {
                CompletableFuture<ModelRenderable> failed = new CompletableFuture<>();
                failed.completeExceptionally(new IllegalStateException("No source"));
                return failed;
            }
            return CompletableFuture.completedFuture(renderable);
        }
    }
}
