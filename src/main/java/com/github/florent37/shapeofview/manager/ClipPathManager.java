package com.github.florent37.shapeofview.manager;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Masks a view with the path its creator draws for the view's size; with no creator the mask is
 * empty.
 */
public class ClipPathManager implements ClipManager {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ClipPathCreator createClipPath;

    public ClipPathManager() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setClipPathCreator(ClipPathCreator createClipPath) {
        this.createClipPath = createClipPath;
    }

    @NonNull
    @Override
    public Path createMask(int width, int height) {
        setupClipLayout(width, height);
        return path;
    }

    @Nullable
    @Override
    public Path getShadowConvexPath() {
        return path.isConvex() ? path : null;
    }

    @Override
    public void setupClipLayout(int width, int height) {
        path.reset();
        if (createClipPath != null) {
            Path clipPath = createClipPath.createClipPath(width, height);
            if (clipPath != null) {
                path.set(clipPath);
            }
        }
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public boolean requiresBitmap() {
        return false;
    }

    /** Draws the mask's path for a view of the given size. */
    public interface ClipPathCreator {
        Path createClipPath(int width, int height);
    }
}
