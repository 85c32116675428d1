/*
 * Lets the user pick a route origin and destination, and shows route results in six tabbed route
 * fragments. HttpHelper is asked to query routes whenever both places are known. Places come from
 * intent extras, from a device location fix, or from the search screen via activity results. Each
 * of these paths ends in setStartPlace, setEndPlace or initPlace, which adjust coordinates in
 * changeLatLng and then call queryRoute. The swap button only animates the two rows and flips
 * isExchange, and every later step reads that flag to decide which of startPlace and endPlace is
 * the origin. isFirst lets the out-of-area and no-location dialogs appear only before the activity
 * is recreated.
 */
package sg.cylera.sdkosp.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdknavigationBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.listener.CyleraLocationFailListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.tool.CyleraFontUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.adapter.CyleraViewPagerFragmentAdapter;
import sg.cylera.sdkosp.ui.fragment.CyleraSDKRouteFragment;

public class CyleraSDKNavigationActivity extends CyleraSDKBaseActivity implements View.OnClickListener, LocationCompleteListener, CyleraLocationFailListener {
    ActivityCyleraSdknavigationBinding binding;
    private CyleraViewPagerFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    /**
     * startPlace belongs to the linear_start row and endPlace to the linear_end row. Swapping
     * never exchanges these fields, so the real route direction depends on isExchange.
     */
    public CyleraPlace startPlace, endPlace;
    /**
     * Copies taken in changeLatLng after the current-location refresh and before the
     * fixed-coordinate override, so they hold the coordinates the places had before that override.
     */
    public CyleraPlace originStartPlace, originEndPlace;
    /**
     * When true, endPlace is sent as the route origin and startPlace as the destination, and the
     * two rows are translated into each other's screen positions.
     */
    public boolean isExchange = false;
    /**
     * True only on a fresh launch, since onCreate reads false back after recreation. While false,
     * the out-of-area and location-failure dialogs are skipped.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //初始化mapbox
        Mapbox.getInstance(this, getString(R.string.map_key));
        //重建后不再弹出提示对话框
        if (savedInstanceState != null) {
            // The key is spelled "isFist" here and in onSaveInstanceState, so the two must stay
            // matched; a missing key yields false.
            isFirst = savedInstanceState.getBoolean("isFist", false);
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdknavigation);
        init();

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        //重建后不再弹出提示对话框
        outState.putBoolean("isFist", false);
        super.onSaveInstanceState(outState);


    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        binding.btnBack.setOnClickListener((view)->{
            finish();
        });
        binding.ivSwap.setOnClickListener(this);
        binding.linearStart.setOnClickListener(this);
        binding.linearEnd.setOnClickListener(this);
        initViewPagerAndTab();

        // Only the start extra picks the path here; initPlace reads the end extra from the intent
        // again by itself.
        CyleraIndex startPlace = getIntent().getParcelableExtra("start");
        CyleraIndex endPlace = getIntent().getParcelableExtra("end");
        //可能是定位
        if (startPlace == null) {
            // initPlace is not called in this case, so the end extra appears only once a location
            // callback calls initPlace.
            requestLocationPermisson();
        } else if (null != startPlace) {
            initPlace(startPlace);
        }
    }

    @Override
    public void showLocation() {
        super.showLocation();
        // Both listeners are registered before the request, so onLocationComplete or
        // onLocationFail receives the outcome.
        setLocationCompleteListener(this);
        setLocationFailListener(this);
        if (verifyGPS()) {
            hideError();
            showLoadingProgressBar();
            getLocation(this);
        } else {
            // With GPS off, the route tabs show an error page whose retry button restarts the
            // permission request.
            showErroPage((v) -> {
                requestLocationPermisson();
            });
        }
    }
    /**
     * toggle之后查询
     */
    private void queryRoute() {
        //判断起点或者重点数据是否存在
        if (null != startPlace && null != endPlace) {
            if (verifyGPS()) {
                hideError();
                showLoadingProgressBar();

                StringBuilder start = new StringBuilder();
                StringBuilder end = new StringBuilder();
                String userId = CyleraUserUtil.getUserId();
                // Each point is sent as "lat,lng": lat 1.25 and lng 103.82 become "1.25,103.82".
                // The parsed ids follow the same origin-then-destination order as the strings.
                if (!isExchange) {
                    start.append(startPlace.lat).append(",").append(startPlace.lng);
                    end.append(endPlace.lat).append(",").append(endPlace.lng);
                    HttpHelper.queryRoutes(start.toString(), end.toString(), userId, Integer.valueOf(startPlace.id), Integer.valueOf(endPlace.id));
                } else {
                    end.append(startPlace.lat).append(",").append(startPlace.lng);
                    start.append(endPlace.lat).append(",").append(endPlace.lng);
                    HttpHelper.queryRoutes(start.toString(), end.toString(), userId, Integer.valueOf(endPlace.id), Integer.valueOf(startPlace.id));

                }

            } else {
                // Here the error page's retry runs this query again rather than the permission
                // request.
                showErroPage((v) -> {
                    queryRoute();
                });

            }

        }
    }

