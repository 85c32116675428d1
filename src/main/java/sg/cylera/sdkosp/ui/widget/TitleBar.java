/*
 * Builds its row in code rather than from a layout: two 48dp image squares with the weighted title
 * between them. Callers set the title and images, and the two listener setters return the bar so
 * calls can be chained; the right image stays invisible until setRightOnClickListener is called.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * A screen's title row: a back image on the left, the title, and a filter image on the right that
 * shows once it has a listener.
 */
public class TitleBar extends LinearLayout {

    private final ImageView leftImg;
    private final TextView titleTv;
    private final ImageView rightImg;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48dp in pixels for this screen; at a density of 2 that is 96 px, used for both image
        // squares.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftImg = new ImageView(context);
        leftImg.setScaleType(ImageView.ScaleType.CENTER);
        leftImg.setImageResource(android.R.drawable.ic_menu_revert);
        addView(leftImg, new LayoutParams(size, size));
        titleTv = new CyleraTextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the title all the space left between the squares; because
        // the right image is INVISIBLE rather than GONE, it keeps its width and the title stays
        // centred.
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightImg = new ImageView(context);
        rightImg.setScaleType(ImageView.ScaleType.CENTER);
        rightImg.setImageResource(R.drawable.filter);
        rightImg.setVisibility(INVISIBLE);
        addView(rightImg, new LayoutParams(size, size));
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /** 0 removes the left image. */
    public void setLeftImg(int resId) {
        leftImg.setImageResource(resId);
    }

    public TitleBar setLeftOnClickListener(View.OnClickListener listener) {
        leftImg.setOnClickListener(listener);
        return this;
    }

    public TitleBar setRightOnClickListener(View.OnClickListener listener) {
        rightImg.setVisibility(VISIBLE);
        rightImg.setOnClickListener(listener);
        return this;
    }
}
