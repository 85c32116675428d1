/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a texture and its sampler.
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

/** An image resource and how it is sampled. */
public class Texture {

    private final int resource;
    private final Sampler sampler;

    private Texture(int resource, Sampler sampler) {
        this.resource = resource;
        this.sampler = sampler;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getResource() {
        return resource;
    }

    public Sampler getSampler() {
        return sampler;
    }

    /** Collects a texture. */
    public static class Builder {
        private int resource;
        private Sampler sampler;

        /**
         * The context is ignored and no image is read, whereas Sceneform loads the resource when
         * the texture is built.
         */
        public Builder setSource(Context context, int resource) {
            this.resource = resource;
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        /**
         * The future is already complete here; Sceneform's completes only after the image has
         * loaded.
         */
        public CompletableFuture<Texture> build() {
            return CompletableFuture.completedFuture(new Texture(resource, sampler));
        }
    }

    /** Filters and wrapping. */
    public static class Sampler {
        private final MinFilter minFilter;
        private final MagFilter magFilter;
        private final WrapMode wrapMode;

        private Sampler(Builder builder) {
            minFilter = builder.minFilter;
            magFilter = builder.magFilter;
            wrapMode = builder.wrapMode;
        }

        public static Builder builder() {
            return new Builder();
        }

        public WrapMode getWrapMode() {
            return wrapMode;
        }

        /** Minification filters. */
        public enum MinFilter { NEAREST, LINEAR }

        /** Magnification filters. */
        public enum MagFilter { NEAREST, LINEAR }

        /** Wrap modes. */
        public enum WrapMode { CLAMP_TO_EDGE, REPEAT, MIRRORED_REPEAT }

        /** Collects a sampler. */
        public static class Builder {
            private MinFilter minFilter = MinFilter.LINEAR;
            private MagFilter magFilter = MagFilter.LINEAR;
            private WrapMode wrapMode = WrapMode.CLAMP_TO_EDGE;

            public Builder setMinFilter(MinFilter minFilter) {
                this.minFilter = minFilter;
                return this;
            }

            public Builder setMagFilter(MagFilter magFilter) {
                this.magFilter = magFilter;
                return this;
            }

            public Builder setWrapMode(WrapMode wrapMode) {
                this.wrapMode = wrapMode;
                return this;
            }

            public Sampler build() {
                return new Sampler(this);
            }
        }
    }
}
