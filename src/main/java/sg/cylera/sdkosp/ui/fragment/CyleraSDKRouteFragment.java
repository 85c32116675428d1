/*
 * Shows the routes for one transport tab, chosen by the int "type" argument: 0 suggested, 1 foot,
 * 2 cable, 3 car, 4 bus, 5 grab. When a route query result event arrives, dealRouteData rebuilds
 * the list from the response, drops any route whose first path has the same time as one already
 * listed, and appends a grab placeholder on the suggested and grab tabs. Tapping a grab entry
 * passes the origin and destination locations to the SDK's grab listener, and tapping any other
 * entry opens the route map. Both take their places from the hosting CyleraSDKNavigationActivity
 * and swap them when its isExchange flag is set.
 */
package sg.cylera.sdkosp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.FragmentCyleraRouteLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.netmodel.QueryRouteResp;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.ui.activity.CyleraSDKNavigationActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKRouteMapActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraRouteAdapter;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

public class CyleraSDKRouteFragment extends CyleraSDKBaseFragment{
    public FragmentCyleraRouteLayoutBinding binding;
    /**
     * The backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<CyleraRoute> list;
    private CyleraRouteAdapter adapter;
    /**
     * Tab type read from the arguments; it decides both the filter in dealRouteData and the
     * empty-page text.
     */
    private int currentType;

