/*
 * Subclasses Sceneform's ArSceneView so that everything its children draw is clipped to one shape:
 * the full width from the top down to 600dp, with the bottom edge arched upward by 100dp in the
 * middle. init reads the screen size and then calls cropCircle, which builds the path once.
 * dispatchDraw applies that path as a clip before the children draw. The path follows the screen
 * size rather than the view's own size, and onSizeChanged likewise hands the screen size on to the
 * superclass.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import com.google.ar.sceneform.ArSceneView;

/**
 * 路径圆角
 */
public class ArcArSceneView extends ArSceneView {

    //当前裁剪路径
    private Path clipPath;
    //屏幕的宽高
    private int mWith = 0;
    private int mHight = 0;

    public ArcArSceneView(Context context) {
        super(context);
        init();
    }

    public ArcArSceneView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        // The screen size must be read before cropCircle, which uses mWith for the right edge of
        // the path.
        mWith = getScreenWidth(getContext());
        mHight = getScreenHeight(getContext());
        clipPath = new Path();
        cropCircle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("onDraw--->:", "onDraw");
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        Log.e("dispatchDraw--->:", "dispatchDraw");
        // Clipping here limits all child drawing, the AR content included. The path is built only
        // once, so later size changes do not reshape it.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    /**
     * arcTo on an oval spanning drawHeight minus and plus drawArcHeight, starting at 180 degrees
     * and sweeping 180 clockwise, runs from the oval's left end over its top to its right end. At
     * density 2, drawHeight is 1200 px and drawArcHeight is 200 px, so the edge sits at 1200 px at
     * both sides and rises to 1000 px at mid-width.
     */
    public void cropCircle() {
        int drawHeight = dp2px(600f, getContext());
        int drawArcHeight = dp2px(100f, getContext());
        clipPath.moveTo(0, 0);
        clipPath.lineTo(0, drawHeight);
        RectF rectF = new RectF(0, drawHeight - drawArcHeight, mWith, drawHeight + drawArcHeight);
        clipPath.arcTo(rectF, 180, 180);
        clipPath.lineTo(mWith, drawHeight);
        clipPath.lineTo(mWith, 0);
        clipPath.close();
    }


    /**
     * postInvalidate may be called from any thread; the redraw uses the same clip path.
     */
    public void setCircular(boolean circular) {
        postInvalidate();
    }

    /**
     * Multiplies by the display density and truncates the result: 100dp at density 2.75 gives 275
     * px.
     */
    public static int dp2px(Float dpValue, Context context) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int screenWidth = getScreenWidth(getContext());
        int screenHeight = getScreenHeight(getContext());
        Log.d("screenWidth", Integer.toString(screenWidth));
        Log.d("screenHeight", Integer.toString(screenHeight));
        // Passes the screen width and height to the superclass in place of the measured w and h.
        super.onSizeChanged(screenWidth, screenHeight, oldw, oldh);
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


}
