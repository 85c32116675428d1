/*
 * Shows an AR camera scene in which nearby places are placed around an anchor that the user taps
 * onto a detected non-vertical plane. The places are fetched once the device location is known.
 * The session starts from the start card, from a 10-second timer, or from the first frame that
 * reports updated planes, and only after that do taps reach hit testing. Each scene update sets
 * the hint texts, plane rendering and point-cloud node from the started and placed flags. After
 * content is placed, touches only dismiss the site card, and the reset card detaches the anchor so
 * that a new tap can place content again.
 */
package sg.cylera.sdkosp.ui.activity.ar

import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.google.ar.core.Anchor
import com.google.ar.core.Frame
import com.google.ar.core.Plane
import com.google.ar.core.PointCloud
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.rendering.Texture
import sg.cylera.sdkosp.R
import sg.cylera.sdkosp.sdk.alphaGone
import sg.cylera.sdkosp.sdk.alphaVisible
import sg.cylera.sdkosp.sdk.getArViewModel
import sg.cylera.sdkosp.sdk.model.CyleraPlace
import sg.cylera.sdkosp.sdk.model.LatLng
import sg.cylera.sdkosp.sdk.toast
import sg.cylera.sdkosp.tool.CompassHelper2
import sg.cylera.sdkosp.ui.adapter.CustomInfoWindowAdapter

@RequiresApi(Build.VERSION_CODES.N)
class ARActivity : BaseARActivity(), Scene.OnUpdateListener, View.OnClickListener {

    private lateinit var pointNode: PointCloudNode
    private lateinit var gestureDetector: GestureDetector
    private lateinit var modelRender: ModelRender
    private lateinit var compassHelper: CompassHelper2

    /**
     * Counts down to an automatic start; start() cancels it, and onDestroy cancels it too.
     */
    private var dissmissTimer: CountDownTimer? = null

    /**
     * Set only by the first non-null location; renderModel refuses to place anything while it is
     * false.
     */
    private var hasGotLocation = false
    /**
     * Gates tap handling and switches onUpdate from the waiting layout to the plane hints.
     */
    private var hasStart = false
    /**
     * Once true, touches stop reaching the gesture detector, so only one anchor is placed until
     * reset.
     */
    private var hasPlacedObject = false

    /**
     * Kept so that reset() can detach the placed content.
     */
    private var parentAnchor: Anchor? = null

