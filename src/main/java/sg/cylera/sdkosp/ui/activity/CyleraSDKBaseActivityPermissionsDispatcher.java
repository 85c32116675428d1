/*
 * Routes location permission requests for CyleraSDKBaseActivity. showLocationWithPermissionCheck
 * calls showLocation at once when fine and coarse location are granted, shows the rationale dialog
 * when the system says one is due, and otherwise asks the system with request code 0.
 * onRequestPermissionsResult then maps code 0 to showLocation or showDeniedForLocation.
 */
package sg.cylera.sdkosp.ui.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class CyleraSDKBaseActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SHOWLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private CyleraSDKBaseActivityPermissionsDispatcher() {
  }

  static void showLocationWithPermissionCheck(CyleraSDKBaseActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWLOCATION)) {
      target.showLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWLOCATION)) {
        target.showRationaleForLocation(new CyleraSDKBaseActivityShowLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWLOCATION, 0);
      }
    }
  }

  static void onRequestPermissionsResult(CyleraSDKBaseActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case 0:
      // Succeeds only when every entry in grantResults is granted; otherwise the denial toast is
      // shown.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showLocation();
      } else {
        target.showDeniedForLocation();
      }
      break;
      default:
      break;
    }
  }

  private static final class CyleraSDKBaseActivityShowLocationPermissionRequest implements PermissionRequest {
    /**
     * A weak reference lets a pending rationale dialog hold the request without keeping the
     * activity alive; once the activity has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<CyleraSDKBaseActivity> weakTarget;

    private CyleraSDKBaseActivityShowLocationPermissionRequest(CyleraSDKBaseActivity target) {
      this.weakTarget = new WeakReference<CyleraSDKBaseActivity>(target);
    }

    @Override
    public void proceed() {
      CyleraSDKBaseActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWLOCATION, 0);
    }

    @Override
    public void cancel() {
      CyleraSDKBaseActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForLocation();
    }
  }
}
