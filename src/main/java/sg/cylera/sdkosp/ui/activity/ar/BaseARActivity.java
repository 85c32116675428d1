/*
 * Leaves the scene view to subclasses, which pass it in with setArSceneView before onResume; until
 * then the lifecycle methods skip all AR work. A resume without a session tries to create one
 * through ARUtil, and a null session makes the next resume try again. Once a session exists,
 * resume, pause and destroy forward to the view. It extends the location base, so AR screens also
 * get location fixes.
 */
package sg.cylera.sdkosp.ui.activity.ar;

import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.sceneform.ArSceneView;

import sg.cylera.arcoretest.tool.ARUtil;

/**
 * Base of the AR screens: owns the ARCore session of the screen's scene view, opening it on
 * resume (after the camera permission and ARCore's install) and closing it with the screen.
 */
public abstract class BaseARActivity extends BaseLocationActivity {

    private static final int CAMERA_PERMISSION_CODE = 53;

    private ArSceneView arSceneView;
    /**
     * Passed to ARUtil.createArSession on each try; after a try that returns null it becomes
     * whether the camera permission is held.
     */
    private boolean installRequested;

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public void setArSceneView(ArSceneView arSceneView) {
        this.arSceneView = arSceneView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (arSceneView == null) {
            return;
        }
        // A session is set up only once; later resumes go straight to resuming the view.
        if (arSceneView.getSession() == null) {
            try {
                Session session = ARUtil.createArSession(this, installRequested);
                // No session this time: if the camera permission is missing it is requested, and
                // either way the view is not resumed until a later onResume succeeds.
                if (session == null) {
                    installRequested = ARUtil.hasCameraPermission(this);
                    if (!installRequested) {
                        ARUtil.requestCameraPermission(this, CAMERA_PERMISSION_CODE);
                    }
                    return;
                }
                arSceneView.setupSession(session);
            } catch (UnavailableException e) {
                // ARUtil handles the exception, and the view is not resumed.
                ARUtil.handleSessionException(this, e);
                return;
            }
        }
        try {
            arSceneView.resume();
        } catch (CameraNotAvailableException e) {
            ARUtil.displayError(this, "Unable to get camera", e);
            // When the camera can't be opened, the error is shown and the screen closes.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (arSceneView != null) {
            arSceneView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (arSceneView != null) {
            arSceneView.destroy();
        }
    }
}
