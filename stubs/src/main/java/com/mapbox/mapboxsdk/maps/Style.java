/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * a map style: its sources, layers and images as plain state.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Holds the style's sources, its layers in drawing order, and its images. */
public class Style {

    private final String uri;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addSource(Source source) {
        // A duplicate id throws IllegalStateException in this stub, where the SDK throws its
        // CannotAddSourceException.
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    /** A source that a layer still uses stays. */
    public boolean removeSource(String id) {
        for (Layer layer : layers) {
            if (id.equals(layer.getSourceId())) {
                return false;
            }
        }
        return sources.remove(id) != null;
    }

    private void checkNew(Layer layer) {
        // A duplicate layer id throws IllegalStateException in this stub, where the SDK throws
        // CannotAddLayerException.
        if (getLayer(layer.getId()) != null) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
    }

    public void addLayer(Layer layer) {
        checkNew(layer);
        layers.add(layer);
    }

    public void addLayerAbove(Layer layer, String above) {
        checkNew(layer);
        Layer other = getLayer(above);
        layers.add(other == null ? layers.size() : layers.indexOf(other) + 1, layer);
    }

    public void addLayerAt(Layer layer, int index) {
        checkNew(layer);
        layers.add(Math.max(0, Math.min(index, layers.size())), layer);
    }

    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public boolean removeLayer(String id) {
        Layer layer = getLayer(id);
        return layer != null && layers.remove(layer);
    }

    public void addImage(String name, Bitmap bitmap) {
        images.put(name, bitmap);
    }

    public void addImages(HashMap<String, Bitmap> images) {
        this.images.putAll(images);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    /** Told when a style has loaded. */
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
