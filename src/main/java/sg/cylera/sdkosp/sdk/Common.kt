/*
 * Small helpers for the AR screens: fading views, view models, toasts, unit conversion,
 * renderable sizes, locations and renderable loading.
 */
package sg.cylera.sdkosp.sdk

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.ar.core.Pose
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.ViewRenderable
import sg.cylera.sdkosp.sdk.model.LatLng
import sg.cylera.sdkosp.sdk.viewmodels.ARViewModel

private const val FADE_MILLIS = 300L

/** Fades the view out, then removes it from the layout. */
fun alphaGone(view: View) {
    view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { view.visibility = View.GONE }.start()
}

/** Shows the view and fades it in. */
fun alphaVisible(view: View) {
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
}

fun FragmentActivity.getArViewModel(): ARViewModel = ViewModelProvider(this).get(ARViewModel::class.java)

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun convertDpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

private fun size(r: Renderable) = (r.collisionShape as? Box)?.size

/** The renderable's width (x) in metres. */
fun getWidth(r: Renderable): Float = size(r)?.x ?: 0f

/** The renderable's height (y) in metres. */
fun getHeight(r: Renderable): Float = size(r)?.y ?: 0f

/** The renderable's length (z) in metres. */
fun getLength(r: Renderable): Float = size(r)?.z ?: 0f

fun LatLng.toLocation(): Location = Location("").also {
    it.latitude = lat
    it.longitude = lng
}

/** Loads a model from the app's assets and hands it to the callback once built. */
fun assignmentModel(activity: Activity, asset: String, callback: (Renderable) -> Unit) {
    ModelRenderable.builder()
        .setSource(activity, Uri.parse("file:///android_asset/$asset"))
        .build()
        .thenAccept { callback(it) }
}

/** Inflates the layout into a view renderable and hands it to the callback once built. */
fun assignmentViewModel(activity: Activity, @LayoutRes layout: Int, callback: (ViewRenderable) -> Unit) {
    ViewRenderable.builder()
        .setView(activity, layout)
        .build()
        .thenAccept { callback(it) }
}

/** A rotation-only pose of angleRad radians about the x (0), y (1) or z (2) axis. */
fun axisRotation(axis: Int, angleRad: Float): Pose {
    val sin = Math.sin(angleRad / 2.0).toFloat()
    val cos = Math.cos(angleRad / 2.0).toFloat()
    val q = floatArrayOf(0f, 0f, 0f, cos)
    q[axis] = sin
    return Pose.makeRotation(q[0], q[1], q[2], q[3])
}
