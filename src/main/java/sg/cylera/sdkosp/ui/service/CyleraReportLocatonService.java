/*
 * Runs a started service that asks a Mapbox LocationEngine for a fix every 30 seconds and reports
 * the device position whenever it falls inside the Sentosa area. Each CountDownTimer tick posts to
 * a Handler, whose callback calls getLocation. The location callback stores the fix in the shared
 * location field, broadcasts the in-area flag over EventBus, and then either reports at once for a
 * user with an empty id or goes through loadUserPlan. Plans come either from the user cache or
 * from an HTTP request whose answer arrives in ReceiveEvent. Both paths end in switchType, which
 * keeps plans starting today or later on a thread-pool worker and reports once per kept plan.
 * onCreate registers with EventBus before starting the timer, and onDestroy undoes the
 * registration, the timer and the location updates.
 */
package sg.cylera.sdkosp.ui.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.allenliu.library2.eventbus.CommonEvent;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraPermissionUtil;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.tool.ReportUtil;

public class CyleraReportLocatonService extends Service {
    /** How often a fix is asked for and reported, in milliseconds. */
    private static final int REPORT_PERIOD_MILLIS = 30000;
    private CountDownTimer reportTimer;
    /**
     * Last fix from onSuccess, read later by ReceiveEvent and by the switchType worker; it stays
     * null until the first successful fix, which is why ReceiveEvent checks it.
     */
    private Location location;
    /**
     * Reused by every switchType run, which clears it and refills it with the plans kept from the
     * data it was given.
     */
    private ArrayList<CyleraPlanResult> planList = new ArrayList<>();
    private LocationEngine locationEngine;
    /**
     * Kept so that removeLocationUpdates unregisters exactly the callback the previous tick
     * registered.
     */
    private LocationEngineCallback<LocationEngineResult> locationCallback;

    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Without permission nothing is requested and the tick only logs; the next tick checks
        // again, so granting permission later starts reporting without a restart.
        if (CyleraPermissionUtil.haveLocationPermission(this)) {
            removeLocationUpdates();
            // A fresh engine is taken on every tick, after the old callback has been removed from
            // the previous one.
            locationEngine = LocationEngineProvider.getBestLocationEngine(this);

            // The interval is the tick period.
            LocationEngineRequest request =
                    new LocationEngineRequest.Builder(REPORT_PERIOD_MILLIS).build();

            // Each tick replaces the previous tick's registration, so a fix is reported once.
            locationEngine.requestLocationUpdates(request, locationCallback = new LocationEngineCallback<LocationEngineResult>() {
                @Override
                public void onSuccess(LocationEngineResult result) {
                    Log.e("LocationEngineResult", "report");
                    // Stored before the area check so that ReceiveEvent and switchType report this
                    // same fix, even when the plan answer comes back later.
                    CyleraReportLocatonService.this.location = result.getLastLocation();
                    if (CyleraSDKMapUtil.isInSentosaArea(location.getLatitude(), location.getLongitude())) {
                        if (CyleraUserUtil.getUserId().isEmpty()) {
                            // With no user id there are no plans to look up, so the position is
                            // reported with an empty plan id and an empty user id.
                            ReportUtil.reportUserLocation("",
                                    "", result.getLastLocation().getLatitude(), result.getLastLocation().getLongitude());
                        } else {
                            loadUserPlan();
                        }
                        // Tag event WHETHER_IN_SENTOSA carries the in-Sentosa flag;
                        // CyleraSuggestionService reads it to decide whether to keep polling.
                        CyleraEventBusUtil.sendTagEvent(CyleraEventType.WHETHER_IN_SENTOSA, true);
                        Log.d("Sentosa", "In sentosa, get suggestions");
                    } else {
                        CyleraEventBusUtil.sendTagEvent(CyleraEventType.WHETHER_IN_SENTOSA, false);
                        Log.d("Sentosa", "not in sentosa, dn not get suggestions");
                    }
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    Log.e("LocationEngineResult", "onFailure");
                }
            }, null);
        } else {
            Log.e("LocationEngineResult", "Permission==false");
        }
    }

    /**
     * Uses the plans already cached for this user when they exist; otherwise it requests them, and
     * the answer comes back as event GET_ALL_PLANS in ReceiveEvent.
     */
    private void loadUserPlan() {
        List<CyleraPlanResult> plan = CyleraUserUtil.getUserPlans(CyleraUserUtil.getUserId());
        if (plan == null) {
            HttpHelper.getAllUserPlans(CyleraUserUtil.getUserId());
        } else {
            try {
                switchType(plan);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void startTimer() {
        // Integer.MAX_VALUE milliseconds is roughly 24.8 days, so onTick fires every period for
        // all practical purposes; onFinish restarts the countdown so the ticks keep going.
        reportTimer = new CountDownTimer(Integer.MAX_VALUE, REPORT_PERIOD_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("LocationEngineResult", "onTick");
                // The what value is ignored; the message only makes getLocation run on the looper
                // the handler was created with.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFinish() {
                reportTimer.start();
            }
        };
        Log.e("LocationEngineResult", "start--CountDownTimer");
        reportTimer.start();
    }


    /**
     * Built during construction with the constructing thread's looper. Every message triggers
     * exactly one getLocation call, and returning false lets Handler's own handleMessage run as
     * well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLocation();
            return false;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        startTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveEvent(CommonEvent event) {
        // Event GET_ALL_PLANS answers the plan request made by loadUserPlan; without a location fix
        // there is nothing to report, so the event is ignored.
        if (event.getEventType() == CyleraEventType.GET_ALL_PLANS) {
            if (location != null) {
                if (event.isSuccessful()) {
                    // The cast assumes that a GET_ALL_PLANS event always carries a
                    // CyleraAllPlansResp.
                    CyleraAllPlansResp plans = (CyleraAllPlansResp) event.getData();
                    if (plans != null) {
                        if (plans.itineraries != null) {
                            try {
                                switchType(plans.itineraries);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A response with no itineraries still reports the position, with the
                            // user id and an empty plan id.
                            ReportUtil.reportUserLocation("", CyleraUserUtil.getUserId(), location.getLatitude(), location.getLongitude());
                        }
                    }
                }
            }
        }
    }

    /**
     * Filtering and reporting happen on a CyleraThreadPool worker, so this returns before any
     * report is sent. The worker reads location when it runs, not when it is scheduled.
     */
    public void switchType(final List<CyleraPlanResult> data) throws ParseException {
        CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
            @Override
            public void run() {
                planList.clear();
                for (CyleraPlanResult plan : data) {
                    try {
                        String dateString = plan.trip_start_time;
                        Calendar currentDate = Calendar.getInstance();

                        SimpleDateFormat checkTime = new SimpleDateFormat("yyyy-MM-dd");
                        // Formatting to yyyy-MM-dd and parsing back truncates the plan start to
                        // midnight; yesterday is truncated the same way, so only calendar dates
                        // are compared.
                        Date todayTime = CyleraSDKUtil.getTimeDate(dateString);

                        String timeString = checkTime.format(todayTime);

                        Date today = checkTime.parse(timeString);
                        checkTime.parse(checkTime.format(currentDate.getTime()));

                        currentDate.add(Calendar.DATE, -1);
                        Date yesterday = checkTime.parse(checkTime.format(currentDate.getTime()));
                        // Keeps plans starting today or later. A trip at any hour today becomes
                        // today's midnight, which is after yesterday's midnight, so it is kept;
                        // one starting late yesterday becomes yesterday's midnight, which is not
                        // after it, so it is dropped.
                        if (today.after(yesterday)) {
                            planList.add(plan);
                        }
                    } catch (ParseException e) {
                        // A plan whose start time fails to parse is skipped, and the remaining
                        // plans are still checked.
                        e.printStackTrace();
                    }
                }
                // With no plan kept there is a single report with an empty plan id; otherwise
                // there is one report per kept plan, all with the same fix and user id.
                if (planList.isEmpty()) {
                    ReportUtil.reportUserLocation("", CyleraUserUtil.getUserId(), location.getLatitude(), location.getLongitude());
                } else {
                    for (int i = 0; i < planList.size(); i++) {
                        ReportUtil.reportUserLocation(planList.get(i).id, CyleraUserUtil.getUserId(), location.getLatitude(), location.getLongitude());
                    }
                }
            }

            @Override
            public void afterExecuteOnUIThread() {
                super.afterExecuteOnUIThread();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, ReceiveEvent receives no further plan responses, so a late answer
        // starts no report.
        EventBus.getDefault().unregister(this);
        // Stops the tick loop and the last tick's location updates.
        reportTimer.cancel();
        removeLocationUpdates();
    }

    /**
     * Does nothing before the first tick has created an engine.
     */
    private void removeLocationUpdates() {
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates(locationCallback);
        }
    }
}
