/*
 * Implements the SDK's public entry points, each of which does one of three things: starts an SDK
 * activity or service with its arguments packed into Intent extras, posts an event on the default
 * EventBus, or stores a listener supplied by the host app. Listeners live in instance fields and
 * are read back through getters, so any caller of a getter sees only what the host last set, or
 * null. Several entry points first save a non-null user id through CyleraUserUtil. The service
 * methods and viewPlan launch from CyleraSDK.getContext() instead of a caller context, so they
 * depend on that context being available.
 */
package sg.cylera.sdkosp;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;

import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKFunction;
import sg.cylera.sdkosp.sdk.listener.CyleraGrabClickListener;
import sg.cylera.sdkosp.sdk.listener.CyleraOnCreatePlanListener;
import sg.cylera.sdkosp.sdk.listener.CyleraPresentTutorialListener;
import sg.cylera.sdkosp.sdk.listener.MyPlanBookNowListener;
import sg.cylera.sdkosp.sdk.listener.ViewIslandDirectoryClickListener;
import sg.cylera.sdkosp.sdk.listener.ViewTicketClickListener;
import sg.cylera.sdkosp.sdk.listener.WindowDetailClickListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.ui.CyleraAllPlanFragment;
import sg.cylera.sdkosp.tool.CyleraActivityUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKMapActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKNavigationActivity;
import sg.cylera.sdkosp.ui.activity.ar.ARActivity;
import sg.cylera.sdkosp.ui.activity.ar.ARAnnotationActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraAddToPlanActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKNewItineraryActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import sg.cylera.sdkosp.ui.service.CyleraSuggestionService;

public class RealFunction implements CyleraSDKFunction {
    /**
     * Each listener field starts null and is replaced whole by its setter; passing null to a
     * setter clears it.
     */
    private ViewTicketClickListener viewTicketClickListener;
    private WindowDetailClickListener windowDetailClickListener;
    private CyleraGrabClickListener grabClickListener;
    private CyleraPresentTutorialListener presentTutorialListener;
    private MyPlanBookNowListener myPlanBookNowListener;
    private ViewIslandDirectoryClickListener viewIslandDirectoryClickListener;
    private CyleraOnCreatePlanListener onCreatePlanListener;

    /**
     * Returns null until the host calls the matching setter, so readers must check for null before
     * dispatching.
     */
    public ViewIslandDirectoryClickListener getViewIslandDirectoryClickListener() {
        return viewIslandDirectoryClickListener;
    }

    @Override
    public void setViewIslandDirectoryClickListener(ViewIslandDirectoryClickListener viewIslandDirectoryClickListener) {
        this.viewIslandDirectoryClickListener = viewIslandDirectoryClickListener;
    }

    @Override
    public void startCyleraMapPage(Context context, @Nullable CyleraIndex cyleraIndex) {
        // A null cyleraIndex is still put under the key "cyleraIndex", so the map activity
        // receives the key with no value. No task flag is added, so the caller's context is used
        // as given.
        Intent intent = new Intent(context, CyleraSDKMapActivity.class);
        intent.putExtra("cyleraIndex", cyleraIndex);
        context.startActivity(intent);
    }

    @Override
    public void setOnWindowDetailClickListener(WindowDetailClickListener windowDetailClickListener) {
        this.windowDetailClickListener = windowDetailClickListener;
    }

