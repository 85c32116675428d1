/*
 * Checks location permission before activating the map's location component, using request code 2
 * so its result stays apart from the base activity's code 0.
 */
package sg.cylera.sdkosp.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class CyleraSDKBaseMapActivityPermissionsDispatcher {
  private static final String[] PERMISSION_ACTIVATELOCATIONCOMPONENT = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private CyleraSDKBaseMapActivityPermissionsDispatcher() {
  }

  static void activateLocationComponentWithPermissionCheck(CyleraSDKBaseMapActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ACTIVATELOCATIONCOMPONENT)) {
      target.activateLocationComponent();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ACTIVATELOCATIONCOMPONENT, 2);
    }
  }

  static void onRequestPermissionsResult(CyleraSDKBaseMapActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case 2:
      // Only a full grant activates the component; a denial is ignored, with no rationale or
      // message.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.activateLocationComponent();
      }
      break;
      default:
      break;
    }
  }
}
