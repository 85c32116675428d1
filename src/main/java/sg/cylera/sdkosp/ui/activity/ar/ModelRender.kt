/*
 * Builds an AR signpost in a Sceneform scene: a scaled stick with a cover on top, one coloured
 * board per place stacked down the stick, and connector pieces below them. Each board is turned
 * toward its place's compass bearing and carries text faces on its front and back. Board heights
 * and slot counts are kept in boardRenderableRecords, which drive both the vertical stacking and
 * how many connectors follow. Callers load data with setupLocationData, call renderModel per
 * anchor, and must call reset before rendering again.
 */
package sg.cylera.sdkosp.ui.activity.ar

import android.graphics.Paint
import android.graphics.Typeface
import android.hardware.GeomagneticField
import android.location.Location
import android.os.Build
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.ViewRenderable
import sg.cylera.sdkosp.sdk.assignmentModel

import sg.cylera.sdkosp.R
import sg.cylera.sdkosp.sdk.convertDpToPx
import sg.cylera.sdkosp.sdk.getHeight
import sg.cylera.sdkosp.sdk.getLength
import sg.cylera.sdkosp.sdk.getWidth
import sg.cylera.sdkosp.sdk.toLocation
import sg.cylera.sdkosp.sdk.model.CyleraPlace
import sg.cylera.sdkosp.sdk.model.LatLng
import sg.cylera.sdkosp.tool.CyleraSDKUtil
import sg.cylera.sdkosp.tool.ViewUtil

/**
 * Turns the shared place list into a node tree under an anchor; board slot and colour state carry
 * over between renderModel calls until reset.
 */
@RequiresApi(Build.VERSION_CODES.N)
class ModelRender(private val arActivity: ARActivity) {

    /**
     * These stay null until their assignmentModel callback in initModel stores the loaded model.
     */
    private var stickRenderable: ModelRenderable? = null
    private var coverRenderable: ModelRenderable? = null
    private var connectorRenderable: ModelRenderable? = null

    /**
     * Board templates board1 to board5 by index; getUsedBoardIndex only ever picks indices 0 to 3.
     */
    private val renderable = arrayOfNulls<ModelRenderable>(5)
    private val COLOR_SIZE = 4

    private var materialColorIndex = 0
    /**
     * Each entry is indexed per submesh in addBoardModel, so each submesh gets its own colour.
     */
    private val materialColor = Array(COLOR_SIZE) {
        when (it) {
            0 -> MaterailColorBuilder.getColor1()
            1 -> MaterailColorBuilder.getColor2()
            2 -> MaterailColorBuilder.getColor3()
            else -> MaterailColorBuilder.getColor4()
        }
    }

    private val viewBuilder: ViewRenderable.Builder = ViewRenderable.builder()
    private val TAG = "ModelRender"
    private var viewR: ViewRenderable? = null
    /**
     * One map per placed board: KEY_NODE holds its slot count (index + 1) and KEY_VALUE holds its
     * coloured copy.
     */
    private var boardRenderableRecords = arrayListOf<ArrayMap<String, Any?>>()
    private val KEY_NODE = "KEY_NODE"
    private val KEY_VALUE = "KEY_VALUE"
    /**
     * Total slots on the post; boards and connectors together fill up to this many.
     */
    private val allNodes = 10

    private val locationArr = ArrayList<CyleraPlace>()
    private var placeClickCallBack: ((CyleraPlace) -> Unit)? = null

    init {
        initModel()
    }

    /**
     * Reorders locationArr in place from shortest to longest name by repeatedly taking the first
     * shortest entry. Ties keep their order because the comparison is strict. For example, names
     * of length 3, 1 and 1 come out as the first 1, the second 1, then the 3.
     */
    private fun sortByLength() {
        val tmpLocation = ArrayList<CyleraPlace>()

        fun findShortestIndex(): Int {
            var minValue = Int.MAX_VALUE
            var minIndex: Int = -1
            locationArr.forEachIndexed { index, cyleraPlace ->
                if (cyleraPlace.name.length < minValue) {
                    minValue = cyleraPlace.name.length
                    minIndex = index
                }
            }
            return minIndex
        }

        repeat(locationArr.size) {
            val minIndex = findShortestIndex()
            tmpLocation.add(locationArr[minIndex])
            locationArr.removeAt(minIndex)
        }

        locationArr.addAll(tmpLocation)

    }


