/*
 * Builds and animates the route detail sheet on the route map activity. The constructor stores the
 * route, destination, start place and whether the trip starts at the current location. It then
 * parks the sheet low on the screen, wires the navigation and close taps through setNaviStatus,
 * and fills the sheet through addTraffic: one icon per leg in the flow layout, plus a detail row
 * with times for legs that have one. showRouteDetail slides the sheet up and hides the title bar.
 * dissmissRouteDetail shows the title bar, slides the sheet down, hides it, and can then run a
 * callback.
 */
package sg.cylera.sdkosp.ui.helper.navigaition;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.listener.FinishListener;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.CyleraRouteUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKBaseActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKRouteMapActivity;

public class CyleraRouteDetailHelper {

    private CyleraRoute route;
    private CyleraPlace place;
    private CyleraSDKRouteMapActivity context;
    private boolean isShowing = false;
    /**
     * Length in milliseconds of both the show and the dismiss slide.
     */
    private int duration = 500;
    private CyleraPlace startPlace;
    private boolean isCurrentLocation;
    /**
     * Next index into route.meta.transportations; getTransportation advances it, and addTraffic
     * resets it to 0 before each pass.
     */
    private int lastIteratorIndex = 0;

    public CyleraRouteDetailHelper(CyleraSDKRouteMapActivity context, CyleraRoute route, CyleraPlace place, CyleraPlace startPlace, boolean isCurrentLocation) {
        this.context = context;
        this.route = route;
        this.place = place;
        this.startPlace = startPlace;
        this.isCurrentLocation = isCurrentLocation;
        // Posted so the heights are read after layout; before layout getHeight returns 0.
        context.binding.linearRouteDetail.getRoot().post(() -> {
            int bottomHeight = context.binding.frameRoute.getHeight();
            int with = context.binding.linearRouteDetail.getRoot().getHeight();
            // Places the sheet's top edge frameRoute's height above the screen bottom, so only
            // that much of it shows at first.
            context.binding.linearRouteDetail.getRoot().setY(ScreenUtils.getScreenHeight() - bottomHeight);
        });
        // Listeners are set before the rows are built, but neither call depends on the other's
        // result.
        setNaviStatus();
        addTraffic();
    }


    /**
     * 设置导航的状态
     */
    private void setNaviStatus() {
        // Without route or meta no listener is attached, so the button and frame do nothing on
        // tap.
        if (route != null && route.meta != null) {
            String via = route.meta.vehicle;
            // From the current location the navigation button stays hidden unless the first path
            // has points and no point carries a nonzero third (elevation) value; any such point
            // leaves it hidden.
            if (isCurrentLocation) {
                // Hidden first so that only a fully flat first path can make it visible again.
                context.binding.linearRouteDetail.fbRoute.setVisibility(View.GONE);
                if (route != null && route.paths != null && route.paths.size() > 0 && route.paths.get(0).points != null && route.paths.get(0).points.coordinates != null) {
                    boolean flat = true;
                    for (int i = 0; i < route.paths.get(0).points.coordinates.size(); i++) {

                        // Points with only two values are counted as flat.
                        if (route.paths.get(0).points.coordinates.get(i).size() >= 3) {
                            // intValue truncates, so an elevation of 0.4 becomes 0 and still
                            // counts as flat, while 1.2 becomes 1 and hides the button.
                            int elevation = route.paths.get(0).points.coordinates.get(i).get(2).intValue();
                            if (elevation != 0) {
                                flat = false;
                                break;
                            }

                        }

                    }
                    if (flat) {
                        context.binding.linearRouteDetail.fbRoute.setVisibility(View.VISIBLE);
                    }
                }
            }


            context.binding.linearRouteDetail.fbRoute.setOnClickListener(v -> {
                if (isCurrentLocation) {
                    // The sheet is slid away first, and navigation starts only from the
                    // animation's stop callback.
                    dissmissRouteDetail(() -> {
                        context.navigationDetailHelper.startNavigation();
                    });

                } else {
                    ((CyleraSDKBaseActivity) context).showAlert(context.getString(R.string.navi_not_avaliable));
                }
            });
            // Tapping the frame only closes the sheet, with no follow-up action.
            context.binding.linearRouteDetail.frame.setOnClickListener(v -> {
                dissmissRouteDetail();
            });
        }

    }

