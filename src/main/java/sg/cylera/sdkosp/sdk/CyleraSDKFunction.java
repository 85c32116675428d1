/*
 * Declares the operations offered to an app: opening map, navigation, plan-creation, directory and
 * AR screens from a Context, adding destinations to plans, building the all-plans fragment,
 * registering click and plan-creation listeners, and starting or stopping location monitoring and
 * suggestion polling. As an interface it fixes only signatures; any state, such as registered
 * listeners or running background work, belongs to the implementation.
 */
package sg.cylera.sdkosp.sdk;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Nullable;

import sg.cylera.sdkosp.sdk.listener.CyleraGrabClickListener;
import sg.cylera.sdkosp.sdk.listener.CyleraOnCreatePlanListener;
import sg.cylera.sdkosp.sdk.listener.CyleraPresentTutorialListener;
import sg.cylera.sdkosp.sdk.listener.MyPlanBookNowListener;
import sg.cylera.sdkosp.sdk.listener.ViewIslandDirectoryClickListener;
import sg.cylera.sdkosp.sdk.listener.ViewTicketClickListener;
import sg.cylera.sdkosp.sdk.listener.WindowDetailClickListener;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.ui.CyleraAllPlanFragment;

public interface CyleraSDKFunction {
    /**
     * cyleraIndex may be null; the page then opens without a preselected destination.
     */
    void startCyleraMapPage(Context context, @Nullable CyleraIndex cyleraIndex);

    void setOnWindowDetailClickListener(WindowDetailClickListener listener);

    void startNavigation(Context context, CyleraIndex from, CyleraIndex to);

    void startCyleraCreatePlan(Context context, String userId);

    void addToPlan(Context context, String userId, CyleraIndex destinationToAdd);

    CyleraAllPlanFragment getAllPlanFragment(String userId, CyleraPresentTutorialListener listener);

    void setOnCreatePlanListener(CyleraOnCreatePlanListener cyleraOnCreatePlanListener);

    void addToTheEditingPlan(CyleraIndex destinationToAdd);

    /**
     * Methods of these names on CyleraSDKManager are started by CyleraSDKApplication.init and
     * stopped by its signOut and cancelBackgroundTask.
     */
    void startMonitoring();

    void finishMonitoring();

    Location getCurrentLocation();

    /**
     * suggestionMode is a boxed Integer and so can be null; CyleraSDKConstant defines
     * SUGGESTION_MODE_BY_ID as 1 and SUGGESTION_MODE_BY_DATA as 2.
     */
    void checkSuggestion(String suggestionId, Integer suggestionMode);

    void viewPlan(String userId, String planId);

    void setOnGrabClickListener(CyleraGrabClickListener grabClickListener);

    void startPollingSuggestion();

    void finishPollingSuggestion();

    void setMyPlanViewTicketsListener(ViewTicketClickListener myPlanViewTicketsListener);

    void setMyPlanBookNowListener(MyPlanBookNowListener myPlanBookNowListener);

    void setViewIslandDirectoryClickListener(ViewIslandDirectoryClickListener listener);

    void startARDirectoryActivity(Context context);

    void startARActivity(Context context);
    
}
