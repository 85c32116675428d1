/*
 * Keeps an editable trip plan on the map screen in step with the server and with the map and
 * bottom panel that show it. Every user action (add or remove a place from a marker window, start
 * here, drag-reorder, optimize) first changes planList, then calls planBuild, which sends the list
 * through HttpHelper.planUpdate. A successful reply goes to renderMapData, which replaces
 * planResult, plan and planList and then redraws the route line, marker layers, both lists, the
 * optimize button, the budget and the dialogs. A failed reply instead restores planList from the
 * last planResult. Data is built on CyleraThreadPool workers, and view changes are posted to the
 * main looper.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraPlanAdapterModel;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.CyleraPlanMapInfoWindowClickListener;
import sg.cylera.sdkosp.sdk.listener.PlanInfoWindowSelectListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraWarning;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.tool.CyleraAlertUtil;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKMapUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.adapter.CyleraPlanPlaceVerticalAdapter;
import sg.cylera.sdkosp.ui.fragment.plan.CyleraCreatePlanMapFragment;
import sg.cylera.sdkosp.ui.fragment.plan.CyleraPlanLayerHelper;
import sg.cylera.sdkosp.ui.helper.CyleraPlanHorizontalListHelper;

/**
 * 行程管理操作
 */
public class CyleraSDKPlanManager implements CyleraPlanMapInfoWindowClickListener, OnItemDragListener, PlanInfoWindowSelectListener {

    /**
     * The hosting map fragment; its binding, dialogs, progress bar and toasts are all reached
     * through this field.
     */
    private CyleraCreatePlanMapFragment context;

    /**
     * The ordered places sent to the server. The same instance is handed to layerHelper, so it is
     * only ever changed in place with clear/addAll/set and never reassigned.
     */
    public List<CyleraPlace> planList;

    /**
     * Last itinerary the server returned. It supplies the plan id when plan has none, and it is
     * the state planList is restored to when a build fails.
     */
    public CyleraPlanResult planResult;// 这是网络获取的返回值

    public CyleraPlanHorizontalListHelper horizontalListHelper;// 横向列表的Helper

    public CyleraPlanPlaceVerticalAdapter verticalAdapter;// 竖向列表的Adapter

    private MapboxMap map;

    public CyleraPlanLayerHelper layerHelper;

    /**
     * Replaced by planResult.getPlan() after each successful build; its id is preferred over
     * planResult.id in requests.
     */
    private CyleraPlan plan;// 当前行程参数

    // 横向列表的数据
    private List<CyleraPlanAdapterModel> horizontalData;
    // 竖向的列表的数据
    private List<CyleraPlace> verticalData;

    /**
     * One-shot flag: only the first result passed to showErrorAlert can open the error dialog.
     */
    private boolean isShowErrorAlert = true;

    // 1: 横向列表, 2: 竖向列表
    private int currentPlanType = 1;

    /**
     * Created once and reused; later warnings only replace its message.
     */
    private AlertDialog warnDialog;
    /** The warning the dialog shows now, the one its "don't remind" button silences. */
    private CyleraWarning shownWarning;
    private AlertDialog errorDialog;

    /**
     * Kept so enableDrag can re-enable dragging on the vertical adapter later.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * planList must exist before layerHelper is built because the helper receives that list, and
     * context.binding must already be inflated because initBottomPlanLayout wires views through
     * it.
     */
    public CyleraSDKPlanManager(CyleraPlan plan, MapboxMap map, CyleraCreatePlanMapFragment context, CyleraPlanResult planResult) {
        this.map = map;
        this.context = context;
        this.plan = plan;
        this.planResult = planResult;

        planList = new ArrayList<>();
        layerHelper = new CyleraPlanLayerHelper(planList, map,this.context);

        initBottomPlanLayout();
    }

