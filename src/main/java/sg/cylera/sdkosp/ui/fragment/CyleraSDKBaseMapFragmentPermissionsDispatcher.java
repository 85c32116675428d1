/*
 * Runs activateLocationComponent on a CyleraSDKBaseMapFragment either at once, if both location
 * permissions are held, or after the system prompt grants them.
 */
package sg.cylera.sdkosp.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class CyleraSDKBaseMapFragmentPermissionsDispatcher {

    private static final String[] PERMISSION_ACTIVATELOCATIONCOMPONENT = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Code 3 keeps this flow apart from the base fragment's code 1, since both dispatchers see
     * every permission result.
     */
    private static final int REQUEST_ACTIVATELOCATIONCOMPONENT = 3;

    private CyleraSDKBaseMapFragmentPermissionsDispatcher() {
    }

    static void activateLocationComponentWithPermissionCheck(CyleraSDKBaseMapFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ACTIVATELOCATIONCOMPONENT)) {
            target.activateLocationComponent();
        } else {
            target.requestPermissions(PERMISSION_ACTIVATELOCATIONCOMPONENT, REQUEST_ACTIVATELOCATIONCOMPONENT);
        }
    }

    static void onRequestPermissionsResult(CyleraSDKBaseMapFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ACTIVATELOCATIONCOMPONENT:
                // On refusal nothing happens: there is no toast and no retry, and the location
                // component stays off.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.activateLocationComponent();
                }
                break;
            default:
                break;
        }
    }

}
