/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * an offline region kept in memory, whose download counts its tiles through in steps on the main looper.
 */
package com.mapbox.mapboxsdk.offline;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/** A stored region, its metadata and its download. */
public class OfflineRegion {

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;
    /** Each step of a download stores this share of the region's tiles. */
    private static final int STEPS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long id;
    private final OfflineRegionDefinition definition;
    private final byte[] metadata;
    private final long requiredResourceCount;
    private long completedResourceCount;
    private int downloadState = STATE_INACTIVE;
    private OfflineRegionObserver observer;

    OfflineRegion(long id, OfflineRegionDefinition definition, byte[] metadata) {
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
        this.requiredResourceCount = tileCount(definition);
    }

    /** The number of 256 px tiles that cover the region's box at each whole zoom of its range. */
    static long tileCount(OfflineRegionDefinition definition) {
        LatLngBounds bounds = definition.getBounds();
        long count = 0;
        for (int z = (int) Math.floor(definition.getMinZoom()); z <= (int) Math.floor(definition.getMaxZoom()); z++) {
            double n = Math.pow(2, z);
            long x0 = (long) Math.floor(MapboxMap.mercatorX(bounds.getLonWest()) * n);
            long x1 = (long) Math.floor(MapboxMap.mercatorX(bounds.getLonEast()) * n);
            long y0 = (long) Math.floor(MapboxMap.mercatorY(bounds.getLatNorth()) * n);
            long y1 = (long) Math.floor(MapboxMap.mercatorY(bounds.getLatSouth()) * n);
            count += (x1 - x0 + 1) * (y1 - y0 + 1);
        }
        return count;
    }

    public long getID() {
        return id;
    }

    public OfflineRegionDefinition getDefinition() {
        return definition;
    }

    public byte[] getMetadata() {
        return metadata;
    }

    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    /** Active starts (or resumes) the download; inactive pauses it. */
    public void setDownloadState(int state) {
        boolean start = state == STATE_ACTIVE && downloadState != STATE_ACTIVE;
        downloadState = state;
        if (start) {
            handler.post(this::step);
        }
    }

    private void step() {
        if (downloadState != STATE_ACTIVE) {
            return;
        }
        completedResourceCount = Math.min(requiredResourceCount,
                completedResourceCount + Math.max(1, requiredResourceCount / STEPS));
        OfflineRegionStatus status = new OfflineRegionStatus(downloadState, completedResourceCount, requiredResourceCount);
        if (status.isComplete()) {
            downloadState = STATE_INACTIVE;
        } else {
            handler.post(this::step);
        }
        if (observer != null) {
            observer.onStatusChanged(status);
        }
    }

    /** Told of a download's progress and failures. */
    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }
}
