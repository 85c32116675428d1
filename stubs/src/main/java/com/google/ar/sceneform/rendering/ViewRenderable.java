/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): an Android view shown in the scene; its builder inflates the view at once.
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.collision.CollisionShape;
import com.google.ar.sceneform.math.Vector3;

import java.util.concurrent.CompletableFuture;

/** Holds its view and sizes it with its sizer (1 dp = 1 mm unless set). */
public class ViewRenderable extends Renderable {

    private View view;
    private ViewSizer sizer;

    public static Builder builder() {
        return new Builder();
    }

    public View getView() {
        return view;
    }

    /**
     * The view laid out again at its own size, as the scene does each frame; its box stands on
     * the node's position.
     */
    @Override
    public CollisionShape getCollisionShape() {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Vector3 size = getSize();
        return new Box(size, new Vector3(0, size.y / 2, 0));
    }

    public Vector3 getSize() {
        if (sizer != null) {
            return sizer.getSize(view);
        }
        float density = view.getResources().getDisplayMetrics().density;
        return new Vector3(view.getWidth() / density / 1000f, view.getHeight() / density / 1000f, 0);
    }

    /** Takes a view or a layout to inflate. */
    public static class Builder {
        private Context context;
        private View view;
        private int layout;
        private ViewSizer sizer;

        public Builder setView(Context context, View view) {
            this.context = context;
            this.view = view;
            return this;
        }

        public Builder setView(Context context, int layout) {
            this.context = context;
            this.layout = layout;
            return this;
        }

        public Builder setSizer(ViewSizer sizer) {
            this.sizer = sizer;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            ViewRenderable renderable = new ViewRenderable();
            renderable.view = view != null ? view : LayoutInflater.from(context).inflate(layout, null);
            renderable.sizer = sizer;
            renderable.materials.add(new Material());
            renderable.setCollisionShape(new Box(renderable.getSize(), Vector3.zero()));
            return CompletableFuture.completedFuture(renderable);
        }
    }
}