    private fun initModel() {
        assignmentModel(arActivity, "stick.sfb") { stickRenderable = it as ModelRenderable }
        assignmentModel(arActivity, "cover.sfb") { coverRenderable = it as ModelRenderable }
        assignmentModel(arActivity, "connector.sfb") { connectorRenderable = it as ModelRenderable }
        repeat(renderable.size) { i -> assignmentModel(arActivity, "board${i + 1}.sfb") { renderable[i] = it as ModelRenderable } }
    }

    /**
     * Cycles through the four colour sets: calls one to four return indices 0 to 3, and the fifth
     * wraps back to 0.
     */
    private fun getNextMaterialColor(): Array<Color> {
        if (materialColorIndex == COLOR_SIZE) materialColorIndex = 0
        val index = materialColorIndex
        Log.e(TAG, "index:$index")
        materialColorIndex++
        return materialColor[index]
    }

    /**
     * Requires a non-null currentLocation because of the !! below. This function returns early,
     * before any node is attached, when the board would overflow the slot limit.
     */
    private fun addBoardModel(sparent: Node, place: CyleraPlace, currentLocation: Location?) {
        val location = LatLng(place.lat, place.lng, place.name)

        val node = Node()
        val lines = measureTextLineCount(location)
        Log.e(TAG, "count:${lines}")
        // A one- or two-line name gets board index 0, three or four lines index 1, and so on. More
        // than seven lines gets index 3.
        val index = getUsedBoardIndex(lines)
        node.renderable = renderable[index]?.run {
            makeCopy().let {
                // This return exits addBoardModel entirely, because run and let are inline. The
                // board needs index + 1 slots: with 8 used, a board at index 1 fits (8 > 8 is
                // false), but with 9 used it is skipped.
                if (getRenderableNodeCount() > (allNodes - (index + 1)))
                    return

                // The record is added before getHeightOffset below, so that offset already
                // includes this board's own height and the board sits under all earlier ones.
                ArrayMap<String, Any?>().apply {
                    put(KEY_NODE, index + 1)
                    put(KEY_VALUE, it)
                    boardRenderableRecords.add(this)
                }

                // Each submesh gets a material copy, so recolouring does not change the shared
                // template.
                val mColor = getNextMaterialColor()
                repeat(it.submeshCount) { submesh ->
                    it.setMaterial(submesh, it.getMaterial(submesh).makeCopy()?.apply {
                        setFloat4("baseColor", mColor[submesh])
                    })
                }

                // Shifts the board along -x so it hangs to one side of the stick, and moves it
                // down by the summed board heights.
                node.localPosition = Vector3(
                    -getWidth(it) / 2f + getWidth(stickRenderable!!) / 2f,
                    getHeightOffset(),
                    0f
                )
                it
            }
        }


        val node2 = Node()
        node2.setParent(sparent)

        // Degrees east of true north; the declination below is only logged and does not change the
        // rotation.
        val angle1 = currentLocation!!.bearingTo(location.toLocation())

        val gmField = GeomagneticField(
            currentLocation.latitude.toFloat(),
            currentLocation.longitude.toFloat(),
            currentLocation.altitude.toFloat(),
            System.currentTimeMillis()
        );

        LogUtils.e(TAG, "true north declination:" + gmField.declination);

        Log.e(
            TAG,
            "currentLocation:${currentLocation.getLatitude()},${currentLocation.getLongitude()} \n" +
                    "angle1:${angle1}\n"
        )
        val currentRotation = Quaternion.identity()
        // Combines a fixed 90° turn about Y with the negative bearing, so the board points along
        // the bearing.
        node2.localRotation = Quaternion.multiply(
            Quaternion.axisAngle(Vector3(0f, 1f, 0f), 90f),
            Quaternion.axisAngle(Vector3(0f, 1f, 0f), -angle1)
        )


        // Puts the pivot at the top of the stick, so board offsets are measured down from there.
        stickRenderable?.let {
            node2.localPosition = Vector3(
                -0f,
                getHeight(it),
                0f
            )
        }

        // A tap on the board hands its place to the listener set through setOnBoardClickListener.
        node.setParent(node2)
        node.setOnTapListener { hitTestResult, motionEvent ->
            placeClickCallBack?.invoke(place)
        }
        initTextModel(node, location)

    }

