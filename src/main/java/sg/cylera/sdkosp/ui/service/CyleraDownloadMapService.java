/*
 * Downloads one offline map region in a background IntentService and reports its progress on
 * EventBus. Each start intent runs download, which builds a tile-pyramid definition and a small
 * JSON metadata blob, then asks OfflineManager to create the region. When creation succeeds, the
 * region is set active and given an observer. The observer turns status changes into percentage
 * events, completion into a success event, and any error or tile-limit overrun into a failure
 * event. A failed region creation also posts the failure event.
 */
package sg.cylera.sdkosp.ui.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;

/**
 * IntentService runs onHandleIntent on its own worker thread, and the string passed to super names
 * that thread.
 */
public class CyleraDownloadMapService extends IntentService {
    public CyleraDownloadMapService() {
        super("download map service");
    }

    private void download() {
        LogUtils.e("start to download map");
        OfflineManager offlineManager = OfflineManager.getInstance(this);
        // Zoom levels 10 to 20 over CyleraSDKConfig.MAP_BOUNDS, at the screen density, so tiles
        // match the device's pixel ratio.
        OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(
                CyleraSDK.getContext().getString(R.string.cylera_map_style), CyleraSDKConfig.MAP_BOUNDS, 10.0, 20.0, CyleraSDK.getContext().getResources().getDisplayMetrics().density);

        // Holds the UTF-8 bytes of a JSON object mapping FIELD_REGION_NAME to the app's package
        // name. If encoding throws, it stays null and the region is still created, only without
        // metadata.
        byte[] metadata = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(JSON_FIELD_REGION_NAME, CyleraSDK.getContext().getPackageName());
            String json = jsonObject.toString();
            metadata = json.getBytes(JSON_CHARSET);
        } catch (Exception exception) {
            LogUtils.e("Failed to encode metadata: " + exception.getMessage());
        }

        // Region creation is asynchronous, so download returns at once and every later step
        // happens in these callbacks.
        offlineManager.createOfflineRegion(
                definition,
                metadata,
                new OfflineManager.CreateOfflineRegionCallback() {
                    @Override
                    public void onCreate(OfflineRegion offlineRegion) {
                        // Setting STATE_ACTIVE starts the tile download. The observer attached
                        // next receives every status change from then on.
                        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
                        ToastUtils.showShort(CyleraSDK.getContext().getString(R.string.cylera_start_download));

                        offlineRegion.setObserver(new OfflineRegion.OfflineRegionObserver() {
                            @Override
                            public void onStatusChanged(OfflineRegionStatus status) {
                                // Percentage of resources done, e.g. 250 of 1000 gives 25.0. A
                                // required count of 0 gives 0.
                                double percentage = status.getRequiredResourceCount() > 0
                                        ? (100.0 * status.getCompletedResourceCount() / status.getRequiredResourceCount()) :
                                        0.0;

                                // A percentage event is posted on every status change, including
                                // the final one, so listeners get the last percentage before the
                                // success event.
                                sendEventDownloadingMap(percentage);
                                LogUtils.e("progress：" + percentage);

                                if (status.isComplete()) {
                                    LogUtils.e("download offline map success");
                                    sendEventDownloadingMapSuccess();

                                } else if (status.isRequiredResourceCountPrecise()) {
                                }
                            }

                            // Region errors and the tile-limit callback below both post
                            // CYLERA_DOWNLOADING_MAP_FAIL, so listeners cannot tell the two causes
                            // apart.
                            @Override
                            public void onError(OfflineRegionError error) {
                                LogUtils.e("onError reason: " + error.getReason());
                                LogUtils.e("onError message: " + error.getMessage());
                                sendEventDownloadingFail();
                            }

                            @Override
                            public void mapboxTileCountLimitExceeded(long limit) {
                                LogUtils.e("Mapbox tile count limit exceeded: " + limit);
                                sendEventDownloadingFail();
                            }
                        });
                    }

                    // Creation failed, so no region or observer exists and only the failure event
                    // is posted.
                    @Override
                    public void onError(String error) {
                        LogUtils.e("Error: " + error);
                        sendEventDownloadingFail();
                    }
                });
    }


    /**
     * Unlike the other two senders, this one carries data: it builds the event by hand with the
     * percentage as a Double, marks it successful and posts it to the default EventBus.
     */
    private void sendEventDownloadingMap(double percent) {
        CommonEvent<Double> event = new CommonEvent<>();
        event.setEventType(CyleraEventType.CYLERA_DOWNLOADING_MAP);
        event.setData(percent);
        event.setSuccessful(true);
        EventBus.getDefault().post(event);
    }

    private void sendEventDownloadingMapSuccess() {
        CyleraEventBusUtil.sendEvent(CyleraEventType.CYLERA_DOWNLOADING_MAP_SUCCESS);
    }

    private void sendEventDownloadingFail() {
        CyleraEventBusUtil.sendEvent(CyleraEventType.CYLERA_DOWNLOADING_MAP_FAIL);
    }

    /**
     * Charset used to turn the metadata JSON into bytes.
     */
    private static final String JSON_CHARSET = "UTF-8";
    /**
     * JSON key under which the package name is stored in the region metadata.
     */
    private static final String JSON_FIELD_REGION_NAME = "FIELD_REGION_NAME";

    /**
     * The intent's contents are not read, so every start request creates and downloads a new
     * region.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        download();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
