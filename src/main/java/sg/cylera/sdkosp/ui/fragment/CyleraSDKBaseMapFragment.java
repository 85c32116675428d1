/*
 * Abstract base for map screens: it sets up the Mapbox instance, passes the fragment lifecycle on
 * to a MapView that subclasses must assign, and handles taps on the map. A tap clears the selected
 * marker, looks for rendered features in the layers listed in layerIds, and opens an info window
 * for the first feature found using its NAME_ID, latitude and longitude properties. Permission for
 * the map's location display goes through CyleraSDKBaseMapFragmentPermissionsDispatcher. As a
 * LocationCompleteListener, the fragment recenters the map when it receives a location.
 */
package sg.cylera.sdkosp.ui.fragment;

import android.Manifest;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;

@RuntimePermissions
public abstract class CyleraSDKBaseMapFragment extends CyleraSDKBaseFragment implements LocationCompleteListener {
    public MapboxMap map;
    protected MapView mapView;
    public Map<String, List<Feature>> mMarkerFeatureMap ;
    /**
     * The single marker currently showing an info window, or null; showInfoWindow replaces it and
     * unselectLastMarker clears it.
     */
    protected Marker lastMarkView;
    /**
     * Layer ids searched on a tap; when this is null, a tap only clears the selection.
     */
    public List<String> layerIds;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The Mapbox instance is set up with the key before super.onCreate, ahead of any MapView a
        // subclass inflates later in onCreateView.
        Mapbox.getInstance(mContext, getString(R.string.map_key));
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();
        // The subclass must assign mapView before onStart, because each lifecycle forward here
        // uses it without a null check.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION})
    protected void activateLocationComponent() {
       CyleraSDKMapUtil.activateLocationComponent(getContext(),map);
    }
    protected void activateLocationComponentWithPermissionCheck() {
        CyleraSDKBaseMapFragmentPermissionsDispatcher.activateLocationComponentWithPermissionCheck(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base handler runs first for request code 1, then this dispatcher handles code 3, so
        // the two location flows never act on each other's results.
        CyleraSDKBaseMapFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }
    @Override
    public void onLocationComplete(Location location) {
        // Runs when a subclass registers this fragment with setLocationCompleteListener and
        // getLocation succeeds.
        CyleraSDKMapUtil.moveToLocationCenter(map,location);
    }

    protected void showInfoWindow(int nameId, double latitude, double longitude) {
       // Clearing the previous marker first keeps at most one marker selected.
       unselectLastMarker();
       lastMarkView= CyleraSDKMapUtil.showInfoWindow(map,mContext,nameId,latitude,longitude);
    }

    public void unselectLastMarker(){
        CyleraSDKMapUtil.unselectMarker(map,lastMarkView);
        lastMarkView=null;
    }
    protected  void setMapClickListener(){
        map.addOnMapClickListener(point ->
        {

            unselectLastMarker();

            if (layerIds!=null){
                PointF pixel = map.getProjection().toScreenLocation(point);
                List<Feature> features = map.queryRenderedFeatures(pixel,
                        layerIds.toArray(new String[layerIds.size()]));

// Get the first feature within the list if one exist
                if (features != null&& !features.isEmpty()) {
                    Feature feature = features.get(0);

// Features with missing or malformed properties are ignored
                    try {
                        // NAME_ID is stored as a string and parsed to an int; latitude and
                        // longitude must be Double values, otherwise the parse or cast throws and
                        // the tap shows nothing.
                        showInfoWindow(Integer.parseInt(feature.getStringProperty("NAME_ID")), (Double) feature.getNumberProperty("latitude"), (Double) feature.getNumberProperty("longitude"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }else{
                LogUtils.e("empty");
            }


            // Returning true consumes the click, so other map click listeners do not receive it.
            return true;}
        );

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed along with the view rather than the fragment, because it
        // belongs to the view hierarchy.
        mapView.onDestroy();
    }


}