    /***
     * 添加交通工具到流布局
     */
    private void addTraffic() {
        if (route != null && route.meta != null) {
            // Needs route.paths to hold a first path with points and coordinates; only route and
            // meta are checked above.
            context.binding.linearRouteDetail.tvRouteTime.setText(CyleraSDKUtil.formatTime(route.paths.get(0).time));
            List<Integer> coordinates =
                    CyleraRouteUtil.reSortCoordinate(route.paths.get(0).points.coordinates);
            // Clears earlier detail rows so that a repeated call does not stack them.
            context.binding.linearRouteDetail.linearRouteDetailContainer.removeAllViews();

            // Read once so the start row and the arrival estimate use the same instant.
            long current = System.currentTimeMillis();
            // only the first ride segment shows the next arrival time
            boolean isFirst = true;
            // Restarts transportation lookup at the first entry for this pass.
            lastIteratorIndex = 0;
            for (int i : coordinates) {
                View trafficView = CyleraRouteUtil.getTrafficView(context, i);
                // getTransportation is called for every entry, but it only advances the index for
                // entries that have a stop.
                View detailView = CyleraRouteUtil.getTrafficDetailView(context, i, getTransportation(i));
                // Entries without a detail view still get their icon added below.
                if (detailView != null) {

                    if (i == -102) {
                        if (startPlace != null) {
                            ((TextView) detailView.findViewById(R.id.tv_time)).setText(CyleraSDKUtil.formatReachTime(current));

                            ((TextView) detailView.findViewById(R.id.tv_location)).setText(startPlace.name);
                        }


                    } else if (i == -103) {
                        if (place != null) {
                            // Arrival is now plus the path time plus two minutes. For example, a
                            // 600000 ms path gives a time about 12 minutes from now, shown as
                            // "About " followed by the formatted time.
                            long reahc = route.paths.get(0).time + current + 60 * 1000 * 2;
                            String timeStr = CyleraSDKUtil.formatReachTime(reahc);
                            timeStr = "About " + timeStr;
                            ((TextView) detailView.findViewById(R.id.tv_time)).setText(timeStr);

                            ((TextView) detailView.findViewById(R.id.tv_location)).setText(place.name);
                        }

                    } else {
                        // The first entry other than -104, 0, -102 and -103 gets the next arrival
                        // label, and later entries do not.
                        if (i != -104 && i != 0 && isFirst) {
                            isFirst = false;
                            ((TextView) detailView.findViewById(R.id.tv_traffic_time)).setVisibility(View.VISIBLE);
                            ((TextView) detailView.findViewById(R.id.tv_traffic_time)).setText(getFirstTrafficReachTime(getFirstTrafficName(i), route));
                        }


                    }
                    context.binding.linearRouteDetail.linearRouteDetailContainer.addView(detailView);
                }
                context.binding.linearRouteDetail.flowLayout.addView(trafficView);
            }

        }
    }

    /**
     * Returns the next transportation entry for types with a stop and moves the index on; other
     * types get null without using an entry.
     */
    private CyleraRoute.MetaBean.TransportationsBean getTransportation(int i) {
        try {
            if (!CyleraRouteUtil.whetherHavingStop(i)) {
                return null;
            }
            if (route.meta == null) {
                return null;
            }
            if (route.meta.transportations == null) {
                return null;
            }

            // Past the end of the list, get throws before the increment and null is returned. For
            // example, with two transportations, a third stop entry gets null.
            CyleraRoute.MetaBean.TransportationsBean bean = route.meta.transportations.get(lastIteratorIndex);
            lastIteratorIndex++;
            return bean;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }

    }

    /***
     * 获取第一个交通的名字
     */
    private String getFirstTrafficName(int viewType) {
        String name = "";
        switch (viewType) {
            case 1:
                name = context.getString(R.string.cylera_bus1);
                break;
            case 2:
                name = context.getString(R.string.cylera_bus2);
                break;
            case 3:
                name = context.getString(R.string.cylera_bus3);
                break;
            case 4:
                name = context.getString(R.string.cylera_express);
                break;
            case 5:
                name = context.getString(R.string.cylera_tram);
                break;
        }
        return name;
    }

    private String getFirstTrafficReachTime(String name, CyleraRoute route) {


        // Read from the route's meta, so the label ignores which leg it is shown on. A negative
        // value means unavailable, 0 means arriving, and a positive value is formatted after "in".
        long time = route.meta.next_arriving_time;
        if (time < 0) {
            return "Timing is currently unavailable";
        } else if (time == 0) {
            return "Arriving";
        } else {
            String str = CyleraSDKUtil.formatTime(time);
            return "in" + str;
        }
    }


    /**
     * Set when a show or dismiss animation starts, not when it ends, so it reflects the last
     * request.
     */
    public boolean isShowing() {
        return isShowing;
    }

    public void showRouteDetail() {
        // Made visible before posting so the sheet takes part in layout and has a height to
        // measure.
        context.binding.linearRouteDetail.getRoot().setVisibility(View.VISIBLE);
        context.binding.linearRouteDetail.getRoot().post(() -> {
            int bottomHeight = context.binding.frameRoute.getHeight();
            int with = context.binding.linearRouteDetail.getRoot().getHeight();
            isShowing = true;
            // Slides from (sheet height minus frameRoute height) to 0. For example, an 800 px
            // sheet with a 200 px frame starts 600 px down and rises to 0. The title bar is hidden
            // only once the slide stops.
            ViewAnimator
                    .animate(context.binding.linearRouteDetail.getRoot())
                    .onStart(() -> {

                    })
                    .translationY(with - bottomHeight, 0)
                    .interpolator(new LinearInterpolator())
                    .duration(duration)

                    .onStop(() -> {
                        context.binding.titlebar.setVisibility(View.INVISIBLE);
                    })
                    .start();
        });
    }

    public void dissmissRouteDetail() {
        // Same dismissal, with no callback.
        dissmissRouteDetail(null);
    }

    public void dissmissRouteDetail(FinishListener finishListener) {
        // The title bar returns right away, before the slide begins.
        context.binding.titlebar.setVisibility(View.VISIBLE);
        context.binding.linearRouteDetail.getRoot().post(() -> {
            int bottomHeight = context.binding.frameRoute.getHeight();
            int with = context.binding.linearRouteDetail.getRoot().getHeight();
            LogUtils.e("bottomHeight:" + bottomHeight);
            isShowing = false;
            // Reverses the show slide, from 0 back down to (sheet height minus frameRoute height).
            ViewAnimator
                    .animate(context.binding.linearRouteDetail.getRoot())
                    .translationY(0, with - bottomHeight)
                    .interpolator(new LinearInterpolator())
                    .duration(duration)
                    .onStop(() -> {
                        // GONE is applied only after the slide ends, so the sheet stays visible
                        // while it moves.
                        context.binding.linearRouteDetail.getRoot().setVisibility(View.GONE);
                        // The optional callback runs last, after the sheet is hidden.
                        if (finishListener != null) {
                            finishListener.finsh();
                        }

                    })
                    .start();
        });
    }


}
