package com.github.florent37.shapeofview.manager;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ClipManager {

    /**
     * Request for creating mask, should return the mask's path
     *
     * @return the path of mask
     */
    @NonNull
    Path createMask(int width, int height);

    /**
     * If passed view has shadow, pass its path using this method
     * So it will be used in "setOutlineProvider"
     */
    @Nullable
    Path getShadowConvexPath();

    /**
     * Sets up the clip layout for the given size
     */
    void setupClipLayout(int width, int height);

    /**
     * The paint to constrain the drawing
     */
    Paint getPaint();

    /**
     * @return whether a bitmap is required
     */
    boolean requiresBitmap();
}
