package sg.cylera.arcoretest.tool;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;

/**
 * Opens ARCore sessions for the AR screens: the device checks, the camera permission, ARCore's
 * install request, and a message for each reason a session can't be had.
 */
public class ARUtil {

    private static final String TAG = "ARUtil";
    private static final double MIN_OPENGL_VERSION = 3.0;

    /**
     * A configured session, or null while ARCore's install was just requested or the camera
     * permission is missing.
     */
    public static Session createArSession(Activity activity, boolean installRequested) throws UnavailableException {
        if (!hasCameraPermission(activity)) {
            return null;
        }
        if (ArCoreApk.getInstance().requestInstall(activity, !installRequested) == ArCoreApk.InstallStatus.INSTALL_REQUESTED) {
            return null;
        }
        Session session = new Session(activity);
        Config config = new Config(session);
        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        session.configure(config);
        return session;
    }

    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /** Tells the user why no session could be made. */
    public static void handleSessionException(Activity activity, UnavailableException sessionException) {
        String message;
        if (sessionException instanceof UnavailableArcoreNotInstalledException) {
            message = "Please install ARCore";
        } else if (sessionException instanceof UnavailableApkTooOldException) {
            message = "Please update ARCore";
        } else if (sessionException instanceof UnavailableSdkTooOldException) {
            message = "Please update this app";
        } else if (sessionException instanceof UnavailableDeviceNotCompatibleException) {
            message = "This device does not support AR";
        } else if (sessionException instanceof UnavailableUserDeclinedInstallationException) {
            message = "AR needs ARCore to be installed";
        } else {
            message = "Failed to create AR session";
        }
        displayError(activity, message, sessionException);
    }

    public static void displayError(Context context, String errorMsg, Throwable problem) {
        String text = problem != null && problem.getMessage() != null ? errorMsg + ": " + problem.getMessage() : errorMsg;
        Log.e(TAG, errorMsg, problem);
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * False, after finishing the activity, when the device is older than Android 7.0 or lacks
     * OpenGL ES 3.0, which AR needs.
     */
    public static boolean checkIsSupportedDeviceOrFinish(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Toast.makeText(activity, "AR requires Android N or later", Toast.LENGTH_LONG).show();
            activity.finish();
            return false;
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        String openGlVersion = manager.getDeviceConfigurationInfo().getGlEsVersion();
        if (Double.parseDouble(openGlVersion) < MIN_OPENGL_VERSION) {
            Toast.makeText(activity, "AR requires OpenGL ES 3.0 or later", Toast.LENGTH_LONG).show();
            activity.finish();
            return false;
        }
        return true;
    }
}
