/*
 * Base for the SDK's activities that tracks whether the activity is still alive, so loading
 * indicators are only touched before destruction, and that runs the location flow. A caller sets
 * the complete and fail listeners, asks for permission through requestLocationPermisson, then
 * calls requestLocation. That call checks that a location provider is on and either reads the last
 * known location or prompts the user to open location settings. Returning from settings re-runs
 * the check through onActivityResult. It also offers simple OK alerts and toasts that swap a
 * no-internet message for a clearer one.
 */
package sg.cylera.sdkosp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.allenliu.library2.BaseActivity;
import com.blankj.utilcode.util.LogUtils;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineResult;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Timer;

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
public abstract class CyleraSDKBaseActivity extends BaseActivity {

    /**
     * Set true in onCreate and false at the end of onDestroy; the loading and progress methods
     * below do nothing once it is false.
     */
    protected boolean isAlive = true;
    LocationCompleteListener completeListener;
    CyleraLocationFailListener failListener;
    private Timer timer;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for every activity
        // derived from this class.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAlive = true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if(timer!=null)
        {
            timer.cancel();
        }

        // The progress bar is dismissed before isAlive goes false, since dimissProgressBar skips
        // its work once the flag is cleared.
        dimissProgressBar();

        isAlive = false;
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showLocation() {
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showDeniedForLocation() {
        Toast.makeText(this, R.string.permission_message_permission_rationale2, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles request code 0, calling showLocation when every permission was
        // granted and showDeniedForLocation otherwise.
        CyleraSDKBaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Explains why location access is needed before asking for it.
     *
     * @param request the pending permission request
     */
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_message_permission_rationale)
                .setPositiveButton(R.string.button_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.button_deny, (dialog, button) -> request.cancel())
                .show();
    }


    /**
     * Asks for fine and coarse location. If they are already granted, showLocation runs at once;
     * otherwise the rationale dialog or the system prompt comes first.
     */
    protected void requestLocationPermisson() {
        CyleraSDKBaseActivityPermissionsDispatcher.showLocationWithPermissionCheck(this);
    }

    /**
     * Expects completeListener to have been set through setLocationCompleteListener, because
     * verifyGPSEnabled hands that field to getLocation.
     */
    protected void requestLocation() {
        verifyGPSEnabled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used to open the location settings screen below, so returning
        // from settings checks the providers again and fetches the location if one was switched
        // on.
        if (requestCode == 0) {
            verifyGPSEnabled();
        }
    }

    /**
     * Despite its name, returns true when either the GPS or the network provider is enabled, and
     * it only checks without showing any dialog.
     */
    protected boolean verifyGPS() {
        LocationManager locationManager= (LocationManager)mActivity.getSystemService(mActivity.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * When GPS or network location is on, starts getLocation and returns true. Otherwise it
     * returns false and shows a dialog whose confirm button opens the system location settings.
     */
    protected boolean verifyGPSEnabled() {
        LocationManager locationManager= (LocationManager)mActivity.getSystemService(mActivity.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            getLocation(completeListener);
            return true;
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
            dialog.setTitle(getString(R.string.please_open_gps));
            dialog.setPositiveButton(getString(R.string.confirm),
                    (paramDialogInterface, paramInt) -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    });
            dialog.setCancelable(true);
            // Cancelling with back or an outside touch reports failure to failListener if one is
            // set. The confirm button does not, because the check is repeated when settings
            // returns.
            dialog.setOnCancelListener(paramterDialogInterface -> {
                if (failListener != null) {
                    failListener.onLocationFail();
                }
            });
            dialog.show();
            return false;
        }

    }

    /**
     * Asks the best available Mapbox location engine for its last known location and passes it to
     * the given listener, not the field of the same name. Failures go to failListener if it is
     * set. The permission check is left to callers, hence the lint suppression.
     */
    @SuppressLint("MissingPermission")
    protected void getLocation(LocationCompleteListener completeListener) {
        LocationEngine locationEngine = LocationEngineProvider.getBestLocationEngine(this);
        LogUtils.d("CyleraSDKBaseActivity", locationEngine.toString());
        locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                LogUtils.d("CyleraSDKBaseActivity", result.getLastLocation());
                completeListener.onLocationComplete(result.getLastLocation());
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                LogUtils.e("CyleraSDKBaseActivity", exception);
                if (failListener != null) {
                    failListener.onLocationFail();
                }
            }
        });
    }

    public void setLocationCompleteListener(LocationCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setLocationFailListener(CyleraLocationFailListener listener) {
        this.failListener = listener;
    }

    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.cylera_tips))
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok), null).show();
    }

    public void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok), null).show();
    }

    /**
     * The listener runs only when OK is pressed; cancelling with back or an outside touch does not
     * call it.
     */
    public void showAlert(String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok), listener).show();
    }

    @Override
    public void toast(String text) {
        // Any message containing the fdf_no_internet text is replaced whole by
        // fdf_not_connceted_to_internet; empty or null text passes through unchanged.
        if (!TextUtils.isEmpty(text) && text.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
            text = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
        }
        super.toast(text);
    }

    @Override
    public void toastL(String text) {
        // Same replacement as toast, for the long toast.
        if (!TextUtils.isEmpty(text) && text.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
            text = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
        }
        super.toastL(text);
    }

    @Override
    public void toast(int text) {
        super.toast(text);
    }

    /**
     * Loading indicators are only started or stopped while isAlive is true, so calls that arrive
     * after onDestroy are ignored.
     */
    public void startLoading()
    {
        if(isAlive)
            super.startLoading();
    }

    public void stopLoading()
    {
        if(isAlive)
            super.stopLoading();
    }

    @Override
    public void showLoadingProgressBar() {
        if(isAlive)
            super.showLoadingProgressBar();
    }

    @Override
    public void dimissProgressBar() {
        if(isAlive)
            super.dimissProgressBar();
    }

}
