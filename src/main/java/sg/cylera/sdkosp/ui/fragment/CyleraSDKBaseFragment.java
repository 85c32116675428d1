/*
 * Base fragment that gets a one-off device location and gives subclasses dialog and toast helpers.
 * Subclasses call requestLocationPermisson to run the location permission flow through
 * CyleraSDKBaseFragmentPermissionsDispatcher. They call requestLocation to check that GPS or
 * network location is on; if neither is, a dialog sends the user to the system location settings,
 * and onActivityResult checks again on return. Once a provider is on, getLocation asks the Mapbox
 * location engine for the last known location and reports it to whichever of completeListener or
 * failListener has been set. The toast overrides replace any message containing the no-internet
 * string with the not-connected string.
 */
package sg.cylera.sdkosp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.allenliu.library2.BaseFragment;
import com.blankj.utilcode.util.LogUtils;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineResult;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.CyleraLocationFailListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;

@RuntimePermissions
public class CyleraSDKBaseFragment extends BaseFragment {
    /**
     * Receives the last known location from getLocation; it stays null until
     * setLocationCompleteListener is called, and until then a success is only logged.
     */
    LocationCompleteListener completeListener;
    /**
     * Told when the location engine fails; if it is unset, a failure is only logged.
     */
    CyleraLocationFailListener failListener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }
    /**
     * The dispatcher calls this once both location permissions are held, either at once or after
     * the user grants them under request code 1.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showLocation() {
        // In this method, you can suppose that ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION permission are granted
    }
    /**
     * The dispatcher calls this when any requested location permission is refused; it shows a
     * short toast and does not ask again.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showDeniedForLocation() {
        Toast.makeText(mContext, R.string.permission_location_denied, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result goes on to the dispatcher, which acts only on its own request code 1 and
        // ignores the rest, so subclasses using other codes can share this override.
        CyleraSDKBaseFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * Allow calls request.proceed and Deny calls request.cancel, so the user's choice here decides
     * whether the pending permission request goes on.
     */
    @SuppressLint("NoCorrespondingNeedsPermission")
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        AlertDialog.Builder builder= new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.permission_message_permission_rationale)
                .setPositiveButton(R.string.button_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.button_deny, (dialog, button) -> request.cancel())
                .show();
    }
    /**
     * Starts the permission flow: if both permissions are already held, showLocation runs at once;
     * otherwise the system prompt appears and the answer comes back through
     * onRequestPermissionsResult.
     */
    protected void requestLocationPermisson() {
        // NOTE: delegate the permission handling to generated method
        CyleraSDKBaseFragmentPermissionsDispatcher.showLocationWithPermissionCheck(this);
    }
    /**
     * Runs no permission check itself; getLocation suppresses the missing-permission lint and
     * calls the engine directly, so location permission must already be held.
     */
    protected void requestLocation(){
        verifyGPSEnabled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the code verifyGPSEnabled uses to open location settings; checking again here
        // either fetches the location or shows the dialog again if location is still off.
        if (requestCode == 0) {
           verifyGPSEnabled();
        }
    }
    /**
     * Has no side effects: it returns true when either the GPS or the network provider is enabled,
     * and false only when both are off.
     */
    protected boolean verifyGPS() {
        LocationManager locationManager
                = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        if (!gpsEnabled && !networkEnabled) {
            return false;
        } else {
           return true;
        }
    }
    /**
     * Uses the same provider test as verifyGPS but acts on it: with both providers off it shows a
     * cancelable dialog and returns false, otherwise it starts getLocation and returns true.
     */
    protected boolean  verifyGPSEnabled() {
        LocationManager locationManager
                = (LocationManager)mContext. getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        if (!gpsEnabled && !networkEnabled) {
            AlertDialog.Builder builder= new AlertDialog.Builder(mContext);
            builder.setTitle(getString(R.string.please_open_gps))
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 0 ties the return from settings back to onActivityResult.
                        startActivityForResult(intent, 0);
                    });
            // Cancelling the dialog ends the flow with no location and no fail callback.
            builder.setCancelable(true);
            builder.show();
            return false;
        } else {
            getLocation();
            return true;
        }
    }
    @SuppressLint("MissingPermission")
    protected void  getLocation(){
        // Picks the best engine available on the device and reads its cached last location once;
        // no location updates are requested.
        LocationEngine locationEngine=LocationEngineProvider. getBestLocationEngine(mContext);
        LogUtils.d("CyleraSDKBaseActivity",locationEngine.toString());
        locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>(){

            @Override
            public void onSuccess(LocationEngineResult result) {
                LogUtils.d("CyleraSDKBaseActivity",result.getLastLocation());
                // Notifies only when a listener is set, passing on whatever location the engine
                // last had cached.
                if (completeListener !=null){
                    completeListener.onLocationComplete(result.getLastLocation());
                }
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                LogUtils.e("CyleraSDKBaseActivity",exception);
                if (failListener!=null)
                failListener.onLocationFail();
            }
        });
    }
    public void setLocationCompleteListener(LocationCompleteListener completeListener){
        this.completeListener=completeListener;
    }
    public void  setLocationFailListener(CyleraLocationFailListener failListener){
        this.failListener=failListener;
    }
    /**
     * Each showAlert variant checks getActivity first, so no dialog is built once the fragment is
     * detached; this one-argument form uses the tips title and an OK button that only closes the
     * dialog.
     */
    protected void showAlert(String msg){
        if (getActivity()!=null){
            AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
            builder.setTitle(getString(R.string.cylera_tips)).setMessage(msg).setCancelable(true).setPositiveButton(getString(R.string.ok), null);
            builder.show();
        }
    }
    protected void showAlert(String title, String msg){
        if (getActivity()!=null){
            AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
            builder.setTitle(title).setMessage(msg).setCancelable(true).setPositiveButton(getString(R.string.ok), null);
            builder.show();
        }
    }

    /**
     * The listener runs when OK is tapped; closing the dialog with back or an outside tap skips
     * it.
     */
    protected void showAlert(String title, String msg, DialogInterface.OnClickListener onClickListener){
        if (getActivity()!=null){
            AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
            builder.setTitle(title).setMessage(msg).setCancelable(true).setPositiveButton(getString(R.string.ok), onClickListener);
            builder.show();
        }
    }
    /**
     * Works like showAlert with a listener, but uses the tips title and a positive label chosen by
     * the caller.
     */
    protected void showAlert2(String msg,String positive,DialogInterface.OnClickListener onClickListener){
        if (getActivity()!=null){
            AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
            builder.setTitle(getString(R.string.cylera_tips)).setMessage(msg).setCancelable(true).setPositiveButton(positive, onClickListener);
            builder.show();
        }
    }

    @Override
    public void toast(String s) {
        if (getActivity()!=null){
            // A message that contains the no-internet string anywhere, even inside longer text, is
            // replaced whole by the not-connected string; empty or null messages pass through
            // unchanged, and nothing is shown while detached.
            if (!TextUtils.isEmpty(s)&&s.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))){
                s=CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
            }
            super.toast(s);
        }
    }
    @Override
    public void toastL(String s) {
        if (getActivity()!=null){
            // Makes the same replacement as toast, for the long-duration variant.
            if (!TextUtils.isEmpty(s)&&s.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))){
                s=CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
            }
            super.toastL(s);
        }
    }

}