    /**
     * Fills each slot the boards left unused. For example, boards using 6 slots leave 4
     * connectors, each one connector-height further below the lowest board.
     */
    private fun addConnectorModel(sparent: Node) {
        repeat(allNodes - getRenderableNodeCount()) {
            Node().apply {
                connectorRenderable?.let { connector ->
                    val offset = getHeightOffset() - getHeight(connector) * (it + 1)
                    stickRenderable?.let { stick ->
                        localPosition = Vector3(
                            0f,
                            getHeight(stick) + offset,
                            0f
                        )
                    }
                }

                renderable = connectorRenderable

                setParent(sparent)
            }
        }
    }

    /**
     * Negative sum of the heights of all recorded boards; 0 when none are recorded.
     */
    private fun getHeightOffset(): Float {
        var offset = 0f
        if (boardRenderableRecords.size > 0) {
            boardRenderableRecords.forEach {
                it.forEach { resource, item ->
                    if (item != null && resource == KEY_VALUE)
                        offset -= getHeight(item as ModelRenderable)
                }
            }
        }
        return offset
    }

    /**
     * Sum of slot counts of all recorded boards; reset clears it.
     */
    private fun getRenderableNodeCount(): Int {
        var count = 0
        if (boardRenderableRecords.size > 0) {
            boardRenderableRecords.forEach {
                it.forEach { resource, item ->
                    if (item != null && resource == KEY_NODE)
                        count += item as Int
                }
            }
        }
        return count
    }

    /**
     * The loop covers c = 0 to 3, matching line ranges 0–1, 2–3, 4–5 and 6–7; anything else falls
     * back to index 3.
     */
    private fun getUsedBoardIndex(n: Int): Int {
        var index = 3
        for (c in 0 until renderable.size - 1) {
            if (n in (c * 2)..(c * 2) + 2 - 1) {
                index = c
                break
            }
        }
        return index
    }

    /**
     * Always measured from board1, whatever board is in use. Its width is scaled by 250 dp per
     * scene unit and 56.1% of that is kept; the result is 0 when board1 is not loaded yet.
     */
    private fun getTextWidth(): Int {
        return renderable[0]?.let {
            val boardWidth = convertDpToPx(getWidth(it) * 250).toInt()
            val textWidth = (boardWidth * 0.5610f).toInt()
            textWidth
        } ?: 0
    }

    /**
     * Builds a front face (it == 0) and a reversed back face. It requires the parent to have a
     * renderable, because of model!!, so addBoardModel must not pass a node whose board template
     * failed to load.
     */
    private fun initTextModel(parent: Node, location: LatLng) {
        val model = parent.renderable
        repeat(2) {
            val view =
                if (it == 0) arActivity.layoutInflater.inflate(
                    R.layout.text,
                    null
                )
                else arActivity.layoutInflater.inflate(R.layout.text_reverse, null)
            // The view is sized before building, so the ViewRenderable takes on these pixel sizes.
            setupTextView(view, getWidth(model!!), getHeight(model), it)

            // Builds on one shared builder and completes later. viewR is overwritten by each face,
            // so it holds whichever face finished last.
            viewBuilder.setView(arActivity, view)
                .build()
                .thenAccept { viewR ->
                    viewR.view.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    this.viewR = viewR
                    setText(viewR, location.name)
                    val node = Node()
                    node.setParent(parent)
                    node.renderable = this.viewR

                    // Shown only when the activity has a current location; otherwise the distance
                    // text is left as laid out.
                    arActivity.currentLocation?.distanceTo(location.toLocation())?.let {
                        view.findViewById<TextView>(R.id.tvDistance)?.text = CyleraSDKUtil.formatARDistance(it.toDouble())
                    }

                    // the two text faces sit 1cm off the front and back of the board
                    node.localPosition =
                        Vector3(
                            -0.03f,
                            0f,
                            if (it == 0) -getLength(model) / 2 + 0.01f
                            else getLength(model) / 2 + -0.01f
                        )
                }
        }
    }

