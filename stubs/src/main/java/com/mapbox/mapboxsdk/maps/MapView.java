/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * a plain view that hands its MapboxMap to getMapAsync callbacks and shows info windows over itself; nothing is drawn.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.annotations.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The map's view: a frame that turns taps into map taps and holds info windows. */
public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapboxMap mapboxMap = new MapboxMap(this);
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Map<Marker, View> infoWindows = new HashMap<>();
    private boolean destroyed;
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The callback gets the map on the main looper, once the view has not been destroyed. */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        handler.post(() -> {
            if (!destroyed && pending.remove(callback)) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        pending.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.hypot(event.getX() - downX, event.getY() - downY) <= slop) {
                mapboxMap.onTap(new PointF(event.getX(), event.getY()));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    void showInfoWindow(Marker marker, View view) {
        hideInfoWindow(marker);
        infoWindows.put(marker, view);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Centred again once laid out, and whenever its size changes.
        view.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> placeInfoWindow(marker, v));
        placeInfoWindow(marker, view);
    }

    void hideInfoWindow(Marker marker) {
        View view = infoWindows.remove(marker);
        if (view != null) {
            removeView(view);
        }
    }

    /** Keeps each info window centred above its marker as the camera moves. */
    void updateInfoWindows() {
        for (Map.Entry<Marker, View> entry : infoWindows.entrySet()) {
            placeInfoWindow(entry.getKey(), entry.getValue());
        }
    }

    private void placeInfoWindow(Marker marker, View view) {
        if (marker.getPosition() == null) {
            return;
        }
        PointF p = mapboxMap.getProjection().toScreenLocation(marker.getPosition());
        view.setX(p.x - view.getWidth() / 2f);
        view.setY(p.y - view.getHeight());
    }
}
