/*
 * Builds the Mapbox info window shown for a plan's place marker. Each marker's title holds a
 * numeric place id, which is looked up in the place list given to the constructor. In see mode, or
 * when the category-name check returns false, a window with a no-action label is shown. Otherwise
 * a window with a set-as-start-point button is shown, and its click runs date and closing checks,
 * with alerts, before calling the click listener. Both windows first report the marker to the
 * select listener when one is set.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraMapTripInfowindow2Binding;
import sg.cylera.sdkosp.databinding.CyleraMapTripInfowindowBinding;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.CyleraPlanMapInfoWindowClickListener;
import sg.cylera.sdkosp.sdk.listener.PlanInfoWindowSelectListener;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.CyleraAlertUtil;
import sg.cylera.sdkosp.tool.CyleraFontUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanManager;

public class CyleraTripInfoWindowAdapter implements MapboxMap.InfoWindowAdapter {

    private List<CyleraPlace> places;
    private CyleraSDKPlanManager planManager;
    private boolean isSeeMode = false;
    private Context context;

    public CyleraTripInfoWindowAdapter(Context context, List<CyleraPlace> places, CyleraSDKPlanManager planManager) {
        this.context = context;
        this.places = places;
        this.planManager = planManager;
    }

    /**
     * Optional: every path to onStartHereBtnClick checks it for null, so with none set the button
     * still runs its checks and alerts but calls nothing.
     */
    CyleraPlanMapInfoWindowClickListener clickListener;

    private void initInfoWindow2(CyleraPlace place, Marker marker, View view) {
        if (selectListener != null) {
            selectListener.onSelectMarker(marker);
        }
        // The view was inflated from the matching layout in getInfoWindow, so binding it here
        // yields that layout's binding class.
        CyleraMapTripInfowindow2Binding binding = DataBindingUtil.bind(view);
        binding.tvAdd.setText(context.getString(R.string.cylera_no_action));
    }

    private void initInfoWindow(CyleraPlace place, Marker marker, View view) {
        if (selectListener != null) {
            selectListener.onSelectMarker(marker);
        }
        CyleraMapTripInfowindowBinding binding = DataBindingUtil.bind(view);
        CyleraFontUtil.applyFontMedium(binding.tvStartHere);
        binding.tvStartHere.setText(CyleraSDK.getContext().getString(R.string.cylera_set_as_start_point));
        // When checkIfOutDate with the plan result returns true, the closing check decides. An
        // open place calls the listener at once, and a closed one calls it only from the closed
        // alert's callback. When checkIfOutDate returns false, the out-of-date alert is shown and
        // its callback calls the listener.
        binding.tvStartHere.setOnClickListener(v -> {

            if (CyleraPlanUtil.checkIfOutDate(planManager.planResult, place)) {
                if (!CyleraPlanUtil.checkWhetherClosed(planManager.planResult, place)) {
                    if (clickListener != null) {
                        clickListener.onStartHereBtnClick(place, binding.tvStartHere);
                    }
                } else {
                    CyleraAlertUtil.showPlaceClosedAlert(context, place, (dialog, which) -> {
                        if (clickListener != null) {
                            clickListener.onStartHereBtnClick(place, binding.tvStartHere);
                        }

                    });
                }
            } else {
                CyleraAlertUtil.showOutDateAlert(context, place, (dialog, which) -> {
                    if (clickListener != null) {
                        clickListener.onStartHereBtnClick(place, binding.tvStartHere);
                    }

                });
            }
        });
    }

    @Nullable
    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        View view;
        try {
            // A title that is not a number throws NumberFormatException. The catch below prints it
            // and returns null, so no window appears.
            int placeId = Integer.valueOf(marker.getTitle());
            CyleraPlace place = CyleraPlaceUtil.getPlaceById(places, placeId);
            if (isSeeMode) {
                view = LayoutInflater.from(context).inflate(R.layout.cylera_map_trip_infowindow2, null);
                initInfoWindow2(place, marker, view);
            } else {
                // A place without a category gets no info window.
                if (place.category != null) {
                    if (CyleraPlanUtil.checkIfOutDate(place.category.name)) {
                        view = LayoutInflater.from(context).inflate(R.layout.cylera_map_trip_infowindow, null);
                        initInfoWindow(place, marker, view);
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.cylera_map_trip_infowindow2, null);
                        initInfoWindow2(place, marker, view);
                    }
                } else {
                    return null;
                }


            }
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setClickListener(CyleraPlanMapInfoWindowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read on each getInfoWindow call, so a change affects only windows opened afterwards.
     */
    public void setSeeMode(boolean seeMode) {
        isSeeMode = seeMode;
    }

    private PlanInfoWindowSelectListener selectListener;

    public void setSelectListener(PlanInfoWindowSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