    /**
     * horizontalData and verticalData are the list objects the helper and adapter keep;
     * showPlanList refills these same lists instead of replacing them.
     */
    private void initBottomPlanLayout() {
        horizontalData = new ArrayList<>();
        verticalData = new ArrayList<>();

        horizontalListHelper = new CyleraPlanHorizontalListHelper(context, horizontalData, this);

        verticalAdapter = new CyleraPlanPlaceVerticalAdapter(context, verticalData);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(verticalAdapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // Drag reordering is attached only to recyclerview2, the vertical grid; the horizontal
        // list has no drag support.
        itemTouchHelper.attachToRecyclerView(context.binding.planBottom.recyclerview2);
        verticalAdapter.setOnItemDragListener(this);
        verticalAdapter.enableDragItem(itemTouchHelper);

        // Touches on frameContainer are forwarded to the horizontal recyclerview, so swipes over
        // the container scroll that list; the listener returns whatever the list returns as the
        // consumed result.
        context.binding.planBottom.frameContainer.setOnTouchListener((v, event) -> {
            return context.binding.planBottom.recyclerview.dispatchTouchEvent(event);
        });

        // Three columns, so places wrap in rows of three, e.g. five places fill two rows.
        context.binding.planBottom.recyclerview2.setLayoutManager(new GridLayoutManager(context.getContext(), 3, GridLayoutManager.VERTICAL, false));

        context.binding.planBottom.recyclerview2.setAdapter(verticalAdapter);

        context.binding.planBottom.frameOptimize.setOnClickListener(v -> {
            // When the fragment's currentMode is 4 the download dialog replaces any editing;
            // otherwise the server is asked to rebuild with optimization on and no marker
            // selected.
            if (context.currentMode == 4) {
                context.showDownloadDialog();
            } else {
                planBuild(true, null);
            }
        });

        verticalAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (context.currentMode == 4) {
                context.showDownloadDialog();
            } else {
                // position indexes verticalData, which holds planResult.places in server order.
                CyleraPlace place = verticalData.get(position);
                if (CyleraSDKUtil.canInvokePlaceClick(place)) {
                    CyleraSDKUtil.getSDKFunction().getWindowDetailClickListener().onClick(true, place.convertToCyleraIndex());
                }
            }
        });

