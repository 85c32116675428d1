/*
 * Tracks the device location in a started service and turns each fix into navigation and itinerary
 * events on EventBus. When created, it registers for events and checks for location permission
 * every 20 seconds until granted; it then starts CyleraReportLocatonService and requests updates
 * at a 5-second interval. Each fix is stored in static fields and passed in order through the
 * transport-leg state machine, the navigation end-point check, the next-place enter/leave geofence
 * that marks visits on the server, and a camera-update event. Incoming events supply or clear the
 * leg, the end point and the next place. Destruction removes the updates and any pending
 * permission check.
 */
package sg.cylera.sdkosp.ui.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.TodayPlan;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraPermissionUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

public class CyleraLocationService extends Service {

    private LocationEngine locationEngine;
    /**
     * Kept so removeLocationEngine can unregister the same callback instance that was passed to
     * requestLocationUpdates.
     */
    private LocationEngineCallback<LocationEngineResult> locationCallback;
    private Handler handler;
    /**
     * Set by CYLERA_VERIFY_NEXT_PLACE. While null, verifyWhetherUpdateNextPlace returns at once.
     */
    private CyleraPlace nextPlace;
    /**
     * Set by CYLERA_NAVI_END_POINT, and cleared once a fix comes within 10 m or on NAVI_CANCEL.
     */
    private LatLng endPointLatLng;
    /**
     * Current transit leg from START_MONITOR, whose start and end stop coordinates feed the stop
     * geofences. While it is null, modes 1 and 2 do nothing.
     */
    private CyleraRoute.MetaBean.TransportationsBean transportationsBean;

    //1:waiting start position ; 2: waiting end station 3:normal.
    private int currentMonitorMode = 3;
    /**
     * Previous fix position and its time, read by getSpeed. They are overwritten after each speed
     * reading and in monitorStartStop, so a reading spans roughly one fix interval.
     */
    private LatLng lastLatLng;
    private long lastTime;
    /**
     * Radius in meters used for the start stop, the end stop and the next place. The navigation
     * end point uses a fixed 10 m instead.
     */
    private long geofenceMeter = 50;
    /**
     * Static, so other code can read the latest fix and its wall-clock time without a reference to
     * the service. Both stay at their defaults until the first fix arrives.
     */
    public static Location currentLocation;
    public static long currentLocationTime;


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The handler binds to the looper of the thread running onCreate and carries the delayed
        // permission checks.
        handler = new Handler();

