/*
 * Fades a tips view in or out over one second on an accelerate-decelerate curve. The view's own
 * visibility is the only state: each method checks it first, so repeated calls in one direction do
 * nothing.
 */
package sg.cylera.sdkosp.ui.activity.ar

import android.os.Build
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

object ARTipsLayoutUtil {

    @JvmStatic
    fun showTips(view:View){
        if (view.visibility == View.VISIBLE) {
            // don't do anything if the tips is already visible
            return;
        }
        view.visibility = View.VISIBLE;
        view.alpha = 0f;
        view.animate()
            .alpha(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(1000)
            .start();
    }

    @JvmStatic
    fun hideTips(view:View){
        if (view.visibility == View.GONE) {
            return;
        }
        // withEndAction needs API 16, so older devices hide the view at once without a fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.animate()
                .alpha(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(1000)
                .withEndAction(Runnable {
                    // Alpha goes back to 1 once the view is gone, so it is fully opaque if other
                    // code shows it again.
                    view.alpha = 1f;
                    view.visibility = View.GONE
                });
        } else {
            // no withEndAction before JellyBean...
            // and thus no alpha animation
            view.alpha = 1f;
            view.visibility = View.GONE;
        }
    }
}