    /**
     * Hit-tests the screen point against the current frame and anchors content at the first hit
     * that lies inside a plane's polygon and is not vertical. It returns true only when an anchor
     * was created. A missing frame, a camera that is not tracking or no location yet all give
     * false, so the caller lets the user tap again.
     */
    private fun renderModel(xPx: Float, yPx: Float, frame: Frame?): Boolean {
        if(frame == null)  return false
        if (frame.camera.trackingState != TrackingState.TRACKING) {
            return false
        }
        // ARCore returns hits sorted by distance, so the nearest suitable plane wins.
        frame.hitTest(xPx, yPx).forEach {
            val trackable = it.trackable
            if(trackable is Plane){
                if (trackable.isPoseInPolygon(it.hitPose)) {
                    if(hasGotLocation) {
                        // Vertical planes are skipped; upward- and downward-facing horizontal
                        // planes are accepted.
                        if(trackable.type != Plane.Type.VERTICAL) {
                            val hitPose = it.hitPose
                            // rotate the placed content so that its X axis faces east
                            val finalPose = hitPose.compose(compassHelper.rotateXToEastPose())
                            // Requires both the scene view and its session to exist; the non-null
                            // assertions throw otherwise.
                            val anchor = arSceneView!!.session!!.createAnchor(finalPose)
                            parentAnchor = anchor
                            // Calls the anchor overload, which attaches an AnchorNode to the scene
                            // and hands it to the model renderer.
                            renderModel(anchor)
                            return true
                        }
                    }
                }
            }
        }
        return  false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ar)
        arSceneView = findViewById(R.id.arSceneView)
        // Listeners, the timer and the helpers are created first, then the plane renderer gets its
        // grid texture.
        init()
        initPlaneRender()
    }

    private fun init(){
        findViewById<CardView>(R.id.cardStart).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.back).setOnClickListener(this)
        findViewById<CardView>(R.id.cardRest).setOnClickListener(this)

        // start automatically after 10 seconds if the user does not tap start
        dissmissTimer = object:CountDownTimer(10000,1000){
            // Reached only if start() has not already run, because start() cancels this timer.
            override fun onFinish() {
                start()
            }

            // The one-second tick is unused; only the finish matters.
            override fun onTick(millisUntilFinished: Long) {

            }

        }
        dissmissTimer!!.start()

        compassHelper = CompassHelper2(this)
        // Observes the activity lifecycle; renderModel later reads its east-facing rotation from
        // it.
        lifecycle.addObserver(compassHelper)

        pointNode = PointCloudNode(this)

        modelRender = ModelRender(this)
        // Tapping a rendered board shows that place in the site card.
        modelRender.setOnBoardClickListener { data->
            renderSiteCard(data)
        }

        // A single tap either places the content or, when no place data is loaded yet, retries the
        // fetch and tells the user; taps before start are consumed and ignored.
        gestureDetector = GestureDetector(this,object: GestureDetector.SimpleOnGestureListener(){
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if(arSceneView != null && hasStart){
                    if(!modelRender.addressDataIsEmpty()) {
                        // hasPlacedObject turns true only when a hit actually produced an anchor,
                        // so a missed tap can be retried.
                        if(hasPlacedObject == false){
                            if(renderModel(e.x,e.y, arSceneView!!.arFrame)){
                                hasPlacedObject = true
                            }
                        }
                    }else{
                        // Retries the nearby-place fetch, which does nothing while the location is
                        // still unknown.
                        setupLocationData()
                        val edit = Toast.makeText(this@ARActivity,"data is not prepared,please try again",Toast.LENGTH_SHORT)
                        edit.show()
                    }
                }
                return true
            }

            // Returning true makes the detector report the down event as handled, and onSceneTouch
            // passes that result back to the scene.
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }

        })

        arSceneView?.let {
            // Before placement, touches go to the gesture detector; afterwards they only hide a
            // visible site card and are not consumed.
            it.scene.setOnTouchListener(object: Scene.OnTouchListener {
                override fun onSceneTouch(pick: HitTestResult?, e: MotionEvent): Boolean {
                    if(!hasPlacedObject){
                        return  gestureDetector.onTouchEvent(e)
                    }else{
                        if(findViewById<View>(R.id.cardSite).visibility == View.VISIBLE){
                            alphaGone(findViewById<View>(R.id.cardSite))
                        }
                    }
                    return false
                }
            })
            // Makes onUpdate run on every scene frame.
            it.scene.addOnUpdateListener(this)
        }
    }

    /**
     * Fades the site card in and fills it with the tapped place.
     */
    private fun renderSiteCard(item: CyleraPlace){
        alphaVisible(findViewById<View>(R.id.cardSite))

        CustomInfoWindowAdapter.renderCardSiteInfo(this,findViewById<View>(R.id.cardSite),item)
    }

    /**
     * Creates an AnchorNode under the scene for the anchor and lets the model renderer build the
     * place content around it from the current location.
     */
    private fun renderModel(anchor: Anchor){
        arSceneView?.let{
            val anchorNode = AnchorNode(anchor).apply {
                setParent(it.scene)
            }
            modelRender.renderModel(anchorNode,currentLocation)
        }
    }

    /**
     * Requests nearby places only when a location exists and no data is loaded yet. A successful
     * non-null result feeds the model renderer; otherwise any message is shown as a toast. Each
     * call adds a new observer bound to this activity's lifecycle.
     */
    private fun setupLocationData(){
        currentLocation?.let {
            if(modelRender.addressDataIsEmpty()) {
                getArViewModel().getNearbyPlace(LatLng(it.latitude, it.longitude))
                    .observe(this@ARActivity, Observer {
                        if (it != null) {
                            val data = it.t
                            if (it.success && data != null) {
                                modelRender.setupLocationData(data)
                            } else {
                                it.message?.let { message -> toast(message) }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Builds a repeating grid texture with nearest filtering and applies it to the plane material
     * once both the material and the texture futures have completed.
     */
    private fun initPlaneRender(){
        val planeStudioTexture = Texture.builder()
            .setSource(this, R.drawable.trigrid2)
            .setSampler(
                Texture.Sampler.builder()
                    .setMinFilter(Texture.Sampler.MinFilter.NEAREST)
                    .setMagFilter(Texture.Sampler.MagFilter.NEAREST)
                    .setWrapMode(Texture.Sampler.WrapMode.REPEAT)
                    .build()
            )
            .build()

        arSceneView?.let {
            it.planeRenderer.material.thenAcceptBoth(planeStudioTexture) { material, texture ->
                material.setTexture("texture", texture)
            }
        }
    }

    /**
     * Reachable from the start card, the timer or onUpdate, and each path leaves the same state:
     * the timer stopped, the intro views hidden, the surface hint shown and the site card hidden.
     */
    private fun start(){
        dissmissTimer?.cancel()
        hasStart = true
        alphaGone(findViewById<RelativeLayout>(R.id.startLayout))
        alphaGone(findViewById<FrameLayout>(R.id.frameBackground))
        alphaVisible(findViewById<TextView>(R.id.tvUnFindSurface))
        findViewById<View>(R.id.cardSite).visibility = View.GONE
    }

    /**
     * Detaches the placed anchor and clears the rendered content so the next tap can place again;
     * hasStart stays true, so hit testing remains active.
     */
    private fun reset(){
        parentAnchor?.detach()
        modelRender.reset()
        hasPlacedObject = false
        hasStart = true
        alphaVisible(findViewById<TextView>(R.id.tvUnFindSurface))
        findViewById<View>(R.id.cardSite).visibility = View.GONE
    }

    ///////////////////////////////////
    //location flow
    /////////////////////////////////
    override fun onLocationGot(location: Location?) {
        super.onLocationGot(location)
        // Only the first non-null location triggers the fetch; later updates are ignored here, so
        // places are not refetched as the user moves.
        if (currentLocation != null) {
            if (hasGotLocation == false) {
                setupLocationData()
                hasGotLocation = true
            }
        }
    }

    /////////////////////////////////////
    // lifecycle flow
    ////////////////////////////////////
    override fun onResume() {
        super.onResume()
    }


    /**
     * Runs every frame. Before start it hides the hints, the plane rendering and the point cloud,
     * and it starts as soon as any plane was updated in this frame. After start it shows the tap
     * hint once planes update. After placement it then hides the plane visuals and shows reset;
     * before placement it keeps drawing the current point cloud.
     */
    override fun onUpdate(frameTime: FrameTime) {
        arSceneView?.let { sceneView ->
            val frame = sceneView.arFrame
            val frames = frame?.getUpdatedTrackables(Plane::class.java)

            if (hasStart == false) {
                pointNode.setEnabled(false)
                findViewById<TextView>(R.id.tvUnFindSurface).visibility = View.GONE
                findViewById<TextView>(R.id.tvTap).visibility = View.GONE
                findViewById<LinearLayout>(R.id.linearReset).visibility = View.GONE
                sceneView.planeRenderer.setEnabled(false)
                if (frames != null) {
                    if (!frames.isEmpty()) {
                        start()
                    }
                }
            } else {
                sceneView.planeRenderer.setEnabled(true)
                frames?.let {
                    if (!it.isEmpty()) {
                        findViewById<TextView>(R.id.tvTap).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvUnFindSurface).visibility = View.GONE
                    }
                }
                if(hasPlacedObject){
                    findViewById<TextView>(R.id.tvTap).visibility = View.GONE
                    sceneView.planeRenderer.setVisible(false)
                    findViewById<LinearLayout>(R.id.linearReset).visibility = View.VISIBLE
                    pointNode.setEnabled(false)
                }else{
                    sceneView.planeRenderer.setVisible(true)
                    findViewById<LinearLayout>(R.id.linearReset).visibility = View.GONE
                    pointNode.setEnabled(true)
                    // An acquired point cloud must be released, which happens right after the node
                    // copies it.
                    val pointCloud: PointCloud? = frame?.acquirePointCloud()
                    pointNode.setParent(sceneView.scene)
                    pointNode.update(pointCloud)
                    pointCloud?.release()
                }
            }
            // Checked on every frame, so the request is made again on later frames while the flag
            // stays false.
            if (!hasLocationPermission) {
                requestLocationPermission()
            }
        }
    }

    /**
     * cardRest is the reset control, and back closes the activity.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.cardStart -> {
                    start()
                }
                R.id.back -> {
                    finish()
                }
                R.id.cardRest -> {
                    reset()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling here stops onFinish from calling start() after the activity is destroyed.
        dissmissTimer?.cancel()
    }
}