    /**
     * Sizes the face at 74.6% of the board width and its full height. The reverse face also gives
     * the arrow container 16.83% of the board width.
     */
    private fun setupTextView(view: View, w: Float, h: Float, index: Int) {
        val boardWidth =
            (convertDpToPx(w * 250)).toInt()
        val boardHeitht = (convertDpToPx(h * 250)).toInt()

        val textWidth = getTextWidth()
        view.layoutParams = LinearLayout.LayoutParams(
            (boardWidth * 0.746f).toInt(),
            boardHeitht
        )

        val imageWidth = (boardWidth * 0.1683f).toInt()

        if (index == 0) {
            view.findViewById<TextView>(R.id.text)
                .layoutParams = LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.MATCH_PARENT)

        } else {
            view.findViewById<LinearLayout>(R.id.linearArrow)
                .layoutParams = LinearLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            view.findViewById<TextView>(R.id.text)
                .layoutParams = LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Does nothing if the renderable or its text view is missing.
     */
    private fun setText(render: ViewRenderable?, str: String) {
        val view: TextView = render?.view?.findViewById(R.id.text) ?: return
        view.setText(str)
    }

    /**
     * get name's lines by parse width
     */
    private fun measureTextLineCount(location: LatLng): Int {
        // Uses the same 12 dp bold paint and text width as the rendered face, so the line count
        // matches the board chosen for it.
        val textWith = getTextWidth()
        val paint = Paint()
        paint.textSize = SizeUtils.dp2px(12f).toFloat()
        paint.typeface = Typeface.DEFAULT_BOLD
        val strings = ViewUtil.splitWordsIntoStringsThatFit(
            location.name,
            textWith.toFloat(),
            paint
        )

        return strings.size
    }


    /**
     * Must run before rerendering: otherwise heights and slot counts carry over, new boards stack
     * lower, and they may be skipped for lack of slots.
     */
    fun reset() {
        boardRenderableRecords.clear()
        materialColorIndex = 0
    }

    fun addressDataIsEmpty() = locationArr.isEmpty()

    /**
     * Replaces the list; null leaves it empty.
     */
    fun setupLocationData(t: List<CyleraPlace>?) {
        locationArr.clear()
        t?.let {
            locationArr.addAll(it)
        }
    }

    /**
     * Builds the whole post under the anchor. It relies on the loaded renderables, so parts whose
     * models have not loaded show nothing.
     */
    fun renderModel(anchor: AnchorNode, currentLocation: Location?) {
        val node = Node()
        node.setParent(anchor)

        val parent = Node()
        parent.setParent(node)
        parent.renderable = stickRenderable
        // The scale applies to every child, so boards, text and connectors all shrink by 0.8.
        parent.localScale = Vector3(0.8f, 0.8f, 0.8f)

        val cover = Node()
        cover.setParent(parent)
        cover.renderable = coverRenderable
        stickRenderable?.let {
            cover.localPosition = Vector3(0f, getHeight(it), 0f)
        }

        // Sorting rewrites locationArr itself, so later renders see the sorted order.
        sortByLength()
        locationArr.forEach {
            addBoardModel(parent, it, currentLocation)
        }
        // Runs after all boards so it sees their final slot count and height offset.
        addConnectorModel(parent)
    }

    fun setOnBoardClickListener(callback: (CyleraPlace) -> Unit) {
        placeClickCallBack = callback
    }
}
