/*
 * Posts CommonEvent objects to the default greenrobot EventBus. Most helpers build an event with a
 * type from CyleraEventType or from the caller, mark it successful and may attach data.
 * Subscribers tell events apart by their event type, so these constants must match the types they
 * check.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;

import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;

public class CyleraEventBusUtil {
    public static void sendUpdatePlanEventToList(CyleraPlanResult plan){
        CommonEvent<CyleraPlanResult> event = new CommonEvent<>();
        event.setSuccessful(true);
        // Event types are the contract with subscribers: this one goes to the plan list, the one
        // below to the map.
        event.setEventType(CyleraEventType.UPDATE_PLAN_DATA_REFRESH);
        event.setData(plan);
        EventBus.getDefault().post(event);
    }

    /**
     * Carries the same payload as sendUpdatePlanEventToList; only the event type differs.
     */
    public static void sendUpdatePlanEventToMap(CyleraPlanResult plan){
        CommonEvent<CyleraPlanResult> event = new CommonEvent<>();
        event.setSuccessful(true);
        event.setEventType(CyleraEventType.UPDATE_PLAN_DATA_REFRESH_TO_MAP);
        event.setData(plan);
        EventBus.getDefault().post(event);
    }

    /**
     * send update plan event
     */
    public static void sendUpdatePlanEvent(){
        // Posts two events in order, REFRESH_PLAN and then FINISH_EVENT, both without data.
        CommonEvent event = new CommonEvent();
        event.setEventType(CyleraEventType.REFRESH_PLAN);
        event.setSuccessful(true);
        EventBus.getDefault().post(event);

        CommonEvent placeEvent = new CommonEvent();
        placeEvent.setEventType(CyleraEventType.FINISH_EVENT);
        placeEvent.setSuccessful(true);
        EventBus.getDefault().post(placeEvent);
    }

    /**
     * Generic form: any type, marked successful, no data.
     */
    public static void sendEvent(int eventType){
        CommonEvent event = new CommonEvent();
        event.setEventType(eventType);
        event.setSuccessful(true);
        EventBus.getDefault().post(event);
    }

    /**
     * The boolean is boxed and carried as the event data, so subscribers read it as a Boolean.
     */
    public static void sendTagEvent(int eventType,boolean isFullFill){
        CommonEvent event = new CommonEvent();
        event.setEventType(eventType);
        event.setData(isFullFill);
        event.setSuccessful(true);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the event exactly as given, without setting the successful flag or the type.
     */
    public static void sendEvent(CommonEvent event){
        EventBus.getDefault().post(event);
    }
}
