/*
 * Draws solid-colour dividers between the items of a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves dividerHeight pixels after every item except the
 * last adapter item, below it when vertical and to its right when horizontal. onDraw paints
 * rectangles into those gaps, beneath the item views. Any other layout manager gets neither a gap
 * nor a divider.
 */
package sg.cylera.sdkosp.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private int dividerColor;
    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value takes the horizontal
     * branches.
     */
    private int orientation;

    public DividerItemDecoration(int dividerHeight, @ColorInt int dividerColor) {
        // The two-argument form always draws horizontal lines for a vertical list.
        this(dividerHeight, dividerColor, LinearLayoutManager.VERTICAL);
    }

    public DividerItemDecoration(int dividerHeight, @ColorInt int dividerColor, @IntRange(from = 0, to = 1) int orientation) {
        this.dividerHeight = dividerHeight;
        this.dividerColor = dividerColor;
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A new anti-aliased Paint is set up on every draw pass with the configured colour.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        int childSize = parent.getChildCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                //drawHorizontal line
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Loops over the attached children only, skipping the last one; with zero or one
                // child nothing is drawn.
                for (int i = 0; i < childSize - 1; i++) {
                    View child = parent.getChildAt(i);
                    // The rectangle starts at the child's bottom edge and is dividerHeight tall,
                    // filling the gap getItemOffsets left; its width stays inside the parent's
                    // left and right padding.
                    int top = child.getBottom();
                    int bottom = top + dividerHeight;
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                //drawVertical line
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                for (int i = 0; i < childSize - 1; i++) {
                    View child = parent.getChildAt(i);
                    // Mirrors the vertical case: the strip starts at the child's right edge and
                    // stays inside the parent's top and bottom padding.
                    int left = child.getRight();
                    int right = left + dividerHeight;
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                //horizontal, except last
                if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                    outRect.bottom = dividerHeight;
                } else {
                    outRect.bottom = 0;
                }
            } else {
                //vertical, except last
                if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                    outRect.right = dividerHeight;
                } else {
                    outRect.right = 0;
                }
            }
        }
    }
}
