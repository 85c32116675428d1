/*
 * Decides for CyleraSDKBaseFragment whether showLocation can run now or must wait for the system
 * permission prompt, then maps the prompt's answer to showLocation or showDeniedForLocation.
 */
package sg.cylera.sdkosp.ui.fragment;

import permissions.dispatcher.PermissionUtils;

/**
 * Routes the location permission request for CyleraSDKBaseFragment. Request code 1 must not clash
 * with any other code handled by the same fragment.
 */
final class CyleraSDKBaseFragmentPermissionsDispatcher {

    private static final String[] PERMISSION_SHOWLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_SHOWLOCATION = 1;

    private CyleraSDKBaseFragmentPermissionsDispatcher() {
    }
    static void showLocationWithPermissionCheck(CyleraSDKBaseFragment target) {
        // Both fine and coarse location must be held; holding only one of them still brings up the
        // prompt.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWLOCATION)) {
            target.showLocation();
        } else {
            target.requestPermissions(PERMISSION_SHOWLOCATION, REQUEST_SHOWLOCATION);
        }
    }

    static void onRequestPermissionsResult(CyleraSDKBaseFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWLOCATION:
                // Any refused entry in grantResults counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showLocation();
                } else {
                    target.showDeniedForLocation();
                }
                break;
            // Other request codes belong to other handlers and are ignored.
            default:
                break;
        }
    }

}
