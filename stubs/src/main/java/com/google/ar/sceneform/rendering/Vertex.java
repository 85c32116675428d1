/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a mesh vertex.
 */
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

/** A position, normal and texture coordinate. */
public class Vertex {

    private final Vector3 position;
    /**
     * Normal and texture coordinate are kept without getters, so this stub never reads them;
     * Sceneform's Vertex exposes both and uses them when drawing.
     */
    private final Vector3 normal;
    private final UvCoordinate uvCoordinate;

    private Vertex(Builder builder) {
        position = builder.position;
        normal = builder.normal;
        uvCoordinate = builder.uvCoordinate;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Vector3 getPosition() {
        return position;
    }

    /** A texture coordinate. */
    public static class UvCoordinate {
        public float x;
        public float y;

        public UvCoordinate(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /** Collects a vertex. */
    public static class Builder {
        private Vector3 position = new Vector3();
        private Vector3 normal;
        private UvCoordinate uvCoordinate;

        public Builder setPosition(Vector3 position) {
            this.position = position;
            return this;
        }

        public Builder setNormal(Vector3 normal) {
            this.normal = normal;
            return this;
        }

        public Builder setUvCoordinate(UvCoordinate uvCoordinate) {
            this.uvCoordinate = uvCoordinate;
            return this;
        }

        public Vertex build() {
            return new Vertex(this);
        }
    }
}
