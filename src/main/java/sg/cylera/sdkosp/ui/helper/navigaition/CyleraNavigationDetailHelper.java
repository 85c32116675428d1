/*
 * Drives the navigation overlay of the route map screen: it animates the activity's header,
 * footer, instruction panel and AR container in and out, and switches the Mapbox location
 * component between compass tracking and a free camera. Construction wires the recenter card and,
 * when the trip starts from the current location, sorts the route by its route numbers, either
 * tinting the panel for a single mode or stamping transit numbers onto route.meta.transportations
 * and emitting the first leg. startMonitor then hands out legs one at a time through a read cursor
 * separate from the write cursor used while stamping. startNavigation records the camera position
 * that exitMapCamera later restores, so it must run first.
 */
package sg.cylera.sdkosp.ui.helper.navigaition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.allenliu.library2.eventbus.CommonEvent;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.listener.FinishListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraRouteUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKRouteMapActivity;

/**
 * Reacts to the recenter card as the click listener registered in the constructor; all view access
 * goes through the activity's binding.
 */
public class CyleraNavigationDetailHelper implements View.OnClickListener {
    private static final String TAG = "CyleraNavigationDetailHelper";
    private final String WALK_HINT = "Please walk along the\n blue dashed line";
    private MapboxMap map;
    private Drawable foregroundDrawable;
    private Drawable backgroundDrawable;
    private Drawable bearingDrawable;
    private CyleraSDKRouteMapActivity context;
    private CameraPosition startCameraPosition;
    /**
     * Milliseconds used both for every view animation here and for the camera moves in
     * exitMapCamera and moveToLocationCenter.
     */
    private int duration = 500;
    /**
     * True while the navigation panel is shown; fromNaviToAR and fromARtoNavi check it so a
     * repeated call does nothing.
     */
    private boolean isShowing = false;
    private CyleraRoute route;
    /**
     * Write cursor into route.meta.transportations, advanced by setTransportationRouteNumber each
     * time a transit number is stored.
     */
    private int lastTransportationIteratorIndex = 0;
    /**
     * Read cursor into route.meta.transportations, advanced by startMonitor each time a leg is
     * taken, independent of the write cursor.
     */
    private int lastTransportationIteratorIndex2 = 0;

    public CyleraNavigationDetailHelper(CyleraSDKRouteMapActivity context, MapboxMap map, CyleraRoute route) {
        this.context = context;
        this.map = map;
        this.route = route;
        // The helper itself handles the click; onClick filters by the card_recenter id.
        this.context.binding.linearNavi.cardRecenter.setOnClickListener(this);
        map.getUiSettings().setCompassEnabled(true);

        // Leg monitoring and the end point event start only when the trip begins at the user's
        // current location.
        if (this.context.isCurrentLocation)
            initMonitor();

    }

    /**
     * Converts density-independent pixels to pixels with the display metrics, truncating the float
     * result; for example 500 dp at density 2.0 gives 1000.0 and thus 1000.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Makes the camera follow the user's position and heading, with the map tilted to 60 degrees
     * while tracking.
     */
    private void enterMapFollowMode() {
        map.getLocationComponent().setCameraMode(CameraMode.TRACKING_COMPASS);
        map.getLocationComponent().setRenderMode(RenderMode.COMPASS);
        map.getLocationComponent().tiltWhileTracking(60);
    }


