/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a mesh made in code: its vertices and submeshes.
 */
package com.google.ar.sceneform.rendering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Vertices and the submeshes that index them. */
public class RenderableDefinition {

    final List<Vertex> vertices;
    final List<Submesh> submeshes;

    private RenderableDefinition(Builder builder) {
        vertices = builder.vertices;
        submeshes = builder.submeshes;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Collects a definition. */
    public static class Builder {
        private List<Vertex> vertices = new ArrayList<>();
        private List<Submesh> submeshes = new ArrayList<>();

        public Builder setVertices(Collection<Vertex> vertices) {
            this.vertices = new ArrayList<>(vertices);
            return this;
        }

        public Builder setSubmeshes(List<Submesh> submeshes) {
            this.submeshes = new ArrayList<>(submeshes);
            return this;
        }

        public RenderableDefinition build() {
            return new RenderableDefinition(this);
        }
    }

    /** Triangles of the vertices, drawn with one material. */
    public static class Submesh {
        /**
         * Indices and name are stored but not read by ModelRenderable's builder, which takes only
         * vertex positions (for its collision box) and each submesh's material, whereas Sceneform
         * draws the triangles these indices list.
         */
        final List<Integer> triangleIndices;
        final Material material;
        final String name;

        private Submesh(Builder builder) {
            triangleIndices = builder.triangleIndices;
            material = builder.material;
            name = builder.name;
        }

        public static Builder builder() {
            return new Builder();
        }

        /** Collects a submesh. */
        public static class Builder {
            private List<Integer> triangleIndices = new ArrayList<>();
            private Material material;
            private String name;

            public Builder setTriangleIndices(List<Integer> triangleIndices) {
                this.triangleIndices = triangleIndices;
                return this;
            }

            public Builder setMaterial(Material material) {
                this.material = material;
                return this;
            }

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Submesh build() {
                return new Submesh(this);
            }
        }
    }
}