    @Override
    public void startNavigation(Context context, CyleraIndex start, CyleraIndex end) {
        Intent intent = new Intent(context, CyleraSDKNavigationActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        context.startActivity(intent);
    }

    @Override
    public void startCyleraCreatePlan(Context context, String userId) {
        Intent intent = new Intent(context, CyleraSDKNewItineraryActivity.class);
        // The id travels only as an extra here; unlike addToPlan, it is not passed to
        // CyleraUserUtil.
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    @Override
    public void addToPlan(Context context, String userId, CyleraIndex cyleraIndex) {
        Intent intent = new Intent(context, CyleraAddToPlanActivity.class);
        // The id is saved only when non-null, so a null argument keeps any previously stored id
        // while the extra itself carries null.
        if (userId != null) CyleraUserUtil.saveUserId(userId);
        intent.putExtra("userId",userId);
        intent.putExtra("cyleraIndex",cyleraIndex);
        context.startActivity(intent);
    }

    @Override
    public CyleraAllPlanFragment getAllPlanFragment(String userId,CyleraPresentTutorialListener listener) {
        // The listener is held in one shared field, so each call replaces it for every fragment,
        // including ones created earlier.
        presentTutorialListener = listener;
        if (userId != null) CyleraUserUtil.saveUserId(userId);
        CyleraAllPlanFragment fragment = new CyleraAllPlanFragment();
        Bundle bundle = new Bundle();
        // The id goes into the fragment's arguments Bundle rather than a field, so Android
        // restores it when the fragment is re-created.
        bundle.putString("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setOnCreatePlanListener(CyleraOnCreatePlanListener listener) {
        onCreatePlanListener = listener;
    }

    public CyleraOnCreatePlanListener getOnCreatePlanListener() {
        return onCreatePlanListener;
    }

    @Override
    public void addToTheEditingPlan(CyleraIndex cyleraIndex) {
        // Delivered to subscribers registered on the default bus at the moment of posting; with
        // none registered, the index is dropped.
        CommonEvent<CyleraIndex> event = new CommonEvent<>();
        // event type SEND_FOOYOINDEX_TO_PLAN: add the index to the plan currently being edited
        event.setEventType(CyleraEventType.SEND_FOOYOINDEX_TO_PLAN);
        // Flags the event as successful so that subscribers which check the flag accept the data.
        event.setSuccessful(true);
        event.setData(cyleraIndex);
        EventBus.getDefault().post(event);
    }

    @Override
    public void startMonitoring() {
        // Any exception from startService is printed and swallowed, so the caller gets no signal
        // that monitoring failed to start.
        try{
            Intent startServiceIntent = new Intent(CyleraSDK.getContext(), CyleraLocationService.class);
            CyleraSDK.getContext().startService(startServiceIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void finishMonitoring() {
        try{
            Intent stopService = new Intent(CyleraSDK.getContext(), CyleraLocationService.class);
            CyleraSDK.getContext().stopService(stopService);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public Location getCurrentLocation() {
        // Reads the service's static field directly, so the result is null or whatever value the
        // service last stored. Nothing here resets it when monitoring stops.
        return CyleraLocationService.currentLocation;
    }

    @Override
    public void checkSuggestion(String userId, Integer suggestionId) {
        CyleraActivityUtil.startSuggestionActivity(userId,suggestionId);
    }

    @Override
    public void viewPlan(String userId, String planInviteId) {
        Intent startIntent = new Intent(CyleraSDK.getContext(), CyleraSDKPlanMapActivity.class);
        // The user id, plan id and mode are nested in a Bundle stored under "data" rather than set
        // as top-level extras, so the receiving activity has to unpack that bundle first.
        Bundle bundle = new Bundle();
        if (userId != null) CyleraUserUtil.saveUserId(userId);
        bundle.putString("VIEWPLAN_USER_KEY", userId);
        bundle.putString("VIEWPLAN_PLAN_ID", planInviteId);
        bundle.putInt("plan_mode",4);
        startIntent.putExtra("data", bundle);
        // The SDK context need not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from a non-Activity context.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CyleraSDK.getContext().startActivity(startIntent);
    }

    @Override
    public void setOnGrabClickListener(CyleraGrabClickListener grabClickListener) {
        this.grabClickListener = grabClickListener;
    }

    @Override
    public void startPollingSuggestion() {
        try{
            Intent startServiceIntent = new Intent(CyleraSDK.getContext(), CyleraSuggestionService.class);
            CyleraSDK.getContext().startService(startServiceIntent);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void finishPollingSuggestion() {
        // Unlike finishMonitoring, this has no try block, so an exception from getContext or
        // stopService reaches the caller.
        Intent stopService = new Intent(CyleraSDK.getContext(), CyleraSuggestionService.class);
        CyleraSDK.getContext().stopService(stopService);
    }

    @Override
    public void setMyPlanViewTicketsListener(ViewTicketClickListener viewTicketClickListener) {
        this.viewTicketClickListener = viewTicketClickListener;
    }

    public ViewTicketClickListener getViewTicketClickListener() {
        return viewTicketClickListener;
    }

    public WindowDetailClickListener getWindowDetailClickListener() {
        return windowDetailClickListener;
    }

    public CyleraGrabClickListener getGrabClickListener() {
        return grabClickListener;
    }

    public CyleraPresentTutorialListener getPresentTutorialListener() {
        return presentTutorialListener;
    }

    public MyPlanBookNowListener getMyPlanBookNowListener() {
        return myPlanBookNowListener;
    }

    @Override
    public void setMyPlanBookNowListener(MyPlanBookNowListener listener) {
        this.myPlanBookNowListener = listener;
    }

    @Override
    public void startARDirectoryActivity(Context context) {
        // Starts from the caller's context with no extras, so the AR activity gets no input from
        // this call.
        Intent intent = new Intent(context, ARAnnotationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void startARActivity(Context context) {
        Intent intent = new Intent(context, ARActivity.class);
        context.startActivity(intent);
    }
}
