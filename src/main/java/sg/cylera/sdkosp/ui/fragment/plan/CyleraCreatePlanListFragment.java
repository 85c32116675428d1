/*
 * Shows a plan's places as an editable, draggable list inside CyleraSDKPlanMapActivity.
 * onCreateView runs init, which builds the adapter and listeners from the host bundle's plan_mode,
 * and then initPlan, which reads plan_data and asks HttpHelper.getPlan for a fresh copy that comes
 * back through onFragmentReceiveEvent. Drag reorder, delete and optimize each edit
 * planResult.places and call updatePlan, which posts the plan to the server and on success
 * rebuilds the rows with setAdapterData and sends the new plan to the map. In mode 4, clicks on
 * the add and single-place cards, the optimize card, rows and row buttons only open the download
 * prompt, and dragging is disabled. A one-time tutorial callback depends on the isForeground and
 * isUserVisible flags and a stored user flag.
 */
package sg.cylera.sdkosp.ui.fragment.plan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.FragmentCreatePlanListBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraPlanAdapterModel;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKViewListActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraPlanEditViewListAdapter;
import sg.cylera.sdkosp.ui.fragment.CyleraSDKBaseFragment;

public class CyleraCreatePlanListFragment
  extends CyleraSDKBaseFragment {
  /**
   * Set false in onPause and true in onResume; starts true so the tutorial can fire before the
   * first resume.
   */
  private boolean isForeground = true;
  private boolean isUserVisible = false;

  /**
   * Fires the tutorial callback at most once while the stored IS_FIRST_OPTMIZE flag stays false.
   * It needs the fragment to be visible and in the foreground, and it needs list to be non-null,
   * which holds only after init has run. The flag is stored even when no listener is registered,
   * so the tutorial is then skipped for good.
   */
  private void checkAndInvokePresentTutorial() {
    if (!isUserVisible) {
      return;
    }
    if (list != null) {
      boolean is_first_optimize = CyleraUserUtil.get("IS_FIRST_OPTMIZE");
      if (!is_first_optimize) {
        if (isForeground && isUserVisible) {
          if (CyleraSDKUtil.getSDKFunction().getPresentTutorialListener() != null) {
            CyleraSDKUtil.getSDKFunction().getPresentTutorialListener().onPresentTutorial(0);
          }
          CyleraUserUtil.put("IS_FIRST_OPTMIZE", true);
        }
      }
    }
  }

  FragmentCreatePlanListBinding binding;
  /**
   * Each row is a SparseArray whose key 0 holds a PLACE model and whose optional key 1 holds a
   * ROUTE model. The adapter keeps this same list object, so rows are replaced in place and the
   * field is never reassigned.
   */
  private List<SparseArray<CyleraPlanAdapterModel>> list;
  private CyleraPlanEditViewListAdapter adapter;
  private View.OnClickListener clickListener;
  private OnItemDragListener itemDragListener;
  ItemTouchHelper itemTouchHelper;
  private BaseQuickAdapter.OnItemClickListener itemClickListener;
  private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener;
  /**
   * Adapter position saved when a drag starts and compared with the drop position in
   * onItemDragEnd.
   */
  int startPos;
  private CyleraSDKPlanMapActivity activity;
  /**
   * Read from the bundle's plan_mode. Values 0 to 3 choose how initPlan loads data; 4 is the
   * download mode set up by changeMode.
   */
  private int currentMode;
  Vibrator vibrator;
  private CyleraPlanResult planResult;
  private CyleraPlan plan;

  /**
   * Modes 0 and 1 fill the list at once from the bundle; modes 2 and 3 stay empty until the server
   * reply arrives. Modes 1 and 2 also take user_id from the bundle. For example, with mode 2 the
   * plan gets its userId and no rows are built yet. With any other mode, plan keeps its current
   * value, which is null on a first load, so no request is sent.
   */
  private void initPlan()

  {
    LogUtils.e("currentMode:" + currentMode);
    if (currentMode == 0) {
      planResult =
        (CyleraPlanResult) activity.getBundle().getParcelable("plan_data");
      plan = planResult.getPlan();
      setAdapterData();
    } else if (currentMode == 1) {
      planResult =
        (CyleraPlanResult) activity.getBundle().getParcelable("plan_data");
      plan = planResult.getPlan();
      plan.user_id = activity.getBundle().getString("userId");
      setAdapterData();
    } else if (currentMode == 2) {
      planResult =
        (CyleraPlanResult) activity.getBundle().getParcelable("plan_data");
      plan = planResult.getPlan();
      plan.user_id = activity.getBundle().getString("userId");
    } else if (currentMode == 3) {
      planResult =
        (CyleraPlanResult) activity.getBundle().getParcelable("plan_data");
      plan = planResult.getPlan();
    }
    if (plan != null) {
      // the response comes back through onFragmentReceiveEvent as event type REFRESH_CURRENT_PLAN
      HttpHelper.getPlan(plan.id + "", CyleraEventType.REFRESH_CURRENT_PLAN);
    }
  }

  /**
   * Rebuilds every row on the pool thread into a list of its own, then replaces the shown rows
   * with it and refreshes views in afterExecuteOnUIThread. A null planResult or null places leaves
   * the list empty and the empty view shows.
   */
  private void setAdapterData() {
    // Rows are collected off the UI thread and copied into list only in afterExecuteOnUIThread, so
    // the list the adapter shows is changed only on the UI thread.
    List<SparseArray<CyleraPlanAdapterModel>> rows = new ArrayList<>();
    CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
      @Override
      public void run() {
        if (planResult == null || planResult.places == null) {
          return;
        }
        // Refreshes plan from the latest planResult so a later updatePlan sends the current plan.
        plan = planResult.getPlan();
        for (int i = 0; i < planResult.places.size(); i++) {
          SparseArray<CyleraPlanAdapterModel> item = new SparseArray<>();
          CyleraPlanAdapterModel placeModel = new CyleraPlanAdapterModel();
          placeModel.layoutType = CyleraPlanAdapterModel.PLACE;
          placeModel.place = planResult.places.get(i);
          item.put(0, placeModel);
          // routes can be shorter than places. With 3 places and 2 routes, the third row holds
          // only key 0, and the route button's navigation from place i to place i+1 has nothing to
          // use there.
          if (i < planResult.routes.size()) {
            CyleraPlanAdapterModel routeModel = new CyleraPlanAdapterModel();
            routeModel.layoutType = CyleraPlanAdapterModel.ROUTE;
            routeModel.route = planResult.routes.get(i);
            item.put(1, routeModel);
          }
          rows.add(item);
        }
      }

      @Override
      public void afterExecuteOnUIThread() {
        super.afterExecuteOnUIThread();
        // If the run exits early on a null planResult or null places, rows is empty here and the
        // list is cleared.
        list.clear();
        list.addAll(rows);
        adapter.notifyDataSetChanged();
        // More than two rows show the multi-place controls, the long-press hint (unless the user
        // has already dragged) and possibly the tutorial. With 0 to 2 rows, for example 2 places,
        // only the single-place card is shown.
        if (list.size() > 2) {
          boolean isDragged = CyleraUserUtil.get("EDIT_PLAN_IS_DRAGGED");
          if (isDragged) {
            binding.longPress.getRoot().setVisibility(View.GONE);
          } else {
            binding.longPress.getRoot().setVisibility(View.VISIBLE);
          }
          binding.linearMultiPlaceHandler.setVisibility(View.VISIBLE);
          checkAndInvokePresentTutorial();
          binding.cardSinglePlaceHandler.setVisibility(View.GONE);
        } else {
          binding.longPress.getRoot().setVisibility(View.GONE);
          binding.linearMultiPlaceHandler.setVisibility(View.GONE);
          binding.cardSinglePlaceHandler.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Must run before initPlan, because it creates list and adapter, which setAdapterData writes to,
   * and reads currentMode from the activity bundle.
   */
  private void init() {
    currentMode = activity.getBundle().getInt("plan_mode", 0);
    binding.recyclerview.setLayoutManager(
      new LinearLayoutManager(mContext));
    list = new ArrayList<>();
    adapter = new CyleraPlanEditViewListAdapter(list);
    adapter.bindToRecyclerView(binding.recyclerview);
    adapter.setEmptyView(R.layout.cylera_plan_empty_layout);
    View emptyView = adapter.getEmptyView();
    TextView tv_name = emptyView.findViewById(R.id.tv_name);
    TextView tv_sub_name = emptyView.findViewById(R.id.tv_subname);
    tv_sub_name.setText(getString(R.string.cylera_add_something_new_now));
    tv_name.setText(getString(R.string.cylera_plan));
    binding.recyclerview.setAdapter(adapter);
    ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
    itemTouchHelper = new ItemTouchHelper(callback);
    itemTouchHelper.attachToRecyclerView(binding.recyclerview);
    // Listeners are built and attached before changeMode so that its enable or disable of dragging
    // applies to the adapter's final setup.
    setClickListener();
    changeMode(currentMode);
  }

  private void setClickListener() {
    // handleTouchEvent only assigns the listener fields. They must exist before the adapter calls
    // below, or null listeners would be registered.
    try {
      handleTouchEvent();
    } catch (Exception e) {
      e.printStackTrace();
    }
    adapter.setOnItemDragListener(itemDragListener);
    adapter.enableDragItem(itemTouchHelper);
    adapter.setOnItemClickListener(itemClickListener);
    adapter.setOnItemChildClickListener(itemChildClickListener);
    binding.longPress.linearLongPress.setPadding(0, 0, 0, 0);
    binding.frameAdd.setOnClickListener(clickListener);
    binding.cardSinglePlaceHandler.setOnClickListener(clickListener);
    binding.cardOptimize.setOnClickListener(clickListener);
  }

  /**
   * Sends plan and the current order of planResult.places, with is_optimize set only by the
   * optimize card. A successful reply with an itinerary replaces planResult, rebuilds the rows and
   * updates the map. Every outcome dismisses the progress bar; errors are shown as a toast with
   * the message parsed from the error body or the throwable.
   */
  private void updatePlan(boolean is_optimize) {
    showLoadingProgressBar();
    CyleraPlan param = CyleraPlanUtil.assemblePlanParam(plan, is_optimize,
      planResult.places);
    HttpHelper.planUpdate(String.valueOf(planResult.id), param, new retrofit2.Callback<CyleraPlanBuildResp>() {
      @Override
      public void onResponse(Call<CyleraPlanBuildResp> call, Response<CyleraPlanBuildResp> response) {
        if (response.isSuccessful()) {
          dimissProgressBar();
          if (response.body() != null) {
            planResult = response.body().itinerary;
            if (planResult != null) {
              setAdapterData();
              CyleraEventBusUtil.sendUpdatePlanEventToMap(planResult);
            }
          }
        } else {
          try {
            dimissProgressBar();
            toast(CyleraSDKUtil.parseMsg(response.errorBody().string()));
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(Call<CyleraPlanBuildResp> call, Throwable t) {
        dimissProgressBar();
        String errorMsg = t.getMessage();
        toast(CyleraSDKUtil.parseMsg(errorMsg));
      }
    });
  }

  /**
   * Mode 4 turns off dragging and shows the download hint. Any other mode turns dragging back on
   * with the long-move hint, which is how SWITCH_MODE unlocks editing.
   */
  private void changeMode(int plan_mode_itinerary_download) {
    currentMode = plan_mode_itinerary_download;
    if (plan_mode_itinerary_download == 4) {
      binding.longPress.tvLongPress.setText(
        getString(R.string.cylera_download_hint_title));
      adapter.disableDragItem();
    } else {
      adapter.enableDragItem(itemTouchHelper);
      binding.longPress.tvLongPress.setText(
        getString(R.string.cylera_long_move));
    }
  }

  private void handleTouchEvent() throws Exception {
    clickListener = (v) -> {
      if (currentMode == 4) {
        showDownloadDialog();
      } else {
        int vid = v.getId();
        // Clicks are ignored with a toast until the host map's planManager exists, since the
        // opened screens and updates rely on the map.
        if (getActivity() instanceof CyleraSDKPlanMapActivity) {
          if (((CyleraSDKPlanMapActivity) getActivity()).mapFragment
            .planManager == null) {
            toast("please wait map initialization");
            return;
          }
        }
        if (vid == R.id.card_single_place_handler) {
          // The single-place card and the add button both open the place list screen with the
          // current places and plan.
          CyleraSDKViewListActivity.start(mContext, planResult.places, false,
            planResult
          );
        } else if (vid == R.id.frame_add) {
          CyleraSDKViewListActivity.start(mContext, planResult.places, false,
            planResult
          );
        } else if (vid == R.id.card_optimize) {
          updatePlan(true);
        }
      }
    };

    itemDragListener = new OnItemDragListener() {

      @Override
      public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // The vibrator is fetched lazily and dropped in onDestroyView, so it is fetched again
        // after the view is recreated.
        if (vibrator == null) {
          vibrator =
            (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator.hasVibrator()) {
          vibrator.vibrate(100);
        }
        startPos = pos;
      }

      @Override
      public void onItemDragMoving(RecyclerView.ViewHolder source, int from,
                                   RecyclerView.ViewHolder target, int to) {

      }

      @Override
      public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        // Dropping an item where it started sends nothing.
        if (startPos == pos) {
          return;
        }
        try {
          // Positions are row indices, and each row holds one place, so they index places
          // directly. Out-of-range positions skip the local move but still post the unchanged
          // order.
          if (planResult == null || planResult.places == null || pos < 0
            || pos > planResult.places.size() - 1 || startPos < 0
            || startPos > planResult.places.size() - 1) {
            updatePlan(false);
            CyleraUserUtil.put("EDIT_PLAN_IS_DRAGGED", true);
            return;
          }
          // Moves the place the way the row moved. For example, dragging from 0 to 2 in A, B, C, D
          // gives B, C, A, D.
          CyleraPlace pplace = planResult.places.get(startPos);
          planResult.places.remove(startPos);
          planResult.places.add(pos, pplace);
          updatePlan(false);
          // Setting this flag hides the long-press hint on later rebuilds.
          CyleraUserUtil.put("EDIT_PLAN_IS_DRAGGED", true);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }


    };

    itemClickListener = (adapter, view, position) -> {
      if (currentMode == 4) {
        showDownloadDialog();
      } else {
        // Key 0 of each row holds the place. It is passed on only if
        // CyleraSDKUtil.canInvokePlaceClick allows it and the place is not null.
        CyleraPlace place = list.get(position).get(0).place;
        if (CyleraSDKUtil.canInvokePlaceClick(place)) {
          if (place != null) {
            CyleraSDKUtil.getSDKFunction().getWindowDetailClickListener()
              .onClick(true,
                place.convertToCyleraIndex()
              );
          }
        }
      }
    };

    itemChildClickListener = (adapter, view, position) -> {
      if (currentMode == 4) {
        showDownloadDialog();
      } else {
        int vid = view.getId();
        // After confirmation, the place is removed from planResult.places by object, and the
        // shortened list is posted.
        if (vid == R.id.frame_delete) {
          CyleraPlanUtil.deleteConfirmDialog(mContext,
            planResult.places.get(position).name, (dialog, which) -> {
              CyleraPlaceUtil.removePlace(planResult.places,
                planResult.places.get(position));
              updatePlan(false);
            }
          );
        } else if (vid == R.id.linear_route) {
          // Navigates from this row's place to the next row's place. On the last row, position + 1
          // is out of range and the exception is caught, so nothing starts.
          try {
            CyleraPlace dest = list.get(position + 1).get(0).place;
            CyleraPlace naviPlace = list.get(position).get(0).place;
            CyleraSDK.getSDKManager().startNavigation(mContext,
              naviPlace.convertToCyleraIndexWithLevelTwoId(),
              dest.convertToCyleraIndexWithLevelTwoId()
            );
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (vid == R.id.frame_navi) {
          CyleraPlace dest = list.get(position).get(0).place;
          CyleraIndex index = dest.convertToCyleraIndexWithLevelTwoId();
          // The start is null, so only the destination place is passed.
          CyleraSDK.getSDKManager().startNavigation(mContext, null,index);
        }
      }
    };
  }

  /**
   * The save button asks the host activity to download the plan, only when the host is
   * CyleraSDKPlanMapActivity. Cancel just closes the dialog.
   */
  private void showDownloadDialog() {
    new AlertDialog.Builder(mContext)
      .setTitle(getString(R.string.cylera_tips))
      .setMessage(getString(R.string.cylera_download_plan_tip))
      .setCancelable(true)
      .setPositiveButton(getString(R.string.cylera_save_edit),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (getActivity() instanceof CyleraSDKPlanMapActivity) {
              ((CyleraSDKPlanMapActivity) getActivity())
                .downloadPlan();
            }
          }
        }
      ).setNegativeButton(getString(R.string.cylera_cancel), null).show();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // The order matters: the binding and activity must be set before init reads the bundle and
    // views, and init must finish before initPlan fills the list.
    binding = DataBindingUtil.inflate(inflater,
      R.layout.fragment_create_plan_list, container, false);
    activity = (CyleraSDKPlanMapActivity) getActivity();
    init();
    initPlan();
    return binding.getRoot();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // This can be called before the view exists; checkAndInvokePresentTutorial then returns early
    // because list is still null.
    this.isUserVisible = isVisibleToUser;
    checkAndInvokePresentTutorial();
  }

  @Override
  public void onDestroy() {
    // Stops a vibration still running from a drag start.
    if (vibrator != null) {
      vibrator.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    isForeground = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    isForeground = true;
    checkAndInvokePresentTutorial();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (vibrator != null) {
      vibrator = null;
    }
  }

  /**
   * Only successful events are handled. SWITCH_MODE switches to mode 1, UPDATE_PLAN_DATA_REFRESH
   * carries a CyleraPlanResult directly, and REFRESH_CURRENT_PLAN answers getPlan with a
   * CyleraPlanBuildResp wrapping the itinerary.
   */
  @Override
  public void onFragmentReceiveEvent(CommonEvent event) {
    if (event.isSuccessful()) {
      switch (event.getEventType()) {
        case CyleraEventType.SWITCH_MODE:
          changeMode(1);
          break;
        case CyleraEventType.UPDATE_PLAN_DATA_REFRESH:
          planResult = (CyleraPlanResult) event.getData();
          setAdapterData();
          break;
        case CyleraEventType.REFRESH_CURRENT_PLAN:
          CyleraPlanBuildResp data = (CyleraPlanBuildResp) event.getData();
          // A null itinerary here leads setAdapterData to empty the list.
          planResult = data.itinerary;
          setAdapterData();
          break;
      }
    }
  }

  /**
   * Writes nothing into outState, since onCreateView rebuilds everything from the host activity's
   * bundle.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {

  }
}
