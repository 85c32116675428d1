/*
 * Runs a started service that polls the server for suggestions about once a minute while it is not
 * paused and the device is in the Sentosa area. pollingSuggestion sends a request for today's
 * plan, and the answer comes back over EventBus as a POLLING_SUGGETSION event. onReceiveEvent
 * shows the first suggestion when the app is in the foreground and then calls pollingRequest,
 * which schedules the next pollingSuggestion on the handler 60 seconds later. Every path shares
 * the isAlive and inSentosa flags: events PAUSE_POLLING_SUGGESTIONS and WHETHER_IN_SENTOSA change
 * them, and pollingRequest schedules nothing while either flag is false. Because each scheduling
 * first clears the handler's queue, at most one poll is pending at a time.
 */
package sg.cylera.sdkosp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.sdk.model.TodayPlan;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionArrayResp;
import sg.cylera.sdkosp.tool.CyleraActivityUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;

public class CyleraSuggestionService extends Service {
    /**
     * Created in onCreate on the creating thread's looper; it holds the single pending delayed
     * poll.
     */
    private Handler handler;
    private boolean isAlive = true;
    /**
     * Defaults to true, so polling runs until a location or event WHETHER_IN_SENTOSA says the
     * device is outside the area.
     */
    private boolean inSentosa = true;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void pollingSuggestion() {
        // With no plan for today no request is sent, and pollingRequest tries again in a minute,
        // so the loop keeps waiting for a plan to appear.
        TodayPlan plan = CyleraPlanUtil.getTodaysPlan();
        if (plan != null) {
            // Appending "" turns the id into a String whatever its type.
            String planId = plan.todayPlan.id + "";
            HttpHelper.pollingSuggestion(planId);
        } else {
            pollingRequest();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handler = new Handler();
        // Reads the last fix held statically by CyleraLocationService; when there is no fix yet,
        // inSentosa stays true.
        Location currentLocation = CyleraLocationService.currentLocation;
        if (currentLocation != null) {
            if (!CyleraSDKMapUtil.isInSentosaArea(currentLocation.getLatitude(), CyleraLocationService.currentLocation.getLongitude())) {
                inSentosa = false;

            }
        }
        // The first poll runs at once even outside the area; only the rescheduling depends on the
        // flags.
        pollingSuggestion();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CommonEvent event) {
        // Event POLLING_SUGGETSION carries the suggestion response. Every outcome that continues
        // the loop goes back through pollingRequest, which only reschedules while alive and in
        // Sentosa.
        if (event.getEventType() == CyleraEventType.POLLING_SUGGETSION) {
            if (event.isSuccessful()) {
                CyleraSuggestionArrayResp body = (CyleraSuggestionArrayResp) event.getData();
                // A null or empty suggestion list counts like a failure: the loop simply
                // reschedules.
                List<CyleraSuggestion> suggestions = body.suggestions;
                if (suggestions != null && suggestions.size() > 0) {
                    // While paused or outside the area, nothing is shown and nothing is
                    // rescheduled from here.
                    if (isAlive && inSentosa) {
                        if (AppUtils.isAppForeground()) {
                            // Only the first suggestion is shown, and only while the app is in the
                            // foreground; polling continues either way.
                            CyleraActivityUtil.startSuggestion(suggestions.get(0));
                        }
                        pollingRequest();
                    }
                } else {
                    pollingRequest();
                }
            } else {
                pollingRequest();
            }
        } else if (event.getEventType() == CyleraEventType.PAUSE_POLLING_SUGGESTIONS) {
            // Event PAUSE_POLLING_SUGGESTIONS toggles polling. Its data must be a Boolean, since a
            // null would fail when unboxed.
            setAlive((Boolean) event.getData());
        } else if (event.getEventType() == CyleraEventType.POLLING_SUGGESTIONS_IMMEDIATELY) {
            // Event POLLING_SUGGESTIONS_IMMEDIATELY forces an immediate poll and marks the service
            // alive, without waiting for the one-minute delay.
            isAlive = true;
            pollingSuggestion();
            Log.d("Sentosa", "Polling Suggestion Immediately");
        } else if (event.getEventType() == CyleraEventType.WHETHER_IN_SENTOSA) {
            // Coming back into the area starts polling again.
            boolean cameBack = !inSentosa && (Boolean) event.getData();
            inSentosa = (Boolean) event.getData();
            if (cameBack) {
                pollingRequest();
            }
        }
    }

    /**
     * Example: while paused, setAlive(true) sets isAlive before calling pollingRequest, which
     * returns early while isAlive is false, and the final assignment then keeps it true.
     * setAlive(false) clears the pending poll and leaves isAlive false, so any response still in
     * flight does not reschedule.
     */
    private void setAlive(boolean alive) {
        if (!alive) {
            handler.removeCallbacksAndMessages(null);
            Log.d("Sentosa", "Stop get suggestions");
        } else {
            Log.d("Sentosa", "Start get suggestions");
        }
        if (!isAlive && alive) {
            Log.d("Sentosa", "Really start get suggestions");
            isAlive = true;
            pollingRequest();
        }
        isAlive = alive;
    }


    /**
     * Clearing the queue before posting keeps a single poll pending, so repeated calls within a
     * minute push the next poll back rather than stacking. The delay is 1000 * 60 = 60000 ms.
     */
    private void pollingRequest() {
        if (isAlive && inSentosa) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                pollingSuggestion();
            }, 1000 * 60);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the queue, so no event handled during teardown can schedule another poll.
        isAlive = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