        // Toggles between the horizontal list (type 1) and the vertical grid (type 2). The button
        // turns by 180 degrees on each press, e.g. 0 to 180 to 360, so its icon alternates
        // direction.
        context.binding.planBottom.frameSwitch.setOnClickListener(v -> {
            if (currentPlanType == 1) {
                currentPlanType = 2;
                // The drag hint is only re-checked when the grid becomes visible, since dragging
                // happens only there.
                showOrHideLongPress();
                context.binding.planBottom.linearRecyclerview2.setVisibility(View.VISIBLE);
                context.binding.planBottom.recyclerview.setVisibility(View.GONE);
            } else {
                currentPlanType = 1;
                context.binding.planBottom.linearRecyclerview2.setVisibility(View.GONE);
                context.binding.planBottom.recyclerview.setVisibility(View.VISIBLE);
            }
            v.setRotation(v.getRotation() + 180);
        });
    }

    private void showOrHideLongPress() {
        // The stored flag is set by onItemDragEnd, so once the user has dragged, the long-press
        // hint stays hidden.
        if (CyleraUserUtil.get("EDIT_PLAN_MAP_IS_DRAGGED")) {
            context.binding.planBottom.longPress.linearLongPress.setVisibility(View.GONE);
        } else {
            context.binding.planBottom.longPress.linearLongPress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将点添加到行程数据
     */
    private void addPlaceToPlanList(int id) {
        // Looks the place up by id among all places, expands it through getPlacesByPlace and
        // merges the result into planList with addDiffPlace.
        List<CyleraPlace> allPlaces = CyleraPlaceUtil.getPlaces();
        CyleraPlace cyleraPlace = CyleraPlaceUtil.getPlaceById(allPlaces, id);
        ArrayList<CyleraPlace> curPlaceList = (ArrayList<CyleraPlace>) CyleraPlaceUtil.getPlacesByPlace(cyleraPlace);
        CyleraPlaceUtil.addDiffPlace(planList, curPlaceList);
    }

    /**
     * Swaps the place with this id into index 0. Example: [A, B, C] with C's id becomes [C, B, A].
     * The caller puts the place into planList first, so indexOf has a match.
     */
    private void swapStart(int id) {
        CyleraPlace start = planList.get(0);
        // The lookup relies on CyleraPlace equality for an instance built from only the id.
        int curIndex = planList.indexOf(new CyleraPlace(id));
        CyleraPlace cur = planList.get(curIndex);
        planList.set(0, cur);
        planList.set(curIndex, start);
    }


    /**
     * Makes the camera fit the route only on the first render; later rebuilds leave the camera
     * where the user put it.
     */
    boolean isFirstAdd = true;

    /**
     * 显示行程路线
     */
    private void addLines() {
        // 增加线
        List<Point> lineList = new ArrayList();
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
        // Places with a latitude or longitude of 0 are left out of the camera bounds but still
        // join the line, so the line keeps every place in order.
        for (int i = 0; i < planList.size(); i++) {
            CyleraPlace place = planList.get(i);
            if (place.lat != 0 && place.lng != 0) {
                LatLng latLng = new LatLng(place.lat, place.lng);
                boundBuilder.include(latLng);
            }
            lineList.add(Point.fromLngLat(place.lng, place.lat));
        }
        // The point list is built on the calling worker thread; the map source and camera are only
        // touched inside this main-thread block.
        CyleraMainHandler.doOnMainThread(() -> {
            addLine(lineList);
            if (isFirstAdd) {
                try {
                    // Padding is 50dp on the left, top and right and 150dp at the bottom. If the
                    // bounds cannot be built or the move fails, the exception is ignored and
                    // isFirstAdd still turns false, so no later build retries the fit.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), SizeUtils.dp2px(50f), SizeUtils.dp2px(50f), SizeUtils.dp2px(50f), SizeUtils.dp2px(150f)));
                } catch (Exception e) {

                }
                isFirstAdd = false;
            }
        });
    }

    @UiThread
    private void addLine(List<Point> lines) {
        // The whole route is one LineString feature. The source "line-source-plan" and its
        // "linelayer" are created on the first call; later calls only swap the source's GeoJSON,
        // so the layer is never added twice.
        LineString lineString = LineString.fromLngLats(lines);
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(lineString)});

        if (map.getStyle().getSource("line-source-plan") != null) {
            GeoJsonSource source = (GeoJsonSource) map.getStyle().getSource("line-source-plan");
            source.setGeoJson(featureCollection);
        } else {
            // source
            GeoJsonSource geoJsonSource = new GeoJsonSource("line-source-plan", featureCollection);
            map.getStyle().addSource(geoJsonSource);

            // layer
            LineLayer lineLayer = new LineLayer("linelayer", "line-source-plan");
            lineLayer.setProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                    PropertyFactory.lineWidth(3f),
                    PropertyFactory.lineColor(ContextCompat.getColor(CyleraSDK.getContext(), R.color.cylera_dark_blue))
            );
            map.getStyle().addLayer(lineLayer);
        }
    }


    /**
     * 判断是不是添加数据（防空）
     */
    private boolean isAddPlace(CyleraPlanResult newResult) {
        // True only when both results exist and the new one has more places, e.g. 3 to 4 gives
        // true and 4 to 4 or 4 to 3 gives false; renderMapData uses this to open warnings only
        // after an addition.
        if (planResult != null && (newResult != null && newResult.places.size() > planResult.places.size())) {
            return true;
        }
        return false;
    }

    /**
     * 显示或者隐藏优化按钮
     */
    private void renderOptimizationButton() {
        // The optimize button appears only with three or more places, e.g. 2 places hide it and 3
        // show it.
        if (planResult.places != null && planResult.places.size() > 2) {
            CyleraMainHandler.doOnMainThread(() -> {
                context.binding.planBottom.frameOptimize.setVisibility(View.VISIBLE);
            });
        } else {
            CyleraMainHandler.doOnMainThread(() -> {
                context.binding.planBottom.frameOptimize.setVisibility(View.GONE);
            });
        }
    }


    /**
     * Set by renderMapData from isAddPlace just before showWarnAlert reads it.
     */
    private boolean isAddHandler = false;

    /**
     * 根据接口数据，确定是不是该弹窗，将弹窗限定在添加时，防止初始化多次弹窗
     */
    private void showWarnAlert(CyleraPlanResult planResult) {
        // Only the first warning is used; "general" gets a "don't remind" button, "specific" only
        // OK, and any other category opens nothing.
        LogUtils.e("isAddHandling:" + isAddHandler);
        if (!isAddHandler) {
            return;
        }
        if (planResult.warnings == null || planResult.warnings.size() <= 0) {
            return;
        }
        CyleraWarning warning = planResult.warnings.get(0);
        if (warning == null) {
            return;
        }
        String category = warning.category;
        if ("general".equals(category)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                // Stored before the dialog is touched because the positive button's listener is
                // created only once, with the first warning; it reads shownWarning so that the id
                // it sends belongs to the message currently on screen.
                shownWarning = warning;
                if (warnDialog == null) {
                    // The first warning's category decides which buttons the reused dialog has;
                    // later warnings only replace the message text.
                    warnDialog = new AlertDialog.Builder(context.getContext())
                            .setTitle(context.getString(R.string.cylera_reminder))
                            .setMessage(warning.message)
                            .setPositiveButton(context.getString(R.string.cylera_dont_remind), (dialog, which) -> {
                                // The plan id comes from plan.id, else planResult.id, else null,
                                // and the warning id is sent as text together with the current
                                // user id.
                                HttpHelper.ignoreWarning(plan != null && plan.id != null ? plan.id : this.planResult != null ? this.planResult.id : null, CyleraUserUtil.getUserId(), shownWarning.id + "");
                                dialog.dismiss();
                            })
                            .setNegativeButton(context.getString(R.string.ok), null).create();
                    warnDialog.show();
                } else {
                    warnDialog.setMessage(warning.message);
                    if (!warnDialog.isShowing()) {
                        warnDialog.show();
                    }
                }
            });
        } else if ("specific".equals(category)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                shownWarning = warning;
                if (warnDialog == null) {
                    warnDialog = new AlertDialog.Builder(context.getContext())
                            .setTitle(context.getString(R.string.cylera_reminder))
                            .setMessage(warning.message)
                            .setPositiveButton(context.getString(R.string.ok), null)
                            .create();
                    warnDialog.show();
                } else {
                    warnDialog.setMessage(warning.message);
                    if (!warnDialog.isShowing()) {
                        warnDialog.show();
                    }
                }
            });
        }
    }

    /**
     * 根据接口数据显示错误弹窗，只在第一次调用时处理
     */
    private void showErrorAlert(CyleraPlanResult planResult) {
        // All errors are joined with a newline after each, e.g. ["a", "b"] gives "a\nb\n". The
        // flag is cleared even when there were no errors, so later results never open this dialog.
        if (!isShowErrorAlert) {
            return;
        }
        if (planResult.errors != null && planResult.errors.size() > 0) {
            StringBuffer s = new StringBuffer();
            for (String error : planResult.errors) {
                s.append(error + "\n");
            }
            CyleraMainHandler.doOnMainThread(() -> {
                if (errorDialog == null) {
                    errorDialog = new AlertDialog.Builder(context.mContext)
                            .setTitle(context.getString(R.string.cylera_error))
                            .setMessage(s.toString())
                            .setPositiveButton(context.getString(R.string.ok), null).create();
                    errorDialog.show();
                } else if (errorDialog.isShowing()) {
                    errorDialog.setMessage(s.toString());
                } else {
                    errorDialog.setMessage(s.toString());
                    errorDialog.show();
                }
            });
        }
        isShowErrorAlert = false;
    }

    /**
     * 重置管理数据
     */
    @UiThread
    public void resetData() {
        // Everything is posted to the UI thread because addHandler calls this from a worker. It
        // hides the panel, returns to the horizontal list, empties planList and rebuilds with that
        // empty list.
        context.getActivity().runOnUiThread(() -> {
            hidePlanList();
            currentPlanType = 1;
            if (planList != null && planList.size() > 0) {
                planList.clear();
            }
            context.dimissProgressBar();
            planBuild(false, null);
        });
    }

    /**
     * 判断地点是否存在
     */
    public boolean isExist(CyleraPlace place) {
        // Matches by id only, so a different instance of the same place counts as present; a null
        // planList gives false.
        if (planList != null) {
            for (CyleraPlace curPlace : planList) {
                if (place.id == curPlace.id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保证planList有对应的FooyoPlace数据，否则无法滚动到指定位置
     */
    public void scrollToPositionByPlace(CyleraPlace place) {
        // indexOf depends on CyleraPlace equality; the index fits the horizontal list because both
        // lists are built from the same result places in the same order.
        int index = planList.indexOf(place);
        LogUtils.e(index + "");
        if (index != -1) {
            horizontalListHelper.scrollToPosition(index);
        }
    }

    @Override
    public void onAddBtnClick(CyleraPlace place, TextView tv) {
        addHandler(place);
    }

    /**
     * 页面下部分添加销毁的操作
     */
    public void addHandler(CyleraPlace place) {
        // Acts as a toggle: a place already in the plan is removed and the plan rebuilt, or reset
        // when nothing is left; a new place is added and built with it selected. Places outside
        // the area only get an alert.
        if (CyleraSDKMapUtil.isInSentosaArea(place.lat, place.lng)) {
            int pos = place.id;
            context.unselectLastMarker();
            context.showLoadingProgressBar();
            // The place lookup and plan edit run on a pool worker; planBuild and resetData then
            // move the UI work to the main thread themselves.
            CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
                @Override
                public void run() {
                    CyleraPlace curPlace = CyleraPlaceUtil.getPlaceById(CyleraPlaceUtil.getPlaces(), pos);
                    // 如果有 删除操作
                    if (isExist(curPlace)) {
                        CyleraPlaceUtil.removePlace(planList, curPlace);
                        if (planList != null && planList.size() > 0) {
                            planBuild(false, null);
                        } else {
                            resetData();
                        }
                    } else {
                        // 没有 添加操作
                        ArrayList<CyleraPlace> newCyleraPlaceList = (ArrayList<CyleraPlace>) CyleraPlaceUtil.getPlacesByPlace(curPlace);
                        // The place is added only when getPlacesByPlace returned a list; otherwise
                        // the progress bar shown above is left as it is.
                        if (newCyleraPlaceList != null) {
                            addPlaceToPlanList(pos);
                            planBuild(false, pos, false, true);
                        }
                    }
                }
            });
        } else {
            CyleraAlertUtil.showAlert(context.mContext, context.getString(R.string.cylera_place_not_in_area, place.name));
        }
    }

    @Override
    public void onStartHereBtnClick(CyleraPlace place, TextView tv) {
        // Makes the place the first stop, adding it first if missing, then rebuilds with
        // optimization on and the place selected, without jumping to the last list item.
        if (CyleraSDKMapUtil.isInSentosaArea(place.lat, place.lng)) {
            int pos = place.id;
            context.showLoadingProgressBar();
            context.unselectLastMarker();
            CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
                @Override
                public void run() {
                    // contains uses the same id-only instance match as swapStart.
                    if (!planList.contains(new CyleraPlace(pos))) {
                        addPlaceToPlanList(pos);
                    }
                    swapStart(pos);
                    planBuild(true, pos, false, false);
                }
            });
        } else {
            CyleraAlertUtil.showAlert(context.mContext, context.getString(R.string.cylera_place_not_in_area, place.name));
        }
    }

    /**
     * 展示plan list底部弹窗
     */
    public void showPlanList(boolean needMoveToLast) {
        // The height is read here so the panel can slide in from one full height below. Each place
        // becomes a row, and rows whose index has a route become ROUTE rows, e.g. 3 places with 2
        // routes give ROUTE, ROUTE, PLACE.
        int containerHeight = context.binding.planBottom.getRoot().getHeight();
        // The rows are built here and handed to the lists the adapters hold on the main thread.
        List<CyleraPlanAdapterModel> horizontal = new ArrayList<>();
        List<CyleraPlace> vertical = new ArrayList<>();
        // When places or routes are missing, the old rows stay in place, but they are still
        // refreshed and the panel still shown.
        boolean filled = (planResult != null && planResult.places != null) && planResult.routes != null;
        if (filled) {
            for (int i = 0; i < planResult.places.size(); i++) {
                CyleraPlanAdapterModel cyleraPlanAdapterModel = new CyleraPlanAdapterModel();
                // 1: 地点, 2: 地点加路线
                cyleraPlanAdapterModel.layoutType = CyleraPlanAdapterModel.PLACE;
                cyleraPlanAdapterModel.place = planResult.places.get(i);
                vertical.add(planResult.places.get(i));
                if (i < planResult.routes.size()) {
                    cyleraPlanAdapterModel.layoutType = CyleraPlanAdapterModel.ROUTE;
                    cyleraPlanAdapterModel.route = planResult.routes.get(i);
                }
                horizontal.add(cyleraPlanAdapterModel);
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // The adapter-held lists are cleared and refilled only inside this main-thread post, so
        // the lists never change while the RecyclerViews read them on another thread.
        handler.post(() -> {
            if (filled) {
                horizontalData.clear();
                horizontalData.addAll(horizontal);
                verticalData.clear();
                verticalData.addAll(vertical);
            }
            horizontalListHelper.addDataAndNotify(horizontalData);
            verticalAdapter.notifyDataSetChanged();
            if (needMoveToLast) {
                // Jumps to the final row, e.g. index 3 of four rows, so a newly added place is in
                // view.
                context.binding.planBottom.recyclerview.setCurrentItem(horizontalData.size() - 1);
            }
            // The slide-in runs only when the panel is hidden, so rebuilding with the panel
            // already open does not replay the animation.
            if (context.binding.planBottom.planLayout.getVisibility() != View.VISIBLE) {
                context.binding.planBottom.planLayout.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(context.binding.planBottom.getRoot(), "translationY", containerHeight, 0f)
                        .setDuration(400L).start();
            }
        });
    }

    /**
     * 展示背景框
     */
    public void showPlanWithoutAddData() {
        // Same 400ms slide-in as showPlanList, but the list data is left untouched.
        int containerHeight = context.binding.planBottom.getRoot().getHeight();
        if (context.binding.planBottom.planLayout.getVisibility() != View.VISIBLE) {
            context.binding.planBottom.planLayout.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(context.binding.planBottom.getRoot(), "translationY", containerHeight, 0f)
                    .setDuration(400L).start();
        }
    }


    /**
     * 隐藏plan list
     */
    @UiThread
    public void hidePlanList() {
        // Slides the panel down by its own height and sets it GONE at the end, so the next
        // showPlanList sees it hidden and slides it in again.
        ViewDataBinding planBottom = context.binding.planBottom;
        int containerHeight = planBottom.getRoot().getHeight();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(planBottom.getRoot(), "translationY", 0, containerHeight).setDuration(400L);
        ObjectAnimator finalObjectAnimator = objectAnimator;
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                context.binding.planBottom.planLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        Handler handler = new Handler(Looper.getMainLooper());
        // The start is posted to the main looper because renderMapData calls this method from a
        // worker thread.
        handler.post(() -> finalObjectAnimator.start());
    }


    /**
     * 重新创建行程
     */
    public void planBuild(boolean needOptimize, Integer selectId) {
        // Shortcut for a normal rebuild: not in history mode, and the list jumps to its last item.
        planBuild(needOptimize, selectId, false, true);
    }


    /**
     * 进行行程的优化等操作（会调用接口）
     */
    public void planBuild(boolean needOptimize, Integer selectId, boolean isHistoryMode, boolean needToMoveLast) {
        CyleraMainHandler.doOnMainThread(() -> context.showLoadingProgressBar());
        // The request is assembled from the current plan, the optimize choice and planList in its
        // current order.
        CyleraPlan param = CyleraPlanUtil.assemblePlanParam(this.plan, needOptimize, planList);
        HttpHelper.planUpdate(String.valueOf(plan != null && plan.id != null ? plan.id : planResult != null ? planResult.id : null), param, new Callback<CyleraPlanBuildResp>() {
            @Override
            public void onResponse(Call<CyleraPlanBuildResp> call, Response<CyleraPlanBuildResp> response) {
                // Only a successful reply with a non-null itinerary is rendered and sent to the
                // event bus for outside lists to update.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CyleraPlanResult cyleraPlanResult = response.body().itinerary;
                        if (cyleraPlanResult != null) {
                            renderMapData(cyleraPlanResult, isHistoryMode, selectId, needToMoveLast);
                            // 通知外部进行更新数据
                            CyleraEventBusUtil.sendUpdatePlanEventToList(cyleraPlanResult);
                        }
                    }
                } else {
                    try {
                        // On an HTTP error, planList is restored from the last good result, so the
                        // local add, remove or reorder is undone and the list again matches the
                        // map.
                        if (planList != null && (planResult != null && planResult.places != null)) {
                            planList.clear();
                            planList.addAll(planResult.places);
                        }
                        context.dimissProgressBar();
                        context.toast(CyleraSDKUtil.parseMsg(response.errorBody().string()));
                        CyleraEventBusUtil.sendUpdatePlanEventToList(planResult);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Sent after every response, success or error, so listeners learn the request is
                // over.
                CyleraEventBusUtil.sendEvent(CyleraEventType.UPDATE_PLAN_FINISHED);
            }

            @Override
            public void onFailure(Call<CyleraPlanBuildResp> call, Throwable t) {
                // A network failure gets the same rollback as an HTTP error, and the old result is
                // sent out again.
                if (planList != null && (planResult != null && planResult.places != null)) {
                    planList.clear();
                    planList.addAll(planResult.places);
                }
                context.dimissProgressBar();
                String errorMsg = t.getMessage();
                context.toast(CyleraSDKUtil.parseMsg(errorMsg));
                CyleraEventBusUtil.sendUpdatePlanEventToList(planResult);
                CyleraEventBusUtil.sendEvent(CyleraEventType.UPDATE_PLAN_FINISHED);
            }
        });
    }


    /**
     * 根据接口返回值渲染地图数据
     */
    public void renderMapData(CyleraPlanResult result, boolean isHistoryMode, Integer selectId, boolean needToMoveLast) {
        // Order matters here: isAddPlace must compare against the old planResult before it is
        // replaced, planList must be refilled before addLines and layerHelper read it, and
        // isAddHandler must be set before showWarnAlert.
        CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
            @Override
            public void run() {
                isAddHandler = isAddPlace(result);
                planResult = result;
                plan = planResult.getPlan();
                planList.clear();
                planList.addAll(result.places);
                addLines();
                layerHelper.showLayerOnMap(selectId);
                if (result.places != null && result.places.size() > 0) {
                    showPlanList(needToMoveLast);
                } else {
                    hidePlanList();
                }
                renderOptimizationButton();
                renderBudget();
                showWarnAlert(result);
                showErrorAlert(result);
                CyleraMainHandler.doOnMainThread(() -> {
                    context.dimissProgressBar();
                    context.unselectLastMarker();
                    context.hideBottomMarkerView();
                });
            }
        });
    }


    /**
     * Total of all place budgets from the latest result.
     */
    double allBudget = 0;

    /**
     * 计算行程的总预算
     */
    public void renderBudget() {
        // Sums each budget that parses as a number, e.g. "10", "" and "5.5" give 15.5; text that
        // fails to parse is skipped. When there are no places the earlier total is kept.
        if (planResult.places != null && planResult.places.size() > 0) {
            allBudget = 0;
            for (CyleraPlace place : planResult.places) {
                if (place.budget != null && !StringUtils.isEmpty(place.budget)) {
                    try {
                        double budget = Double.valueOf(place.budget);
                        allBudget += budget;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Turns dragging on again for the vertical grid and redraws it.
     */
    public void enableDrag() {
        LogUtils.e("enable plan list drag");
        verticalAdapter.enableDragItem(itemTouchHelper);
        verticalAdapter.notifyDataSetChanged();
    }


    /**
     * Fetched lazily on the first drag and reused afterwards.
     */
    private Vibrator vibrator;

    // 在拖动项的时候初始化拖动位置序号
    private int startPos = 0;

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // A 100ms buzz, only when the device has a vibrator, marks that a drag started.
        if (vibrator == null) {
            Context context = this.context.getContext();
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(100l);
        }
        // 获取起点的序号
        startPos = pos;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

    }

    /**
     * Moves the dragged place inside planList, e.g. [A, B, C, D] from 0 to 2 becomes [B, C, D] and
     * then [B, C, A, D], and rebuilds. An unchanged position returns early; an out-of-range
     * position still rebuilds without moving anything.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // 获取结束位置的序号
            int endPos = i;
            if (startPos == endPos) {
                return;
            }

            if (planList != null && (planList.size() > 0 && endPos >= 0 && endPos <= planList.size() - 1 && startPos >= 0 && startPos <= planList.size() - 1)) {
                CyleraPlace startPlace = planList.get(startPos);
                planList.remove(startPos);
                planList.add(endPos, startPlace);
                planBuild(false, null);
                // Either way the drag is recorded in CyleraUserUtil, which hides the long-press
                // hint from now on.
                CyleraUserUtil.put("EDIT_PLAN_MAP_IS_DRAGGED", true);
                showOrHideLongPress();
            } else {
                planBuild(false, null);
                CyleraUserUtil.put("EDIT_PLAN_MAP_IS_DRAGGED", true);
                showOrHideLongPress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectMarker(Marker marker) {
        // Marker titles hold the place id as decimal text; the list scrolls only when that place
        // is already in the plan.
        int id = Integer.valueOf(marker.getTitle());
        // 获取到新的点位
        CyleraPlace place = CyleraPlaceUtil.getPlaceById(CyleraPlaceUtil.getPlaces(), id);
        if (isExist(place)) {
            scrollToPositionByPlace(place);
        }
    }
}
