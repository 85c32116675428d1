/*
 * Holds the arrow, finish and tips renderables for AR navigation and wraps each one in a new
 * Sceneform node on request. The constructor has assignmentModel and assignmentViewModel fill the
 * fields through callbacks. The render methods read a field only when they are called, so a node
 * built before its callback has run gets a null renderable.
 */
package sg.cylera.sdkosp.ui.activity.ar

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.ViewRenderable
import sg.cylera.sdkosp.R
import sg.cylera.sdkosp.sdk.assignmentModel
import sg.cylera.sdkosp.sdk.assignmentViewModel

class ArNavigationModelRender(activity: Activity) {
    var arrowRenderable: ModelRenderable?=null
    var endRenderable: ModelRenderable?=null
    var tipsRenderable: ViewRenderable?=null

    init {
        // The cast throws if the callback passes anything other than a ModelRenderable.
        assignmentModel(activity,"arrow.sfb") { arrowRenderable= it as ModelRenderable
            LogUtils.e("ArNavigationModelRender","${arrowRenderable?.animationDataCount}")
        }
        assignmentModel(activity,"finish.sfb") { endRenderable= it as ModelRenderable  }
        assignmentViewModel(activity,R.layout.ar_direction_information_layout) { tipsRenderable=it }
    }

    fun renderArrowNode():Node{
        val node= Node()
        // Only the arrow is enlarged, 1.5 times on each axis. The finish and tips nodes keep the
        // default scale.
        node.localScale= Vector3(1.5f,1.5f,1.5f)
        node.renderable=arrowRenderable
        return node
    }

    /**
     * Each call makes a fresh Node, so callers may attach it anywhere without affecting earlier
     * nodes.
     */
    fun renderFinishNode():Node{
        val node= Node()
        node.renderable=endRenderable
        return node
    }

    fun renderTipsNode():Node{
        val node= Node()
        node.renderable=tipsRenderable
        return node
    }

}
