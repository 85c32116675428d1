/*
 * Base for map screens that drive a Mapbox MapView. It initialises Mapbox with the map_key string
 * before the activity is created and forwards each lifecycle step and saved state to mapView once
 * a subclass has set it. It also turns on the location component after a permission check and
 * keeps at most one marker selected through lastMarkView.
 */
package sg.cylera.sdkosp.ui.activity;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;

@RuntimePermissions
public abstract class CyleraSDKBaseMapActivity extends CyleraSDKBaseActivity {

    public MapboxMap map;
    protected MapView mapView;
    protected Marker lastMarkView;
    protected List<String> layerIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Mapbox.getInstance runs before super.onCreate so the SDK is set up before any subclass
        // inflates a layout holding a MapView.
        Mapbox.getInstance(this, getString(R.string.map_key));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mapView is null until a subclass assigns it, so each lifecycle call is skipped until
        // then.
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    protected void activateLocationComponent() {
        CyleraSDKMapUtil.activateLocationComponent(this, map);
    }

    /**
     * Activates the location component at once if location is granted; otherwise it requests
     * location with code 2, and the result arrives through onRequestPermissionsResult.
     */
    protected void activateLocationComponentWithPermissionCheck() {
        CyleraSDKBaseMapActivityPermissionsDispatcher.activateLocationComponentWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call handles code 0 for the base class and this dispatcher handles code 2, so
        // both permission flows share one callback.
        CyleraSDKBaseMapActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }

    }

    /**
     * Clears the previous marker before showing the new info window so that only one marker stays
     * selected.
     */
    protected void showInfoWindow(int taskID, double latitude, double longitude) {
        unselectLastMarker();
        lastMarkView = CyleraSDKMapUtil.showInfoWindow(map, this, taskID, latitude, longitude);
    }

    protected void unselectLastMarker() {
        CyleraSDKMapUtil.unselectMarker(map, lastMarkView);
        lastMarkView = null;
    }
}
