/*
 * Gives the host app one entry point to the SDK by forwarding every CyleraSDKFunction call to a
 * RealFunction that the constructor creates. The manager has no logic or state of its own beyond
 * that delegate. Each method passes its arguments unchanged and returns whatever the delegate
 * returns, so null handling, threading and the effects of each call all come from RealFunction.
 * getFunction hands out the same delegate for code that needs it directly.
 */
package sg.cylera.sdkosp.sdk;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Nullable;

import sg.cylera.sdkosp.RealFunction;
import sg.cylera.sdkosp.sdk.listener.CyleraGrabClickListener;
import sg.cylera.sdkosp.sdk.listener.CyleraOnCreatePlanListener;
import sg.cylera.sdkosp.sdk.listener.CyleraPresentTutorialListener;
import sg.cylera.sdkosp.sdk.listener.MyPlanBookNowListener;
import sg.cylera.sdkosp.sdk.listener.ViewIslandDirectoryClickListener;
import sg.cylera.sdkosp.sdk.listener.ViewTicketClickListener;
import sg.cylera.sdkosp.sdk.listener.WindowDetailClickListener;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.ui.CyleraAllPlanFragment;

/**
 * Forwards every call to the real CyleraSDKFunction implementation.
 */
public class CyleraSDKManager implements CyleraSDKFunction {

    /**
     * The single delegate behind every interface method. It is set only in the constructor, and
     * every forwarded call reads it.
     */
    CyleraSDKFunction function;

    /**
     * Each manager builds its own RealFunction, so two managers hold two separate delegate
     * instances.
     */
    public CyleraSDKManager() {
        function = new RealFunction();
    }

    @Override
    public void startCyleraMapPage(Context context, @Nullable CyleraIndex startIndex) {

        // startIndex is nullable and is forwarded as is, so the delegate decides what a null start
        // index means.
        function.startCyleraMapPage(context, startIndex);
    }

    @Override
    public void setOnWindowDetailClickListener(WindowDetailClickListener listener) {

        function.setOnWindowDetailClickListener(listener);

    }

    @Override
    public void startNavigation(Context context, @Nullable CyleraIndex startIndex, @Nullable CyleraIndex endIndex) {

        // Both indexes may be null. The manager neither checks nor fills them in before
        // forwarding.
        function.startNavigation(context, startIndex, endIndex);
    }

    @Override
    public void startCyleraCreatePlan(Context context, String mAppUserId) {
        function.startCyleraCreatePlan(context, mAppUserId);
    }

    @Override
    public void addToPlan(Context context, String mAppUserId, CyleraIndex cyleraIndex) {
        function.addToPlan(context, mAppUserId, cyleraIndex);
    }

    @Override
    public CyleraAllPlanFragment getAllPlanFragment(String mAppUserId, CyleraPresentTutorialListener presentTutorialListener) {
        // Returns the fragment exactly as the delegate built it, without wrapping or caching, so
        // repeated calls get whatever RealFunction creates each time.
        return function.getAllPlanFragment(mAppUserId,presentTutorialListener);
    }

    @Override
    public void setOnCreatePlanListener(CyleraOnCreatePlanListener onCreatePlanListener) {
        function.setOnCreatePlanListener(onCreatePlanListener);
    }

    @Override
    public void addToTheEditingPlan(CyleraIndex cyleraIndex) {
        function.addToTheEditingPlan(cyleraIndex);
    }

    @Override
    public void startMonitoring() {
        // The manager keeps no record of whether monitoring is running. Matching this with
        // finishMonitoring, and any repeated start, is handled by the delegate.
        function.startMonitoring();
    }

    @Override
    public void finishMonitoring() {
        function.finishMonitoring();
    }

    @Override
    public Location getCurrentLocation() {
        // Returns the delegate's Location unchanged, null included.
        return function.getCurrentLocation();
    }

    @Override
    public void checkSuggestion(String userId, Integer suggestionId) {
        function.checkSuggestion(userId, suggestionId);
    }

    @Override
    public void viewPlan(String userId, String planId) {
        function.viewPlan(userId, planId);
    }

    @Override
    public void setOnGrabClickListener(CyleraGrabClickListener grabClickListener) {
        function.setOnGrabClickListener(grabClickListener);
    }

    @Override
    public void startPollingSuggestion() {
        // Like monitoring, polling is started and finished by two separate forwarded calls, and
        // the manager tracks neither.
        function.startPollingSuggestion();
    }

    @Override
    public void finishPollingSuggestion() {
        function.finishPollingSuggestion();
    }

    @Override
    public void setMyPlanViewTicketsListener(ViewTicketClickListener listener) {
        function.setMyPlanViewTicketsListener(listener);
    }

    @Override
    public void setMyPlanBookNowListener(MyPlanBookNowListener listener) {
        function.setMyPlanBookNowListener(listener);
    }

    public CyleraSDKFunction getFunction() {
        // Returns the delegate instance itself, not a copy, so calls made on it act on the same
        // state the manager forwards to.
        return function;
    }

    @Override
    public void setViewIslandDirectoryClickListener(ViewIslandDirectoryClickListener listener) {
        function.setViewIslandDirectoryClickListener(listener);
    }

    @Override
    public void startARDirectoryActivity(Context context) {
        function.startARDirectoryActivity(context);
    }

    @Override
    public void startARActivity(Context context) {
        function.startARActivity(context);
    }
}
