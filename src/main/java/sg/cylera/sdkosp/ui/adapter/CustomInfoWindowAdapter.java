/*
 * Supplies the Mapbox marker info window and its click handling for a list of places. It also
 * offers two static renderers that fill place details into data-bound views. getInfoWindow reads
 * the marker title as a place id and finds the place in the adapter's list. It renders that place
 * at once with commonInfoWindow, then requests the place by id and renders the same view again
 * when a successful response arrives. Both renderers choose the category line in the same way: a
 * trail label when level_two_id is set, the region for third-class and bus-stop categories, and
 * the visible tags otherwise. Bus stops also restart the shared bus refresh cycle through
 * changeBusTimer and get one colored row per bus.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CardPlaceInfoLayoutBinding;
import sg.cylera.sdkosp.databinding.CyleraMarkInfoWindowLayoutBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKApplication;
import sg.cylera.sdkosp.sdk.model.Bus;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceByIdResp;
import sg.cylera.sdkosp.tool.CyleraBusUtil;
import sg.cylera.sdkosp.tool.CyleraCategoryUtil;
import sg.cylera.sdkosp.tool.CyleraFontUtil;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

/**
 * One instance acts as both the info-window adapter and the click listener, so both callbacks
 * resolve markers against the same place list; each marker's title must be the place id written as
 * a decimal integer.
 */
public class CustomInfoWindowAdapter implements MapboxMap.InfoWindowAdapter, MapboxMap.OnInfoWindowClickListener {
    private Context context;
    /**
     * Place list that marker ids are looked up in; it is stored by reference, so later changes the
     * caller makes to it are seen here.
     */
    private List<CyleraPlace> places;

    public CustomInfoWindowAdapter(Context context, List<CyleraPlace> places,boolean ad) {
        this.context = context;
        this.places=places;
    }

    public CustomInfoWindowAdapter(Context context, List<CyleraPlace> places) {
        this.context = context;
        this.places=places;
    }


