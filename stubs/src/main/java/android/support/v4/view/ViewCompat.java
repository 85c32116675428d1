/*
 * Stand-in for the old support library's ViewCompat, which the served materialloadingprogressbar
 * still calls (the support library is not served): forwards to the platform View.
 */
package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;

/** The two calls CircleProgressBar makes. */
public class ViewCompat {

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