        pollingRequestPermission();

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * With permission, starts the report service and location updates once. Without it, schedules
     * itself again, so this keeps checking until permission is granted or the service is
     * destroyed.
     */
    private void pollingRequestPermission() {
        if (CyleraPermissionUtil.haveLocationPermission(this)) {
            try {
                startService(new Intent(getBaseContext(), CyleraReportLocatonService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            getLocation();
        } else {
            // Retries every 20 s. The pending retry is dropped in removeLocationEngine.
            handler.postDelayed(() -> pollingRequestPermission(), 20000);
        }
    }

    @SuppressLint("MissingPermission")
    protected void getLocation() {
        // Permission is checked again here, which is what the MissingPermission suppression relies
        // on.
        if (!CyleraPermissionUtil.haveLocationPermission(this)) {
            return;
        }
        locationEngine = LocationEngineProvider.getBestLocationEngine(this);
        LocationEngineRequest request = new LocationEngineRequest.Builder(5 * 1000)
                .build();
        locationEngine.requestLocationUpdates(request, locationCallback = new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                // Location and time are stored before the checks because every check reads these
                // fields. The camera event goes last, after any state change made by the checks.
                currentLocation = result.getLastLocation();
                currentLocationTime = System.currentTimeMillis();
                judgeTransportation();
                judgeWhetherArrivingEndPoint();
                verifyWhetherUpdateNextPlace();
                sendEventUpdateNaviCamera();
                LogUtils.e("getLocation:" + currentLocation.toString());
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
            }
        }, null);
    }

    /**
     * Mode 3 measures speed and watches for the start stop. Mode 1 only watches for the start
     * stop, and mode 2 only watches for the end stop. Modes 1 and 2 need a leg from START_MONITOR.
     */
    private void judgeTransportation() {
        if (currentMonitorMode == 1) {//wait to reach start stop
            if (transportationsBean == null) {
                return;
            }
            monitorStartStop();
        } else if (currentMonitorMode == 2) {//wait to reach end stop
            if (transportationsBean == null) {
                return;
            }
            monitorEndStop();
        } else if (currentMonitorMode == 3) {
            // Speed is read before lastLatLng is overwritten; reading it afterwards would measure
            // zero distance.
            double speed = getSpeed();
            lastLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            lastTime = currentLocationTime;

            // Reaching the start stop during the speed watch switches straight to mode 2 (inside
            // monitorStartStop) and drops any pending slow-speed timer.
            if (transportationsBean != null && monitorStartStop()) {
                isOneMinute = false;
                if (oneMinuteTimer != null) {
                    oneMinuteTimer.cancel();
                }
                oneMinuteTimer = null;
                return;
            }

            // Below 5 km/h, the first slow fix starts a 30 s timer. After the timer finishes with
            // no faster fix in between, the next slow fix switches to mode 1 and posts
            // SHOW_WALK_UI. Example: 5 m per 5 s fix is 3.6 km/h, which counts as slow.
            if (speed < 5) {
                if (oneMinuteTimer == null && !isOneMinute) {
                    startOneMinuteTimer();
                }
                if (isOneMinute) {
                    currentMonitorMode = 1;
                    showWalkUI();
                }
            } else {
                // A fix at 5 km/h or more cancels a running timer, so the slow period has to start
                // over.
                if (oneMinuteTimer != null) {
                    isOneMinute = false;
                    oneMinuteTimer.cancel();
                    oneMinuteTimer = null;
                }
            }
        }
    }

    private boolean isStandProperly = false;

    /**
     * Watches the ride toward the leg's end stop. Arrival ends the leg, and a sustained speed
     * above 10 km/h posts EVENT_SPEED.
     */
    private void monitorEndStop() {
        float[] distance = new float[1];
        Location.distanceBetween(
                currentLocation.getLatitude(),
                currentLocation.getLongitude(),
                transportationsBean.end_stop_latitude,
                transportationsBean.end_stop_longitude,
                distance);
        LogUtils.e("current monitoring place name:"
                + transportationsBean.end_stop_name + " distance between current location and end place:" + distance[0]);

        // Inside the radius, the service returns to mode 3, posts ARRIVAING_END and then
        // START_NEXT_MONITOR, and clears the speed timer state. It returns before updating
        // lastLatLng.
        if (distance[0] <= geofenceMeter) {
            currentMonitorMode = 3;
            sendEventArrivaingEnd();
            isOneMinute = false;
            isStandProperly = false;
            if (standProperlyTimer != null) {
                standProperlyTimer.cancel();
            }
            standProperlyTimer = null;
            sendEventStartNext();
            return;
        }

        double speed = getSpeed();
        // The first fix above 10 km/h starts a 30 s timer. Once the timer finishes, each further
        // fast fix posts EVENT_SPEED with the leg. A fix at or below 10 km/h cancels a running
        // timer.
        if (speed > 10) {
            if (standProperlyTimer == null && !isStandProperly) {
                startProperlyTimer();
            }
            if (isStandProperly) {//above 30sec faster than 10km/h
                sendEventSpeed();
            }
        } else {
            if (standProperlyTimer != null) {
                isStandProperly = false;
                standProperlyTimer.cancel();
                standProperlyTimer = null;
            }
        }

        lastLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        lastTime = currentLocationTime;
    }

    /**
     * Records the fix as the last position on every call. Returns true only within geofenceMeter
     * of the start stop; in that case it moves to mode 2 and posts ARRIVAING_START.
     */
    private boolean monitorStartStop() {
        float[] distance = new float[1];
        Location.distanceBetween(
                currentLocation.getLatitude(),
                currentLocation.getLongitude(),
                transportationsBean.start_stop_latitude,
                transportationsBean.start_stop_longitude,
                distance);
        LogUtils.e("current monitoring place name:"
                + transportationsBean.start_stop_name + "\ndistance between current location and start place:" + distance[0]);
        lastLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        lastTime = currentLocationTime;

        if (distance[0] <= geofenceMeter) {
            currentMonitorMode = 2;
            sendEventArrivingStart();
            return true;
        }
        return false;
    }

    /**
     * Set by oneMinuteTimer when its 30 s run finishes; judgeTransportation reads it to tell that
     * the slow period is over.
     */
    private boolean isOneMinute = false;

    private CountDownTimer oneMinuteTimer;

    /**
     * The timer runs 30 s; the 1 s ticks are unused. onFinish nulls the field, so callers see
     * completion through the flag rather than through the timer.
     */
    private void startOneMinuteTimer() {
        oneMinuteTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isOneMinute = true;
                oneMinuteTimer = null;
            }
        };
        oneMinuteTimer.start();
    }


    private CountDownTimer standProperlyTimer;

    /**
     * Same pattern as startOneMinuteTimer: after 30 s it clears the field and sets
     * isStandProperly.
     */
    private void startProperlyTimer() {
        standProperlyTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                standProperlyTimer = null;
                isStandProperly = true;
            }
        };
        standProperlyTimer.start();
    }

    /**
     * Speed in km/h between the last and current fix, or 0 with no previous fix. Example: 100 m
     * over 20 s is 3.6 × 100 / 20 = 18 km/h.
     */
    private double getSpeed() {
        double speed = 0;
        if (lastLatLng != null) {
            float[] distance = new float[1];
            Location.distanceBetween(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    lastLatLng.getLatitude(),
                    lastLatLng.getLongitude(),
                    distance);
            // Integer division truncates to whole seconds, so a gap of 5,900 ms counts as 5 s.
            long second = (currentLocationTime - lastTime) / 1000;
            speed = 3.6 * distance[0] / second;
        }

        LogUtils.e("current speed:" + speed);
        return speed;
    }

    private void showWalkUI() {
        CommonEvent event = new CommonEvent();
        event.setSuccessful(true);
        event.setEventType(CyleraEventType.SHOW_WALK_UI);
        CyleraEventBusUtil.sendEvent(event);
    }

    private void sendEventStartNext() {
        CommonEvent event = new CommonEvent();
        event.setSuccessful(true);
        event.setEventType(CyleraEventType.START_NEXT_MONITOR);
        CyleraEventBusUtil.sendEvent(event);
    }

    private void sendEventSpeed() {
        CommonEvent event = new CommonEvent();
        event.setData(transportationsBean);
        event.setSuccessful(true);
        event.setEventType(CyleraEventType.EVENT_SPEED);
        CyleraEventBusUtil.sendEvent(event);
    }


    private void sendEventArrivingStart() {
        CommonEvent event = new CommonEvent();
        event.setData(transportationsBean);
        event.setSuccessful(true);
        event.setEventType(CyleraEventType.ARRIVAING_START);
        CyleraEventBusUtil.sendEvent(event);
    }

    private void sendEventArrivaingEnd() {
        CommonEvent event = new CommonEvent();
        event.setData(transportationsBean);
        event.setSuccessful(true);
        event.setEventType(CyleraEventType.ARRIVAING_END);
        CyleraEventBusUtil.sendEvent(event);
    }

    private void sendEventUpdateNaviCamera() {
        CommonEvent event = new CommonEvent();
        event.setSuccessful(true);
        event.setEventType(CyleraEventType.CYLERA_UPDATE_NAVI_CAMERA);
        CyleraEventBusUtil.sendEvent(event);
    }

    /**
     * The end point is cleared on arrival, so the arrival event fires once per end point received.
     */
    private void judgeWhetherArrivingEndPoint() {
        if (endPointLatLng != null) {
            float[] distance = new float[1];
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), endPointLatLng.getLatitude(), endPointLatLng.getLongitude(), distance);
            if (distance[0] <= 10) {
                endPointLatLng = null;
                sendEventToNotifyArrivingEndPoint();
            }
        }
    }

    /**
     * Runs only when there is a next place, the fix passes CyleraSDKMapUtil.isInSentosaArea, and
     * today's plan exists.
     */
    private void verifyWhetherUpdateNextPlace() {
        if (nextPlace == null) return;
        if (!CyleraSDKMapUtil.isInSentosaArea(currentLocation.getLatitude(), currentLocation.getLongitude())) {
            return;
        }
        TodayPlan todaysPlan = CyleraPlanUtil.getTodaysPlan();
        CyleraPlanResult planResult = todaysPlan == null ? null : todaysPlan.todayPlan;
        if (planResult == null) {
            return;
        }
        float[] distance = new float[1];
        Location.distanceBetween(
                currentLocation.getLatitude(),
                currentLocation.getLongitude(),
                nextPlace.lat,
                nextPlace.lng,
                distance);
        LogUtils.e("distance between current location and next place:" + distance[0]);
        // Mode 1 fires as soon as the fix enters the radius. Mode 2 fires only after the fix has
        // stayed outside the radius for 60 s.
        if (nextPlaceMode == 1 && distance[0] <= geofenceMeter) {
            sendEventToUpdateNextPlace();
        } else if (nextPlaceMode == 2 && distance[0] > geofenceMeter) {
            if (nextPlaceLeaveTimer == null && !isLeave) {
                startLeaveTimer();
            }
            if (isLeave) {
                sendEventToUpdateNextPlace();
            }
        } else if (nextPlaceMode == 2 && distance[0] <= geofenceMeter) {
            // Coming back inside the radius cancels a running leave timer, so the 60 s count
            // restarts on the next exit.
            if (nextPlaceLeaveTimer != null) {
                isLeave = false;
                nextPlaceLeaveTimer.cancel();
                nextPlaceLeaveTimer = null;
            }
        }
    }

    private boolean isLeave = false;
    private CountDownTimer nextPlaceLeaveTimer;

    /**
     * After 60 s it clears the field and sets isLeave. Until the next place is reset, each further
     * outside fix then calls sendEventToUpdateNextPlace.
     */
    private void startLeaveTimer() {
        nextPlaceLeaveTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                nextPlaceLeaveTimer = null;
                isLeave = true;
            }
        };
        nextPlaceLeaveTimer.start();
    }

    private void sendEventToNotifyArrivingEndPoint() {
        // A tagged event with the value true tells listeners that the navigation end point was
        // reached.
        CyleraEventBusUtil.sendTagEvent(CyleraEventType.CYLERA_NAVIGATION_ARRIVAING, true);
    }

    /**
     * 1 waits for arrival at nextPlace; 2 waits for leaving it.
     */
    private int nextPlaceMode = 1;

    /**
     * The first call sends the enter time and moves to leave-watching mode; the second sends the
     * leave time, clears the next place and resets to arrival mode.
     */
    private void sendEventToUpdateNextPlace() {
        TodayPlan todaysPlan = CyleraPlanUtil.getTodaysPlan();
        CyleraPlanResult planResult = todaysPlan == null ? null : todaysPlan.todayPlan;
        List<CyleraPlace> planPlaces = planResult.places;
        // A missing or empty place list returns without changing mode, so the same geofence check
        // fires again on the next fix.
        if (planPlaces == null) {
            return;
        }
        if (planPlaces.size() <= 0) {
            return;
        }

        if (nextPlaceMode == 1) {
            nextPlaceMode = 2;
            // On arrival the server-formatted timestamp goes in the third argument and the fourth
            // is null; on departure the order is reversed.
            HttpHelper.markVisited(planResult.id, nextPlace.id, CyleraSDKUtil.formatServerTime(System.currentTimeMillis()), null);
        } else {
            HttpHelper.markVisited(planResult.id, nextPlace.id, null, CyleraSDKUtil.formatServerTime(System.currentTimeMillis()));

            // Clearing nextPlace stops the geofence until a new CYLERA_VERIFY_NEXT_PLACE event
            // arrives.
            nextPlace = null;
            isLeave = false;
            nextPlaceLeaveTimer = null;
            nextPlaceMode = 1;
        }
    }

    private void removeLocationEngine() {
        // Passing null removes every pending callback, including a scheduled permission check.
        handler.removeCallbacksAndMessages(null);
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("location serivce:", "Destroy");
        removeLocationEngine();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. Events not marked successful are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CommonEvent event) {
        if (event.isSuccessful()) {
            if (event.getEventType() == CyleraEventType.CYLERA_VERIFY_NEXT_PLACE) {
                // A new next place always starts in arrival mode.
                nextPlace = (CyleraPlace) event.getData();
                nextPlaceMode = 1;
            } else if (event.getEventType() == CyleraEventType.UPDATE_PLAN_TWO) {
                // A re-planned itinerary is broadcast as event MODIFY_TODAY_PLAN and then written
                // to local plan data; MARK_VISITED does the same.
                CyleraPlanResult reOptResult = ((CyleraPlanBuildResp) event.getData()).itinerary;
                CommonEvent planSyncEvent = new CommonEvent();
                planSyncEvent.setEventType(CyleraEventType.MODIFY_TODAY_PLAN);
                planSyncEvent.setSuccessful(true);
                planSyncEvent.setData(reOptResult);
                CyleraEventBusUtil.sendEvent(planSyncEvent);

                //update the local plan data
                CyleraPlanUtil.updateLocalPlanData(reOptResult);
            } else if (event.getEventType() == CyleraEventType.CYLERA_NAVI_END_POINT) {
                endPointLatLng = (LatLng) event.getData();
            } else if (event.getEventType() == CyleraEventType.START_MONITOR) {
                // The monitoring mode is left unchanged: in mode 3 or 1 the start-stop check
                // begins on the next fix.
                transportationsBean = (CyleraRoute.MetaBean.TransportationsBean) event.getData();
                LogUtils.e("next endPlace :" + transportationsBean.start_stop_name);
            } else if (event.getEventType() == CyleraEventType.MARK_VISITED) {
                CyleraPlanResult reOptResult = ((CyleraPlanBuildResp) event.getData()).itinerary;
                CommonEvent planSyncEvent = new CommonEvent();
                planSyncEvent.setEventType(CyleraEventType.MODIFY_TODAY_PLAN);
                planSyncEvent.setSuccessful(true);
                planSyncEvent.setData(reOptResult);
                CyleraEventBusUtil.sendEvent(planSyncEvent);

                //update the local plan data
                CyleraPlanUtil.updateLocalPlanData(reOptResult);

            } else if (event.getEventType() == CyleraEventType.NEXT_PLACE_CANCEL) {
                nextPlace = null;
                nextPlaceMode = 1;
            } else if (event.getEventType() == CyleraEventType.NAVI_CANCEL) {
                // Mode 1 with no leg makes judgeTransportation do nothing until the next
                // START_MONITOR.
                transportationsBean = null;
                currentMonitorMode = 1;
                endPointLatLng = null;
                LogUtils.e("navigation cancel");
            } else if (event.getEventType() == CyleraEventType.NO_MORE_TRNASPORTS_BEAN) {
                // Clears the leg but keeps the current mode.
                transportationsBean = null;
            }
        }
    }
}