    /**
     * Stops camera tracking but keeps the compass puck, then animates the tilt back to 0; tilt is
     * the only field set explicitly on the new position.
     */
    private void exitMapFollowMode() {
        map.getLocationComponent().setCameraMode(CameraMode.NONE);
        map.getLocationComponent().setRenderMode(RenderMode.COMPASS);
        CameraPosition position = new CameraPosition.Builder()
                .tilt(0)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * Slides the navigation panel in (isNavi true) or out (false), and with isAR also swaps the
     * map and AR container by translating them by outerContainerHeight minus delta; heights are
     * read from laid-out views, so they are zero if called before layout.
     */
    private void animateUI(boolean isNavi, boolean isAR) {
        context.binding.linearNavi.getRoot().setVisibility(View.VISIBLE);

        int linearHeaderHeight = context.binding.linearHeader.getHeight();
        int linearFooterHeight = context.binding.linearFooter.getHeight();

        int titleBarHeight = context.binding.titlebar.getHeight();

        int instructionHeight = context.binding.linearNavi.linearInstruction.getHeight();
        int bottomHandlerHeight = context.binding.linearNavi.linearBottomHandler.getHeight();

        int outerContainerHeight = context.binding.outerContainer.getHeight();
        int arContainerHeight = context.binding.arContainer.getHeight();
        // The height left over for the map once the AR container is shown; for example an outer
        // container of 1600 px and an AR container of 1000 px give delta 600.
        int delta = outerContainerHeight - arContainerHeight;

        int linearFooterHeightAR = context.binding.arLinearFooter.getHeight();
        Log.d(TAG, "AR HEIGHT: " + context.binding.arContainer.getHeight());
        Log.d(TAG, "COMPUTED: " + dpToPx(context, 500));
        if (isNavi) { //into nav mode
            AnimationBuilder animationBuilder = ViewAnimator.animate(context.binding.linearNavi.linearInstruction)
                    .translationY(-instructionHeight, 0)
                    .alpha(0, 1)
                    .andAnimate(context.binding.linearNavi.linearBottomHandler)
                    .translationY(bottomHandlerHeight, 0)
                    .alpha(0, 1);

            // Non-AR entry hides the title bar, header and footer by sliding them off their own
            // edges while fading them out; the header travels its height plus the title bar's
            // because it sits below it.
            if (!isAR) {
                animationBuilder.andAnimate(context.binding.titlebar)
                        .translationY(0, -titleBarHeight)
                        .alpha(1, 0)
                        .andAnimate(context.binding.linearHeader)
                        .translationY(0, -(linearHeaderHeight + titleBarHeight))
                        .alpha(1, 0)
                        .andAnimate(context.binding.linearFooter)
                        .translationY(0, linearFooterHeight)
                        .alpha(1, 0);
            } else {
                // The AR footer is made visible before it is animated out so the slide can be
                // seen; with the example numbers the map moves from 1000 px down to 0 while the AR
                // container moves from 0 to -1000 px.
                context.binding.arLinearFooter.setVisibility(View.VISIBLE);
                animationBuilder
                        .andAnimate(context.binding.arLinearFooter)
                        .translationY(0, linearFooterHeightAR)
                        .alpha(1, 0)
                        .andAnimate(context.binding.mapView)
                        .translationY(outerContainerHeight - delta, 0)
                        .andAnimate(context.binding.arContainer)
                        .translationY(0, delta - outerContainerHeight)
                        .onStop(() -> {
                            // After the swap the AR views are removed from layout and the title
                            // bar restored, and only then does the camera start following, so
                            // tracking begins on the final map position.
                            context.binding.arContainer.setVisibility(View.GONE);
                            context.binding.arSceneView.setVisibility(View.GONE);
                            context.binding.titlebar.setVisibility(View.VISIBLE);
                            enterMapFollowMode();
                        });


            }

            animationBuilder
                    .interpolator(new AccelerateInterpolator())
                    .duration(duration)
                    .start();

        } else { //exit nav mode
            // Exit always brings the title bar back and slides the instruction panel up and the
            // bottom handler down out of view.
            AnimationBuilder animationBuilder = ViewAnimator.animate(context.binding.titlebar)
                    .translationY(-titleBarHeight, 0)
                    .alpha(0, 1)
                    .andAnimate(context.binding.linearNavi.linearInstruction)
                    .translationY(0, -instructionHeight)
                    .alpha(1, 0)
                    .andAnimate(context.binding.linearNavi.linearBottomHandler)
                    .translationY(0, bottomHandlerHeight)
                    .alpha(1, 0);

            if (!isAR) {
                animationBuilder
                        .andAnimate(context.binding.linearFooter)
                        .translationY(linearFooterHeight, 0)
                        .alpha(0, 1)
                        .andAnimate(context.binding.linearHeader)
                        .translationY(-(linearHeaderHeight + titleBarHeight), 0)
                        .alpha(0, 1);

            } else {
                // AR exit reverses the entry swap: with the example numbers the map slides from 0
                // to 1000 px down and the AR container from -1000 px back to 0.
                context.binding.arLinearFooter.setVisibility(View.VISIBLE);
                animationBuilder
                        .andAnimate(context.binding.arLinearFooter)
                        .translationY(linearFooterHeightAR, 0)
                        .alpha(0, 1)
                        .andAnimate(context.binding.mapView)
                        .translationY(0, outerContainerHeight - delta)
                        .andAnimate(context.binding.arContainer)
                        .translationY(delta - outerContainerHeight, 0);
            }

            animationBuilder.interpolator(new AccelerateInterpolator())
                    .onStop(() -> {
                        // The panel is hidden only once the slide-out has finished, so it stays
                        // visible during the animation.
                        context.binding.linearNavi.getRoot().setVisibility(View.GONE);
                        // On AR exit the map is shrunk to delta (600 px in the example) so it fits
                        // the space above the AR container.
                        if (isNavi == false && isAR == true) {
                            ViewGroup.LayoutParams params = context.binding.mapView.getLayoutParams();
                            params.height = delta;
                            context.binding.mapView.setLayoutParams(params);
                        }
                        // Leaving navigation without AR releases the camera; leaving it into AR
                        // keeps the camera following the user.
                        if (isNavi == false && isAR == false) {
                            exitMapFollowMode();
                        } else {
                            enterMapFollowMode();
                        }
                    })
                    .duration(duration)
                    .start();
        }
    }

    private void setMyLocationViewUI(boolean isNavi) {

    }

    /**
     * Decides from the route numbers whether the trip is a single mode or needs transit
     * monitoring, then announces the destination.
     */
    private void initMonitor() {
        lastTransportationIteratorIndex = 0;
        List<Integer> routeNumbers = CyleraRouteUtil.getRouteNumbers(route);
        boolean bisTranslink = true;
        int rootNumFirst = -1;
        // Any number that differs from the first, other than 0, marks the route as mixed; for
        // example [0,3,0] is mixed, while [7,0,7] and [0,0,0] count as single mode because a later
        // 0 is skipped.
        for (Integer integer : routeNumbers) {
            if (rootNumFirst == -1) {
                rootNumFirst = integer;
            }

            if (rootNumFirst != integer) {
                if (integer == 0 && integer != 7)
                    continue;

                bisTranslink = false;
            }

        }

        // A mixed route starts transit monitoring; a single-mode route only restyles the panel by
        // its first number, and a first number other than 0 or 7, such as 3 in [3,0], changes
        // nothing.
        if (!bisTranslink)
            monitorUserLocation();
        else {
            int rootnum = routeNumbers.get(0);
            switch (rootnum) {
                case 0: //walking
                    context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_mid_green));
                    break;
                case 7: //driving
                    context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_peacock_blue));
                    // The driving case uses the FOOT_HINT text with a car icon.
                    context.binding.linearNavi.tvAlert.setText(FOOT_HINT);
                    context.binding.linearNavi.ivAlert.setImageResource(R.drawable.car_copy);
                    break;
            }
        }

        // The destination coordinates go out on every call, whichever branch ran, as a
        // CYLERA_NAVI_END_POINT event.
        CommonEvent baseEvent = new CommonEvent();
        baseEvent.setSuccessful(true);
        baseEvent.setEventType(CyleraEventType.CYLERA_NAVI_END_POINT);
        CyleraPlace endPlace = context.endPlace;
        baseEvent.setData(new LatLng(endPlace.lat, endPlace.lng));
        CyleraEventBusUtil.sendEvent(baseEvent);
    }

    /**
     * Transit numbers must be stamped onto the beans before startMonitor reads the first one.
     */
    private void monitorUserLocation() {
        iteratorTransportationRouteNumber();
        startMonitor();
    }

    /**
     * Assigns each transit route number (1-6) of the route, in order,
     * to the next transportation bean of route.meta.
     */

    private void iteratorTransportationRouteNumber() {

        // Restarting the write cursor at 0 makes the stamping line up with the first bean each
        // time this runs.
        lastTransportationIteratorIndex = 0;
        List<Integer> routeNumbers = CyleraRouteUtil.getRouteNumbers(route);
        Iterator<Integer> iterator = routeNumbers.iterator();
        while (iterator.hasNext()) {
            Integer routeNumber = iterator.next();
            switch (routeNumber) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    setTransportationRouteNumber(routeNumber);
                    break;
            }

        }

    }


    /**
     * Stores routeNumber on the bean at the write cursor and advances the cursor; with more
     * transit numbers than beans the list get throws, the exception is printed and the cursor
     * stays put.
     */
    private void setTransportationRouteNumber(int routeNumber) {
        List<CyleraRoute.MetaBean.TransportationsBean> transportationsBeans = route.meta.transportations;
        // With no transportations list nothing is stamped and the cursor does not move.
        if (transportationsBeans != null) {

            try {
                CyleraRoute.MetaBean.TransportationsBean transportationsBean = transportationsBeans.get(lastTransportationIteratorIndex);
                transportationsBean.routeNumbers = routeNumber;
                route.meta.transportations.set(lastTransportationIteratorIndex, transportationsBean);
                lastTransportationIteratorIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Tells listeners that no further transit leg will be monitored, posting straight to the
     * default EventBus.
     */
    private void cancelTransportBean() {
        CommonEvent eventLocationTransport = new CommonEvent();
        eventLocationTransport.setSuccessful(true);
        eventLocationTransport.setEventType(CyleraEventType.NO_MORE_TRNASPORTS_BEAN);
        EventBus.getDefault().post(eventLocationTransport);
    }


    /**
     * The camera position is captured before follow mode changes it, so exitMapCamera can return
     * to this view.
     */
    public void startNavigation() {
        animateUI(true, false);
        startCameraPosition = map.getCameraPosition(); //get camera

        isShowing = true;

        enterMapFollowMode();
    }


    private static final String FOOT_HINT = "Please Drive along the \nblue line";

    /**
     * Slides the panel out without AR, which also takes the camera out of follow mode when the
     * animation ends.
     */
    public void finishNavi() {
        animateUI(false, false);
        setMyLocationViewUI(false);
        isShowing = false;
    }

    /**
     * Runs the AR exit animation and hides the title bar right away instead of letting the
     * animation bring it back.
     */
    public void fromNaviToAR() {
        if (isShowing) {
            animateUI(false, true);
            setMyLocationViewUI(false);
            context.binding.titlebar.setVisibility(View.GONE);
            isShowing = false;
        }
    }

    /**
     * Runs the AR entry animation, whose end hides the AR views and resumes following.
     */
    public void fromARtoNavi() {
        if (!isShowing) {
            animateUI(true, true);
            setMyLocationViewUI(true);
            isShowing = true;
        }

    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Enters AR directly from the overview state: header and footer slide away, the AR footer
     * slides in, and the map is pushed down by 500 dp worth of pixels.
     */
    public void startARNavigation() {
        int titleBarHeight = context.binding.titlebar.getHeight();
        int linearHeaderHeight = context.binding.linearHeader.getHeight();
        int linearFooterHeight = context.binding.linearFooter.getHeight();

        int linearFooterHeightAR = context.binding.arLinearFooter.getHeight();
        int outerContainerHeight = context.binding.outerContainer.getHeight();
        // The map keeps what is left of the outer container after 500 dp; for example 1600 px with
        // density 2.0 gives 1600 - 1000 = 600 px.
        int delta = outerContainerHeight - dpToPx(context, 500);

        context.binding.arLinearFooter.setVisibility(View.VISIBLE);
        context.binding.titlebar.setVisibility(View.GONE);

        int finalDelta = delta;
        // With the example numbers the map slides from 0 to 1000 px down while the AR container
        // slides from -1000 px to 0 into the space it frees.
        ViewAnimator.animate(context.binding.linearHeader)
                .translationY(0, -(linearHeaderHeight + titleBarHeight))
                .alpha(1, 0)
                .andAnimate(context.binding.linearFooter)
                .translationY(0, linearFooterHeight)
                .alpha(1, 0)
                .andAnimate(context.binding.arLinearFooter)
                .translationY(linearFooterHeightAR, 0)
                .alpha(0, 1)
                .andAnimate(context.binding.mapView)
                .translationY(0, outerContainerHeight - finalDelta)
                .andAnimate(context.binding.arContainer)
                .translationY(finalDelta - outerContainerHeight, 0)
                .onStop(() -> {
                    // The map is resized to the leftover height once the slide ends.
                    ViewGroup.LayoutParams params = context.binding.mapView.getLayoutParams();
                    params.height = finalDelta;
                    context.binding.mapView.setLayoutParams(params);
                    // Follow mode is posted so it runs after the resized map view has been laid
                    // out.
                    context.binding.mapView.post(new Runnable() {
                        @Override
                        public void run() {
                            enterMapFollowMode();
                        }
                    });
                })
                .duration(duration)
                .start();
    }

    /**
     * Clears map padding and animates back to the position recorded by startNavigation; the
     * listener runs when the animation finishes and also when it is cancelled, so callers are told
     * in both cases.
     */
    public void exitMapCamera(FinishListener finishListener) {
        map.setPadding(0, 0, 0, 0); //reset padding
        map.getUiSettings().setCompassEnabled(true);
        /**restore position*/
        map.animateCamera(CameraUpdateFactory.newCameraPosition(startCameraPosition),
                duration, new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        if (finishListener != null) {
                            finishListener.finsh();
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (finishListener != null) {
                            finishListener.finsh();
                        }

                    }
                });
    }


    /**
     * Restores the walking colour of the instruction panel without changing its text or icon.
     */
    public void showWalkUI() {
        context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_mid_green));
    }

    @Override
    public void onClick(View v) {
        // Only the recenter card is handled; other views registered with this listener are
        // ignored.
        if (v.getId() == R.id.card_recenter) {
            moveToLocationCenter(true);
        }
    }

    /**
     * Centers the camera on the last known location, then toggles the camera tracking mode.
     *
     * @param lock whether to enter follow mode once the camera has moved
     */


    public void moveToLocationCenter(boolean lock) {
        // Without a known location nothing moves and the camera mode stays as it is.
        if (map.getLocationComponent().getLastKnownLocation() == null) {
            return;
        }
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(map.getLocationComponent().getLastKnownLocation().getLatitude(), map.getLocationComponent().getLastKnownLocation().getLongitude())) // Sets the new camera position
                .zoom(17.9) // Sets the zoom
                .build();

        // The mode change waits for the camera move to finish; onCancel does nothing, so an
        // interrupted move leaves the mode unchanged.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position), duration,
                new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFinish() {

                        // lock always enters full follow mode; otherwise the camera mode toggles,
                        // NONE becoming TRACKING_COMPASS and any other mode becoming NONE.
                        if (lock) {
                            enterMapFollowMode();
                        } else if (map.getLocationComponent().getCameraMode() == CameraMode.NONE) {
                            map.getLocationComponent().setCameraMode(CameraMode.TRACKING_COMPASS);
                        } else {

                            map.getLocationComponent().setCameraMode(CameraMode.NONE);
                        }

                    }
                });

    }


    /**
     * Sends the next transportation bean, or cancels when none is left
     * or its route number is 0.
     */

    public void startMonitor() {

        // Reads the leg at the read cursor; a missing list or a cursor past the last bean sends
        // the cancel event instead.
        List<CyleraRoute.MetaBean.TransportationsBean> transportations = route.meta.transportations;

        if (transportations == null || lastTransportationIteratorIndex2 >= transportations.size()) {
            cancelTransportBean();
            return;
        }
        CyleraRoute.MetaBean.TransportationsBean transportationsBean = route.meta.transportations.get(lastTransportationIteratorIndex2);
        // The cursor advances before the route number check, so a bean with number 0 is used up
        // and the next call moves on to the following bean.
        lastTransportationIteratorIndex2++;
        if (transportationsBean.routeNumbers == 0) {
            cancelTransportBean();
        } else {
            CommonEvent eventStartTransport = new CommonEvent();
            eventStartTransport.setEventType(CyleraEventType.START_MONITOR);
            eventStartTransport.setSuccessful(true);
            // Listeners receive the bean itself as the event data.
            eventStartTransport.setData(transportationsBean);
            CyleraEventBusUtil.sendEvent(eventStartTransport);
        }
    }


    /**
     * Sets the panel colour, boarding text with the start stop name and vehicle icon for route
     * numbers 1 to 6; any other number leaves the panel as it was.
     */
    public void arrivaingStart(CyleraRoute.MetaBean.TransportationsBean bean) {

        switch (bean.routeNumbers) {
            case 1:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_shuttle));
                context.binding.linearNavi.tvAlert.setText("Get on BusA at\n" + bean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 2:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_sun_flower));
                context.binding.linearNavi.tvAlert.setText("Get on BusB at\n" + bean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 3:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_dark_red));
                context.binding.linearNavi.tvAlert.setText("Get on Bus123 at\n" + bean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 4:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_purple));
                context.binding.linearNavi.tvAlert.setText("Get on Express at\n" + bean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.train);
                break;
            case 5:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_tint_red));
                context.binding.linearNavi.tvAlert.setText("Get on Tram at\n" + bean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.tram);
                break;
            case 6:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_darkish_green));
                context.binding.linearNavi.tvAlert.setText("Get on Cable at\n" + bean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.icons_8_cable_car);
                break;
        }


    }


    /**
     * Same colours and icons as arrivaingStart, with alighting text and the end stop name; route
     * numbers outside 1 to 6 leave the panel unchanged.
     */
    public void arrivaingEnd(CyleraRoute.MetaBean.TransportationsBean bean) {
        switch (bean.routeNumbers) {
            case 1:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_shuttle));
                context.binding.linearNavi.tvAlert.setText("Getting off BusA at\n" + bean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 2:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_sun_flower));
                context.binding.linearNavi.tvAlert.setText("Getting off BusB at\n" + bean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 3:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_dark_red));
                context.binding.linearNavi.tvAlert.setText("Getting off Bus123 at\n" + bean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 4:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_purple));
                context.binding.linearNavi.tvAlert.setText("Getting off Express at\n" + bean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.train);
                break;
            case 5:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_tint_red));
                context.binding.linearNavi.tvAlert.setText("Getting off Tram at\n" + bean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.tram);
                break;
            case 6:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_darkish_green));
                context.binding.linearNavi.tvAlert.setText("Getting off Cable at\n" + bean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.icons_8_cable_car);
                break;
        }


    }


    /**
     * Replaces only the alert text; the bean is not read, so colour and icon keep their current
     * state.
     */
    public void eventSpeed(CyleraRoute.MetaBean.TransportationsBean bean) {
        context.binding.linearNavi.tvAlert.setText("Please sit or stand\nproperly");

    }


    /**
     * Sends a NAVI_CANCEL event so listeners can stop what this helper started.
     */
    public void onDestroy() {

        CyleraEventBusUtil.sendEvent(CyleraEventType.NAVI_CANCEL);
    }
}