    /**
     * Fills a card-style place view. The view must be inflated from a layout whose binding is
     * CardPlaceInfoLayoutBinding. busContainer is emptied before the bus rows are added, so
     * rendering the same view twice shows them once.
     */
    public static void renderCardSiteInfo(Context context, View view, CyleraPlace place) {
        CardPlaceInfoLayoutBinding placeInfoLayoutBinding = DataBindingUtil.bind(view);
        String thumbnail = place.thumbnail;
        // The image is loaded only for a non-empty thumbnail; otherwise the background keeps
        // whatever the layout or an earlier render put there.
        if (thumbnail != null && !thumbnail.isEmpty()) {
            CyleraImageUtil.getGlide(thumbnail).into(placeInfoLayoutBinding.ivBackground);
        }
        placeInfoLayoutBinding.tvName.setText(place.name);
        String rating = place.rating;
        CyleraSDKUtil.setRating(context, placeInfoLayoutBinding.linearRatingContainer, placeInfoLayoutBinding.linearRating, rating, place.tripadvisor_reviews);
        // A place with a level-two id gets a trail label: the belong text in blue-grey followed by
        // "#" and the trail name in azure. If the trail name is null, the category text is left as
        // it was.
        if (place.level_two_id != null) {
            if (place.ldr_trail_name != null) {
                String ldt_trail_name = place.ldr_trail_name;
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(context.getString(R.string.cylera_belong))
                        .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_blue_grey))
                        .append("#" + ldt_trail_name)
                        .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_azure));
                placeInfoLayoutBinding.tvCategory.setText(spanUtils.create());
            }
        } else {
            // With no level-two id and no category, the category line is not touched.
            if (place.category != null) {
                int category_id = place.category.id;

                // Third-class categories show only the region; a null or empty region becomes an
                // empty string, so any older text is still replaced.
                List<Integer> ids = CyleraCategoryUtil.getThirdClassIds();

                if (ids.contains(category_id)) {
                    String region = place.region;
                    if (region == null || region.isEmpty() || StringUtils.isEmpty(region)) {
                        region = "";
                    }
                    placeInfoLayoutBinding.tvCategory.setText(region);
                } else {
                    // Bus-stop categories show the region like third-class ones and also list the
                    // buses stored for this place id.
                    List<Integer> busids = CyleraCategoryUtil.getBusStopsId();
                    if (busids.contains(category_id)) {

                        // This runs on every render of a bus stop, including the second render
                        // that getInfoWindow triggers after its network response.
                        changeBusTimer();
                        String region = place.region;
                        if (region == null || region.isEmpty() || StringUtils.isEmpty(region)) {
                            region = "";
                        }
                        placeInfoLayoutBinding.tvCategory.setText(region);
                        placeInfoLayoutBinding.busContainer.removeAllViews();
                        List<Bus> buses = CyleraBusUtil.readBusById(place.id);
                        // A null or empty bus list leaves the container empty after the clear
                        // above.
                        if (buses != null) {
                            if (buses.size() > 0) {
                                LogUtils.e("buses size:" + buses.size());
                                for (int i = 0; i < buses.size(); i++) {
                                    Bus bus = buses.get(i);
                                    String name = bus.name;
                                    // Shuttle is the default color, so the first bus name and any
                                    // name that matches no rule both get it. Exact names are
                                    // compared case-insensitively first, then substring checks
                                    // run, express before tram; for example, a name containing
                                    // both words is colored blueberry.
                                    int color = ContextCompat.getColor(context, R.color.cylera_shuttle);
                                    if (context.getString(R.string.cylera_bus1).equalsIgnoreCase(name)) {
                                        color = ContextCompat.getColor(context, R.color.cylera_shuttle);
                                    } else if (context.getString(R.string.cylera_bus2).equalsIgnoreCase(name)) {
                                        color = ContextCompat.getColor(context, R.color.cylera_sun_flower);

                                    } else if (context.getString(R.string.cylera_bus3).equalsIgnoreCase(name)) {
                                        color = ContextCompat.getColor(context, R.color.cylera_dark_red);
                                    } else if (name.toLowerCase().contains(context.getString(R.string.cylera_express).toLowerCase())) {
                                        color = ContextCompat.getColor(context, R.color.cylera_blueberry);
                                    } else if (name.toLowerCase().contains(context.getString(R.string.cylera_tram).toLowerCase())) {
                                        color = ContextCompat.getColor(context, R.color.cylera_tint_red);
                                    }
                                    View busView = LayoutInflater.from(context).inflate(R.layout.cylera_bus_container, null);
                                    // A zero arrival time reads "arriving"; any other value is
                                    // cast to int before " min" is appended, so a value of 7 reads
                                    // "7 min".
                                    String next_arriving_time = bus.next_arriving_time != 0 ? (int) bus.next_arriving_time + " min" : "arriving";
                                    TextView tvTime = busView.findViewById(R.id.tv_arrival_time);
                                    tvTime.setText(next_arriving_time);
                                    TextView tvtype = busView.findViewById(R.id.tv_type);
                                    tvtype.setText(bus.name);
                                    // Only the bus drawn on the sun-flower background gets black
                                    // text; the other rows keep the layout's text color.
                                    if (context.getString(R.string.cylera_bus2).equalsIgnoreCase(name)) {
                                        tvtype.setTextColor(Color.BLACK);
                                    }
                                    CardView cardView = busView.findViewById(R.id.cardview);
                                    cardView.setCardBackgroundColor(color);
                                    placeInfoLayoutBinding.busContainer.addView(busView);
                                }
                            }
                        }
                    } else {
                        // Any other category shows the place's visible tags.
                        placeInfoLayoutBinding.tvCategory.setText(place.visible_tags);
                    }
                }
            }

        }
        // The medium font is applied after both texts are set, whichever branch ran.
        CyleraFontUtil.applyFontMedium(placeInfoLayoutBinding.tvName, placeInfoLayoutBinding.tvCategory);
        // The go button starts navigation with the level-two-aware index rather than
        // convertToCyleraIndex.
        placeInfoLayoutBinding.goBtn.setOnClickListener(v -> {
            CyleraSDK.getSDKManager().startNavigation(context, null, place.convertToCyleraIndexWithLevelTwoId());
        });
    }


    /**
     * This is the marker info-window version of renderCardSiteInfo. It also shows car-park
     * vacancy. The bus rows are replaced in the same way, so rebinding the view shows them once.
     */
    public static void commonInfoWindow(Context context, View view, CyleraPlace place) {
        // DataBindingUtil.bind returns the existing binding when the view is already bound, so the
        // second call from getInfoWindow's callback refills the same widgets.
        CyleraMarkInfoWindowLayoutBinding binding = DataBindingUtil.bind(view);
        String thumbnail = place.thumbnail;
        if (thumbnail != null && !thumbnail.isEmpty()) {
            CyleraImageUtil.getGlide(thumbnail).into(binding.ivBackground);
        }

        binding.tvName.setText(place.name);
        String rating = place.rating;
        CyleraSDKUtil.setRating(context, binding.linearRatingContainer, binding.linearRating, rating, place.tripadvisor_reviews);
        // The vacancy label appears only when total_parking_lots is set. Occupancy is compared
        // case-insensitively: "low" is green, "medium" is orange, and any other value is scarlet.
        if (place.total_parking_lots != null) {
            binding.carParkVacancy.setVisibility(View.VISIBLE);
            if (place.occupancy.equalsIgnoreCase("low")) {
                binding.carParkVacancy.setTextColor(ContextCompat.getColor(context, R.color.irish_green));
            } else if (place.occupancy.equalsIgnoreCase("medium")) {
                binding.carParkVacancy.setTextColor(ContextCompat.getColor(context, R.color.pumpkin_orange));
            } else {
                binding.carParkVacancy.setTextColor(ContextCompat.getColor(context, R.color.scarlet));
            }
            // A count of zero shows the no-lot message; any other count is formatted into
            // lots_available, so 12 is passed in as the format argument.
            if (place.available_parking_lots != 0) {
                String lots = context.getString(R.string.lots_available, place.available_parking_lots);
                binding.carParkVacancy.setText(lots);
            } else {
                String lots = context.getString(R.string.no_lot_available);
                binding.carParkVacancy.setText(lots);
            }

        } else {
            // Hiding the label here also clears it when a view that showed a car park is rendered
            // again for a place without parking data.
            binding.carParkVacancy.setVisibility(View.GONE);
        }

        // The category line follows the same three-way choice as in renderCardSiteInfo.
        if (place.level_two_id != null) {
            if (place.ldr_trail_name != null) {
                String ldt_trail_name = place.ldr_trail_name;
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(context.getString(R.string.cylera_belong))
                        .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_blue_grey))
                        .append("#" + ldt_trail_name)
                        .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_azure));
                binding.tvCategory.setText(spanUtils.create());
            }
        } else {
            if (place.category != null) {
                int category_id = place.category.id;
                List<Integer> ids = CyleraCategoryUtil.getThirdClassIds();
                if (ids.contains(category_id)) {
                    String region = place.region;
                    if (region == null || region.isEmpty() || StringUtils.isEmpty(region)) {
                        region = "";
                    }
                    binding.tvCategory.setText(region);
                } else {
                    List<Integer> busids = CyleraCategoryUtil.getBusStopsId();
                    if (busids.contains(category_id)) {
                        // As in the card renderer, the bus refresh is restarted before the stored
                        // buses are read.
                        changeBusTimer();
                        String region = place.region;
                        if (region == null || region.isEmpty() || StringUtils.isEmpty(region)) {
                            region = "";
                        }
                        binding.tvCategory.setText(region);
                        binding.busContainer.removeAllViews();
                        List<Bus> buses = CyleraBusUtil.readBusById(place.id);
                        if (buses != null) {
                            if (buses.size() > 0) {
                                LogUtils.e("buses size:" + buses.size());
                                for (int i = 0; i < buses.size(); i++) {
                                    Bus bus = buses.get(i);
                                    String name = bus.name;

                                    int color = ContextCompat.getColor(context, R.color.cylera_shuttle);
                                    if (context.getString(R.string.cylera_bus1).equalsIgnoreCase(name)) {
                                        color = ContextCompat.getColor(context, R.color.cylera_shuttle);
                                    } else if (context.getString(R.string.cylera_bus2).equalsIgnoreCase(name)) {
                                        color = ContextCompat.getColor(context, R.color.cylera_sun_flower);

                                    } else if (context.getString(R.string.cylera_bus3).equalsIgnoreCase(name)) {
                                        color = ContextCompat.getColor(context, R.color.cylera_dark_red);
                                    } else if (name.toLowerCase().contains(context.getString(R.string.cylera_express).toLowerCase())) {
                                        color = ContextCompat.getColor(context, R.color.cylera_blueberry);
                                    } else if (name.toLowerCase().contains(context.getString(R.string.cylera_tram).toLowerCase())) {
                                        color = ContextCompat.getColor(context, R.color.cylera_tint_red);
                                    }

                                    // The bus row is inflated with no parent, so its layout
                                    // parameters come from busContainer when it is added below.
                                    View busView = LayoutInflater.from(context).inflate(R.layout.cylera_bus_container, null);
                                    String next_arriving_time = bus.next_arriving_time != 0 ? (int) bus.next_arriving_time + " min" : "arriving";
                                    TextView tvTime = busView.findViewById(R.id.tv_arrival_time);
                                    tvTime.setText(next_arriving_time);
                                    TextView tvtype = busView.findViewById(R.id.tv_type);
                                    tvtype.setText(bus.name);
                                    if (context.getString(R.string.cylera_bus2).equalsIgnoreCase(name)) {
                                        tvtype.setTextColor(Color.BLACK);
                                    }
                                    CardView cardView = busView.findViewById(R.id.cardview);
                                    cardView.setCardBackgroundColor(color);


                                    binding.busContainer.addView(busView);
                                }
                            }
                        }
                    } else {
                        binding.tvCategory.setText(place.visible_tags);
                    }
                }
            }

        }

        CyleraFontUtil.applyFontMedium(binding.tvName, binding.tvCategory);

        // setOnClickListener replaces the earlier listener, so after the network render the button
        // navigates with the fetched place, not the local one.
        binding.goBtn.setOnClickListener(v -> {
            CyleraSDK.getSDKManager().startNavigation(context, null, place.convertToCyleraIndexWithLevelTwoId());
        });

    }

    /**
     * 加快bustimer刷新时间为60s一次次
     */
    private static void changeBusTimer() {
        CyleraBusUtil.clearAllRunnbaleCallBack();
        // The steps run in this order: the callbacks held by CyleraBusUtil are cleared, the shared
        // config's pauseRequestPlaceTime is set to 1000 * 60 = 60000, and then getBusAndSave
        // starts a fetch. The config field is global, so the new interval outlasts this info
        // window.
        CyleraSDKApplication.getCyleraSDKConfig().pauseRequestPlaceTime = 1000 * 60;
        HttpHelper.getBusAndSave();
    }

    @Nullable
    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        // Any exception in building the window, such as a title that is not a number, is printed
        // and the method returns null.
        try {
            // A new view is inflated on each call, and the callback below keeps a reference to it,
            // so the late update changes only this window.
            final View view = LayoutInflater.from(context).inflate(R.layout.cylera_mark_info_window_layout, null);
            int id = Integer.valueOf(marker.getTitle());
            CyleraPlace site = CyleraPlaceUtil.getPlaceById(places, id);

            commonInfoWindow(context, view, site);
            // The first render uses the local list. This request fetches the same place by id, and
            // on a successful response the view is rendered again with the fetched place, which is
            // then passed to CyleraPlaceUtil.setPlace. A failure does nothing and leaves the first
            // render in place.
            Call<GetPlaceByIdResp> place = CyleraSDKApplication.apiService.getPlaceById(site.id);
            place.enqueue(new Callback<GetPlaceByIdResp>() {
                @Override
                public void onResponse(Call<GetPlaceByIdResp> call, Response<GetPlaceByIdResp> response) {
                    if (response.isSuccessful()) {
                        commonInfoWindow(context, view, response.body().place);
                        CyleraPlaceUtil.setPlace(response.body().place);
                    }
                }

                @Override
                public void onFailure(Call<GetPlaceByIdResp> call, Throwable t) {

                }
            });

            // The view is returned before the request finishes; the callback later changes its
            // contents in place.
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public boolean onInfoWindowClick(@NonNull Marker marker) {
        // The click resolves the place from the local list only, not from the place fetched in
        // getInfoWindow.
        int id = Integer.valueOf(marker.getTitle());
        CyleraPlace site = CyleraPlaceUtil.getPlaceById(places, id);

        // The detail listener is called only when canInvokePlaceClick allows it. It receives false
        // and the plain convertToCyleraIndex, unlike the go buttons, which use the level-two-aware
        // index.
        if (CyleraSDKUtil.canInvokePlaceClick(site)) {
            CyleraSDKUtil.getSDKFunction().getWindowDetailClickListener().onClick(false, site.convertToCyleraIndex());
        }
        // Returns true whether or not the listener was called.
        return true;
    }
}