    /**
     * 动画交换坐标 与更新数据请求数据
     */
    private void exchangePlaceWithAnim() {
        // Example: a start row top at y=300 and an end row at y=420 give disY=120. The start row
        // slides down 120 px and the end row up 120 px over 500 ms, so they trade places.
        if (!isExchange) {
            int[] startLo = new int[2];
            int[] endLo = new int[2];
            binding.linearStart.getLocationOnScreen(startLo);
            binding.linearEnd.getLocationOnScreen(endLo);
            LogUtils.e("startY:" + startLo[1] + "\n" + "endY:" + endLo[1]);
            int disY = endLo[1] - startLo[1];
            ObjectAnimator animatorStartY = ObjectAnimator.ofFloat(binding.linearStart, "translationY", disY).setDuration(500);
            ObjectAnimator animatorEndY = ObjectAnimator.ofFloat(binding.linearEnd, "translationY", -disY).setDuration(500);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorStartY, animatorEndY);
            set.start();
        } else {
            // Swapping back animates both rows to zero translation, their laid-out positions.
            ObjectAnimator animatorStartY = ObjectAnimator.ofFloat(binding.linearStart, "translationY", 0).setDuration(500);
            ObjectAnimator animatorEndY = ObjectAnimator.ofFloat(binding.linearEnd, "translationY", 0).setDuration(500);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorStartY, animatorEndY);
            set.start();
        }

        // The flag flips at once, before the animation ends, so queryRoute already sends the new
        // direction.
        isExchange = !isExchange;
        queryRoute();

    }

    /**
     * 初始化Viewpager 和 Tab
     */
    private void initViewPagerAndTab() {
        fragments = new ArrayList<>();

        // Six fragments get a "type" argument from 0 to 5, matched by index to the six titles
        // below.
        for (int i = 0; i < 6; i++) {
            Fragment fragment = new CyleraSDKRouteFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.suggested));//推荐
        titles.add(getString(R.string.by_walk));
        titles.add(getString(R.string.cylera_cable_car).toUpperCase());
        titles.add(getString(R.string.cylera_by_car));
        titles.add(getString(R.string.by_bus));
        titles.add(getString(R.string.cylera_others));

        fragmentAdapter = new CyleraViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewpager.setAdapter(fragmentAdapter);
        // A limit of 6 keeps all six pages' fragments alive, so showErroPage and hideError can
        // reach each fragment's binding.
        binding.viewpager.setOffscreenPageLimit(6);
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        //动态改变tab的字体颜色
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            //初始化tab的字体
            if (null != tab) {
                @SuppressLint("InflateParams") TextView textView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.cylera_tab_item, binding.tabLayout, false);
                textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                textView.setText(tab.getText());
                tab.setCustomView(textView);
                CyleraFontUtil.applyFontBold(textView);
                // The listener is registered only after setup, so the first tab, already selected,
                // must be coloured here.
                if (i == 0) {
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_orangeish));
                }
            }


        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The selected tab turns orange and the unselected one dark grey; reselecting
                // changes nothing.
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_orangeish));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_dark_grey));


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The search screen gets the row's request code both as an extra and as the result code,
        // so onActivityResult can tell the rows apart.
        if (id == R.id.iv_swap) {
            exchangePlaceWithAnim();
        } else if (id == R.id.linear_start) {
            Intent intent = new Intent(mActivity, CyleraSDKSearchActivity.class);
            intent.putExtra("requestCode", 0x44);
            // The current-location option goes only to the row acting as origin, which is the
            // start row when not swapped.
            if (!isExchange)
                intent.putExtra("CYLERA_CURRENT_LOCATION_KEY", true);
            startActivityForResult(intent, 0x44);
        } else if (id == R.id.linear_end) {
            Intent intent = new Intent(mActivity, CyleraSDKSearchActivity.class);
            intent.putExtra("requestCode", 0x45);
            // After a swap the end row is the origin, so it gets the flag instead.
            if (isExchange)
                intent.putExtra("CYLERA_CURRENT_LOCATION_KEY", true);
            startActivityForResult(intent, 0x45);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // data is read without a null check, so a RESULT_OK return must always carry
        // CYLERA_MAP_PLACE_KEY.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // A start result also resets the start marker to its small icon and turns the
                // start text black.
                case 0x44: {

                    binding.ivStartMark.setImageResource(R.drawable.marker_small);
                    binding.ivStartMark.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    binding.ivStartMark.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    binding.tvStartLocation.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_black));
                    CyleraPlace startPlace = data.getParcelableExtra("CYLERA_MAP_PLACE_KEY");
                    setResultData(true, startPlace);
                }
                break;
                case 0x45: {
                    CyleraPlace endPlace = data.getParcelableExtra("CYLERA_MAP_PLACE_KEY");
                    setResultData(false, endPlace);
                }
                break;

            }

        }

        // super runs for every result, including unmatched codes and non-OK results.
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * 设置数据 可能 起点是当前位置 终点也是当前位置 原点和终点同时变成当前位置
     *
     * @param isStartPlace 是不是原点
     * @param place
     */
    private void setResultData(final boolean isStartPlace, CyleraPlace place) {

        // The Sentosa area check applies only to the row acting as origin: the start row when not
        // swapped, the end row when swapped. Destinations are set directly.
        if (isStartPlace) {
            if (!isExchange) {
                //不在sentosa
                if (!CyleraSDKMapUtil.isInSentosaArea(place.lat, place.lng)) {
                    // An out-of-area origin is replaced by the default start place once the user
                    // taps OK. When isFirst is false the picked place is dropped and the row keeps
                    // its old value.
                    if (isFirst) {

                        new AlertDialog.Builder(mActivity).setTitle(getString(R.string.reminder)).setCancelable(false).setMessage(getString(R.string.reminder_notin_region)).setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                            CyleraPlace p = CyleraPlaceUtil.getDefaultStartPlace();
                            if (null != p) {
                                setStartPlace(p);
                            } else {
                                // With no default place available, the row stays unchanged.
                                toast("default city does not exist");
                            }
                            dialog.dismiss();

                        }).show();


                    }
                } else {
                    setStartPlace(place);
                }


            } else {
                setStartPlace(place);
            }

        } else {
            if (!isExchange) {
                setEndPlace(place);

            } else {
                //不在sentosa
                if (!CyleraSDKMapUtil.isInSentosaArea(place.lat, place.lng)) {
                    if (isFirst) {

                        new AlertDialog.Builder(mActivity).setTitle(getString(R.string.reminder)).setCancelable(false).setMessage(getString(R.string.reminder_notin_region)).setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                            // An end row acting as origin also falls back to the default start
                            // place.
                            CyleraPlace p = CyleraPlaceUtil.getDefaultStartPlace();
                            if (null != p) {
                                setEndPlace(p);
                            } else {
                                toast("default city does not exist");
                            }
                            dialog.dismiss();

                        }).show();

                    }
                } else {
                    setEndPlace(place);
                }
            }

        }
    }

    /**
     * 设置StartPlace
     *
     * @param place
     */
    private void setStartPlace(CyleraPlace place) {
        // Each setter updates the text, rewrites coordinates via changeLatLng, then queries; the
        // query fires only once the other place is set too.
        binding.tvStartLocation.setText(place.name);
        startPlace = place;
        changeLatLng();
        queryRoute();
    }

    /**
     * 设置EndPlace
     *
     * @param place
     */
    private void setEndPlace(CyleraPlace place) {

        binding.tvEndLocation.setText(place.name);
        endPlace = place;
        changeLatLng();
        queryRoute();

    }

    /**
     * 校正我的位置
     */
    private void changeLatLng() {
        //如果存在我location and 我是Current Location 那么用Current location的经纬度
        if (null != startPlace && getString(R.string.current_location).equals(startPlace.name)) {

            // A place named exactly as the current-location string is rebuilt from the SDK's
            // latest location, and the new object carries only name, lat and lng. If the SDK has
            // no location, the old coordinates stay.
            if (null != CyleraSDK.getSDKManager().getCurrentLocation()) {
                startPlace = new CyleraPlace();
                startPlace.name = getString(R.string.current_location);
                startPlace.lat = CyleraSDK.getSDKManager().getCurrentLocation().getLatitude();
                startPlace.lng = CyleraSDK.getSDKManager().getCurrentLocation().getLongitude();

            }


        }

        if (null != endPlace && getString(R.string.current_location).equals(endPlace.name)) {
            if (null != CyleraSDK.getSDKManager().getCurrentLocation()) {
                endPlace = new CyleraPlace();
                endPlace.name = getString(R.string.current_location);
                endPlace.lat = CyleraSDK.getSDKManager().getCurrentLocation().getLatitude();
                endPlace.lng = CyleraSDK.getSDKManager().getCurrentLocation().getLongitude();
            }

        }

        // The origin copies are taken here, after the refresh and before the override below.
        try {
            if (null != startPlace) {
                originStartPlace = (CyleraPlace) startPlace.clone();
            }
            if (null != endPlace) {
                originEndPlace = (CyleraPlace) endPlace.clone();
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // A name that contains the universal-studio string, compared case-insensitively, gets the
        // fixed coordinates below on startPlace or endPlace only.
        if (null != startPlace && startPlace.name.toLowerCase().contains(getString(R.string.cylera_universal_studio).toLowerCase())) {

            startPlace.lat = 1.256455;
            startPlace.lng = 103.821418;
            LogUtils.e("change start point to  universal studio Singapore");

        }

        if (null != endPlace && endPlace.name.toLowerCase().contains(getString(R.string.cylera_universal_studio).toLowerCase())) {


            endPlace.lat = 1.256455;
            endPlace.lng = 103.821418;
            LogUtils.e("change end point to  universal studio Singapore");


        }
    }

    /**
     * 初始化地址
     *
     * @param startPlace
     */
    private void initPlace(CyleraIndex startPlace) {

        // A null argument keeps the current startPlace, which lets onLocationComplete store the
        // current location first and then call this.
        if (null != startPlace) {
            this.startPlace = startPlace.getPlace();
        }
        // The end is re-read from the intent on every call, so an intent end replaces any endPlace
        // set before.
        CyleraIndex endPlace = getIntent().getParcelableExtra("end");
        if (null != endPlace) {


            this.endPlace = endPlace.getPlace();
        }
        // With neither place known, the rows and coordinates are left untouched.
        if (null == this.startPlace && null == this.endPlace) return;
        if (null != this.startPlace) {
            binding.tvStartLocation.setText(this.startPlace.name);
        }
        if (null != this.endPlace) {

            binding.tvEndLocation.setText(this.endPlace.name);

        }
        changeLatLng();
        if (null != this.startPlace && null != this.endPlace) {

            queryRoute();
        }

    }

    /**
     * 显示错误页面
     */
    private void showErroPage(View.OnClickListener retryListener) {
        // Posted to the ViewPager's queue so it runs after pending layout; fragments whose binding
        // or errorLayout is still null are skipped.
        binding.viewpager.post(() -> {
            for (Fragment fragment : fragments) {
                // Each fragment is guarded separately, so a failure in one still lets the others
                // show the page.
                try {
                    CyleraSDKRouteFragment routeFragment = (CyleraSDKRouteFragment) fragment;
                    if (null != routeFragment && null != routeFragment.binding && null != routeFragment.binding.errorLayout) {
                        routeFragment.binding.errorLayout.setPositiveText(getString(R.string.cylera_turn_on_gps))
                                .setNegativeText(getString(R.string.cylera_try_agin))
                                .setPositiveListener((v) -> {
                                    // The positive button opens the system location settings; the
                                    // negative one runs the retry action the caller passed.
                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                                })
                                .setNegativeListener((v) -> {
                                    retryListener.onClick(v);
                                })
                                .showErrorPage(getString(R.string.cylera_gps_off_hint));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        });

    }

    private void hideError() {

        // Posted to the same queue as showErroPage, so a hide requested after a show also runs
        // after it.
        binding.viewpager.post(() -> {
            for (Fragment fragment : fragments) {
                CyleraSDKRouteFragment routeFragment = (CyleraSDKRouteFragment) fragment;
                if (null != routeFragment && null != routeFragment.binding && null != routeFragment.binding.errorLayout) {

                    routeFragment.binding.errorLayout.hideError();
                }

            }

        });


    }

    @Override
    public void onLocationFail() {
        // Moved onto the main thread through CyleraMainHandler because it shows a dialog and
        // changes views.
        CyleraMainHandler.doOnMainThread(() -> {
            dimissProgressBar();
            // After recreation a failure leaves both rows as they are.
            if (!isFirst) return;
            new AlertDialog.Builder(mActivity).setTitle(getString(R.string.reminder)).setCancelable(false).setMessage(getString(R.string.cylera_no_location)).setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                CyleraPlace defaultPlace = CyleraPlaceUtil.getDefaultStartPlace();
                if (null != defaultPlace) {


                    // The default place is wrapped as a CyleraIndex so it goes through the same
                    // path as an intent-supplied start place.
                    initPlace(defaultPlace.convertToCyleraIndexWithLevelTwoId());
                } else {
                    toast("default city does not exist");
                    // initPlace(null) still loads the intent's end place, if there is one.
                    initPlace(null);

                }
                dialog.dismiss();
            }).show();


        });

    }

    @Override
    public void onLocationComplete(Location location) {
        dimissProgressBar();

        // A fix counts as the origin only inside CyleraSDKConfig.MAP_BOUNDS. It is stored under
        // the current-location name, which changeLatLng recognises and refreshes.
        if (CyleraSDKConfig.MAP_BOUNDS.contains(new LatLng(location.getLatitude(), location.getLongitude()))) {
            startPlace = new CyleraPlace();
            startPlace.name = getString(R.string.current_location);
            startPlace.lat = location.getLatitude();
            startPlace.lng = location.getLongitude();
            LogUtils.e("current Lat:" + location.getLatitude() + "\n" + " current Lng:" + location.getLongitude());

            initPlace(null);
        } else {
            // Outside the bounds, a recreated activity returns here with no origin set; otherwise
            // a dialog offers the default start place.
            if (!isFirst) return;
            new AlertDialog.Builder(mActivity).setTitle(getString(R.string.reminder)).setCancelable(false).setMessage(getString(R.string.reminder_notin_region)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CyleraPlace p = CyleraPlaceUtil.getDefaultStartPlace();
                    if (null != p) {
                        initPlace(p.convertToCyleraIndexWithLevelTwoId());
                    } else {
                        toast("default city does not exist");
                        initPlace(null);
                    }
                    dialog.dismiss();
                }
            }).show();


        }
        LogUtils.e("current Lat:" + location.getLatitude() + "\n" + " current Lng:" + location.getLongitude());
        // Reached from both branches unless the check above returned. For an out-of-bounds fix it
        // loads the intent's end while the dialog is still open.
        initPlace(null);


    }
}
