/*
 * Clips its children to a path supplied by a ClipManager, by default a ClipPathManager. A layout
 * change or a new path creator marks the shape dirty. The next dispatchDraw then rebuilds the path
 * for the size inside the padding, refreshes the shadow outline when the view is elevated, and
 * masks the children through an offscreen layer.
 */
package com.github.florent37.shapeofview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.github.florent37.shapeofview.manager.ClipManager;
import com.github.florent37.shapeofview.manager.ClipPathManager;

public class MaskLayout extends FrameLayout {

    private Paint mTransparentPaint;
    private Paint mDrawPaint;

    private ClipManager mMaskManager;
    private boolean mRequireUpdate;

    private final Path clipPath = new Path();//mask's path

    public MaskLayout(@NonNull Context context) {
        this(context, null);
    }

    public MaskLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTransparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR erases whatever the path covers on the target canvas before the children's layer
        // is drawn back.
        mTransparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mDrawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // DST_IN keeps the layer's pixels only where this paint draws, so children stay visible
        // only inside the path.
        mDrawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mDrawPaint.setStrokeWidth(1);

        // Starts dirty so the first draw builds the mask.
        mRequireUpdate = true;
        // default mask manager
        mMaskManager = new ClipPathManager();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The path is rebuilt only when the size or position changed; otherwise the cached path is
        // reused.
        if (changed) {
            requiresShapeUpdate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Without a manager, children are drawn normally with no mask.
        if (mMaskManager == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The mask size excludes padding. For example, width 200 with 10 padding on each side
        // gives 180.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();

        // update mask's path
        if (mRequireUpdate) {
            clipPath.reset();
            clipPath.set(mMaskManager.createMask(w, h));

            // since api 21, we're capable of handling shadow ourselves
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final float elevation = ViewCompat.getElevation(this);
                // setup the outline for shadow
                if (elevation > 0) {
                    try {
                        // Setting the provider again makes the outline be recomputed from the
                        // manager's current shadow path.
                        setOutlineProvider(getOutlineProvider());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Schedules one more frame. Clearing the flag below stops this from repeating on every
            // draw.
            postInvalidate();
            mRequireUpdate = false;
        }

        // apply clip
        canvas.drawPath(clipPath, mTransparentPaint);
        // Children are drawn into an offscreen layer so DST_IN affects only their pixels, not the
        // content under this view.
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The path is drawn after the children, so DST_IN trims what they already drew; restore
        // then draws the masked layer back.
        canvas.drawPath(clipPath, mDrawPaint);
        canvas.restore();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewOutlineProvider getOutlineProvider() {
        return new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {

                // No outline is given in the layout editor or when the manager has no convex path.
                if (mMaskManager != null && !isInEditMode()) {
                    Path convexPath = mMaskManager.getShadowConvexPath();

                    if (convexPath != null) {
                        try {
                            outline.setConvexPath(convexPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
    }

    /**
     * Casts to ClipPathManager, the type the constructor installs, and then marks the shape for
     * rebuilding.
     */
    public void setClipPathCreator(ClipPathManager.ClipPathCreator createClipPath) {
        ((ClipPathManager) mMaskManager).setClipPathCreator(createClipPath);
        requiresShapeUpdate();
    }

    public void requiresShapeUpdate() {
        mRequireUpdate = true;
        postInvalidate();
    }

    /**
     * Multiplies by display density. For example, 8dp at density 2.0 is 16px; pxToDp divides
     * instead.
     */
    protected float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    protected float pxToDp(float px) {
        return px / getContext().getResources().getDisplayMetrics().density;
    }

}