    private void init() {
        // getArguments must be set; a missing "type" key reads as 0, the suggested tab.
        currentType= getArguments().getInt("type");
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        list=new ArrayList<>();
        adapter=new CyleraRouteAdapter(list);
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(SizeUtils.dp2px(1), ContextCompat.getColor(mContext,R.color.cylera_grey_tansparent50)));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The last item of the suggested tab and every item of the grab tab are grab routes
            if (currentType==5||(currentType==0&&list!=null&&list.size()>0&&position==list.size()-1)){
                // With no grab listener, or outside CyleraSDKNavigationActivity, a grab tap does
                // nothing.
                if (CyleraSDKUtil.getSDKFunction().getGrabClickListener()!=null){
                  if (getActivity()instanceof CyleraSDKNavigationActivity){
                      CyleraPlace place1,place2;
                      // When isExchange is set, the saved end place becomes the first location
                      // passed to the grab listener.
                      if (!((CyleraSDKNavigationActivity) getActivity()).isExchange){
                          place1=((CyleraSDKNavigationActivity) getActivity()).originStartPlace;
                          place2=((CyleraSDKNavigationActivity) getActivity()).originEndPlace;
                          CyleraSDKUtil.getSDKFunction().getGrabClickListener().onGrabClick(place1.getLocation(),place2.getLocation());
                      }else{
                          place1=((CyleraSDKNavigationActivity) getActivity()).originEndPlace;
                          place2=((CyleraSDKNavigationActivity) getActivity()).originStartPlace;
                          CyleraSDKUtil.getSDKFunction().getGrabClickListener().onGrabClick(place1.getLocation(),place2.getLocation());
                      }

                  }

                }
            }else {
                if (getActivity()instanceof CyleraSDKNavigationActivity){
                    CyleraPlace place1,place2;
                    if (!((CyleraSDKNavigationActivity) getActivity()).isExchange){
                        place1=((CyleraSDKNavigationActivity) getActivity()).originStartPlace;
                        place2=((CyleraSDKNavigationActivity) getActivity()).originEndPlace;
                    }else{
                        place1=((CyleraSDKNavigationActivity) getActivity()).originEndPlace;
                        place2=((CyleraSDKNavigationActivity) getActivity()).originStartPlace;
                    }
                    // Positions match list indexes because the adapter shows this same list.
                    CyleraRoute route= list.get(position);
                    CyleraSDKRouteMapActivity.startNavi(mContext,place1,place2,route);
                }

            }

        });
        hide();
    }

    private void hide(){
    }

    private void dealRouteData(List<CyleraRoute> result){
        // Clearing first lets a repeated query event replace the tab's routes instead of adding to
        // them.
        if (list!=null&&!list.isEmpty()){
            list.clear();
        }

        for (CyleraRoute route:result){
            // A route with no meta stops the loop and keeps the routes found so far. A route with
            // no vehicle is skipped.
            if (route.meta==null)break;
            String vehicle = route.meta.vehicle;
            if (vehicle ==null||vehicle.isEmpty())continue;
            // Type 0 keeps routes flagged suggested, types 1 to 4 match the vehicle name ignoring
            // case, and type 5 keeps none here, so that tab only ever shows the grab entry.
            switch (currentType){
                case 0:
                    if (route.meta.suggested&&!isExistCyleraRoute(route)){
                        list.add(route);
                    }
                    break;
                case 1:
                    if (("foot").equalsIgnoreCase(vehicle)&&!isExistCyleraRoute(route)){
                        list.add(route);
                    }
                    break;
                case 2:
                    if (("cable").equalsIgnoreCase(vehicle)&&!isExistCyleraRoute(route)){
                        list.add(route);
                    }
                    break;
                case 3:
                    if (("car").equalsIgnoreCase(vehicle)&&!isExistCyleraRoute(route)){
                        list.add(route);
                    }
                    break;
                case 4:
                    if (("bus").equalsIgnoreCase(vehicle)&&!isExistCyleraRoute(route)){
                        list.add(route);
                    }
                    break;
                default:break;

            }

        }
        // The grab entry is added after filtering, so on the suggested tab it is always last,
        // which the click handler relies on.
        if (currentType==0){
            list.add(getGrabRoute());
        }else if (currentType==5){
            list.add(getGrabRoute());
        }
        adapter.notifyDataSetChanged();
        // Only types 1 to 4 can end with an empty list, since types 0 and 5 always hold the grab
        // entry; for type 1 the page reads "No walking option".
        if (list.size()==0){
            String type="";
            switch (currentType){
                case 0: type="suggested";break;
                case 1: type="walking";break;
                case 2: type="cable";break;
                case 3: type="car";break;
                case 4: type="bus";break;
            }
            binding.errorLayout.showErrorPage("No "+type+" option");
        }
    }

    /**
     * Two routes count as the same when their first paths have equal time. For example, if a
     * suggested route with time 600 is already listed and another with time 600 arrives, the new
     * one is skipped and the listed one gets weighting "best". Both routes need at least one path.
     */
    private boolean isExistCyleraRoute(CyleraRoute route){
        for (CyleraRoute bean:list){
            if (bean.paths.get(0).time==route.paths.get(0).time){
                if (bean.meta.suggested){
                    bean.meta.weighting="best";
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Placeholder entry for the grab option: routeType ROUTE_GRAB with one path holding a single
     * fixed coordinate; it has no meta.
     */
    private CyleraRoute getGrabRoute(){
        CyleraRoute route=new CyleraRoute();
        route.routeType=CyleraRoute.ROUTE_GRAB;
        CyleraRoute.PathsBean paths=new CyleraRoute.PathsBean();
        CyleraRoute.PathsBean.PointsBean pointsBean=new CyleraRoute.PathsBean.PointsBean();
        List<List<Double>> coordinateList=new ArrayList<>();
        List<Double>coordinate=new ArrayList<>();
        coordinate.add(1d);
        coordinate.add(1d);
        coordinate.add(-105d);
        coordinateList.add(coordinate);
        pointsBean.coordinates=coordinateList;
        paths.points=pointsBean;
        List<CyleraRoute.PathsBean> bean=new ArrayList<>();
        bean.add(paths);
        route.paths=bean;
        return route;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs right after inflation because it needs the views held by binding.
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_cylera_route_layout,container,false);
        init();

        return binding.getRoot();
    }

    @Override
    public void onFragmentReceiveEvent(CommonEvent event) {
        // 13: route query result
        if (event.getEventType()== CyleraEventType.QUERY_PLACE_ROUTE){
            // The progress bar is dismissed on both success and failure.
            dimissProgressBar();
            if (event.isSuccessful()){
                QueryRouteResp response=(QueryRouteResp)event.getData();
                // A successful response with no routes leaves the previous list in place and shows
                // no error page.
                if (response.routes!=null&&response.routes.size()>0){
                    dealRouteData(response.routes);

                }
            }else {
                // This goes through the overridden toast, so a no-internet message is replaced
                // with the not-connected string.
                toast(event.getMessage());
            }
        }
    }

}
