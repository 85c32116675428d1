/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * makes layer properties under the style specification's names.
 */
package com.mapbox.mapboxsdk.style.layers;

import android.graphics.Color;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.Locale;

/** One factory per property the SDK sets. */
public final class PropertyFactory {

    private PropertyFactory() {
    }

    /**
     * Every factory here returns a plain PropertyValue holding only the name and value, so layout
     * and paint properties look alike in this stub, unlike the Mapbox SDK, which returns
     * LayoutPropertyValue or PaintPropertyValue subclasses.
     */
    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }

    public static PropertyValue<String> iconImage(String value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) {
        return new PropertyValue<>("icon-allow-overlap", value);
    }

    public static PropertyValue<Float> iconOpacity(Float value) {
        return new PropertyValue<>("icon-opacity", value);
    }

    public static PropertyValue<Expression> iconOpacity(Expression value) {
        return new PropertyValue<>("icon-opacity", value);
    }

    public static PropertyValue<Float> iconPadding(Float value) {
        return new PropertyValue<>("icon-padding", value);
    }

    public static PropertyValue<Expression> iconSize(Expression value) {
        return new PropertyValue<>("icon-size", value);
    }

    public static PropertyValue<Boolean> textAllowOverlap(Boolean value) {
        return new PropertyValue<>("text-allow-overlap", value);
    }

    public static PropertyValue<String> textField(String value) {
        return new PropertyValue<>("text-field", value);
    }

    public static PropertyValue<String> textAnchor(String value) {
        return new PropertyValue<>("text-anchor", value);
    }

    public static PropertyValue<String> textJustify(String value) {
        return new PropertyValue<>("text-justify", value);
    }

    public static PropertyValue<Float[]> textOffset(Float[] value) {
        return new PropertyValue<>("text-offset", value);
    }

    public static PropertyValue<Expression> textOpacity(Expression value) {
        return new PropertyValue<>("text-opacity", value);
    }

    public static PropertyValue<Expression> textSize(Expression value) {
        return new PropertyValue<>("text-size", value);
    }

    public static PropertyValue<String> lineCap(String value) {
        return new PropertyValue<>("line-cap", value);
    }

    public static PropertyValue<String> lineJoin(String value) {
        return new PropertyValue<>("line-join", value);
    }

    public static PropertyValue<Float> lineWidth(Float value) {
        return new PropertyValue<>("line-width", value);
    }

    public static PropertyValue<Float[]> lineDasharray(Float[] value) {
        return new PropertyValue<>("line-dasharray", value);
    }

    /** The colour as the style specification writes it, rgba(r, g, b, a). */
    public static PropertyValue<String> lineColor(int color) {
        return new PropertyValue<>("line-color", String.format(Locale.US, "rgba(%d, %d, %d, %s)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f));
    }
}
