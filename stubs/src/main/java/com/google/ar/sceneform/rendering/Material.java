/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a material's parameters, kept as plain state.
 */
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

/** Named parameters: colours and textures. */
public class Material {

    private final Map<String, Object> parameters = new HashMap<>();

    public Material makeCopy() {
        Material copy = new Material();
        copy.parameters.putAll(parameters);
        return copy;
    }

    public void setFloat4(String name, Color color) {
        parameters.put(name, color);
    }

    public void setTexture(String name, Texture texture) {
        parameters.put(name, texture);
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
