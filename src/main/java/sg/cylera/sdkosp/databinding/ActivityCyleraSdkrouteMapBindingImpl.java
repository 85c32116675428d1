/*
 * Binds the route-map layout's views to typed fields and keeps three included sub-layouts in step
 * with it. The constructor maps the inflated tree into a 25-slot array, passes each slot to the
 * superclass as a typed field, and then marks everything dirty. Dirty state is one long: bits 0 to
 * 2 track the included bindings, and bit 3 (0x8) means rebind everything. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to the three
 * includes, so those rebind and report together with this layout.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.ar.sceneform.ArSceneView;
import com.mapbox.mapboxsdk.maps.MapView;
import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public class ActivityCyleraSdkrouteMapBindingImpl extends ActivityCyleraSdkrouteMapBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 17, 18 and 21 under the root (slot 0) are filled by inflating the three named layouts,
    // so those numbers are missing from sViewsWithIds below. Both lists must agree with the casts
    // in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(25);
    sIncludes.setIncludes(0,
        new String[] {"activity_cylera_sdknavigation_detail", "cylera_route_detail_layout", "cylera_progress_bar_layout"},
        new int[] {17, 18, 21},
        new int[] {R.layout.activity_cylera_sdknavigation_detail, R.layout.cylera_route_detail_layout, R.layout.cylera_progress_bar_layout});
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ar_btn, 1);
    sViewsWithIds.put(R.id.ar_btn_bg, 2);
    sViewsWithIds.put(R.id.ar_container, 3);
    sViewsWithIds.put(R.id.ar_linear_footer, 4);
    sViewsWithIds.put(R.id.ar_safety_tips, 5);
    sViewsWithIds.put(R.id.ar_scene_view, 6);
    sViewsWithIds.put(R.id.ar_success_tips, 7);
    sViewsWithIds.put(R.id.base_container, 8);
    sViewsWithIds.put(R.id.fb_route, 9);
    sViewsWithIds.put(R.id.flow_layout, 10);
    sViewsWithIds.put(R.id.frame_route, 11);
    sViewsWithIds.put(R.id.iv_filter, 12);
    sViewsWithIds.put(R.id.left_arrow, 13);
    sViewsWithIds.put(R.id.linear_filter, 14);
    sViewsWithIds.put(R.id.linear_footer, 15);
    sViewsWithIds.put(R.id.linear_header, 16);
    sViewsWithIds.put(R.id.mapView, 19);
    sViewsWithIds.put(R.id.outer_container, 20);
    sViewsWithIds.put(R.id.right_arrow, 22);
    sViewsWithIds.put(R.id.titlebar, 23);
    sViewsWithIds.put(R.id.tv_route_time, 24);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ActivityCyleraSdkrouteMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the slot count: the root, the 21 mapped ids and the three includes, indices 0 to 24.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ActivityCyleraSdkrouteMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view at that slot. For example, slot 6 is R.id.ar_scene_view and is
    // cast to ArSceneView, so renumbering only one side throws ClassCastException at bind time.
    // The 3 local fields match the three dirty bits that onFieldChange can set.
    super(bindingComponent, root, 3, (TextView) bindings[1], (ImageView) bindings[2], (FrameLayout) bindings[3], (LinearLayout) bindings[4], (View) bindings[5], (ArSceneView) bindings[6], (View) bindings[7], (View) bindings[8], (FloatingActionButton) bindings[9], (FlowLayout) bindings[10], (FrameLayout) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (FrameLayout) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (ActivityCyleraSdknavigationDetailBinding) bindings[17], (CyleraRouteDetailLayoutBinding) bindings[18], (MapView) bindings[19], (View) bindings[20], (CyleraProgressBarLayoutBinding) bindings[21], (ImageView) bindings[22], (TitleBar) bindings[23], (TextView) bindings[24]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read from the root; setRootTag then stores this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so include bits set earlier are dropped; each include is
      // invalidated directly below instead.
      mDirtyFlags = 0x8L;
    }
    linearNavi.invalidateAll();
    linearRouteDetail.invalidateAll();
    progressbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Own flags are checked first, and the includes are asked only when these are clear; the
      // first include with pending work returns true.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (linearNavi.hasPendingBindings()) {
      return true;
    }
    if (linearRouteDetail.hasPendingBindings()) {
      return true;
    }
    if (progressbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    linearNavi.setLifecycleOwner(lifecycleOwner);
    linearRouteDetail.setLifecycleOwner(lifecycleOwner);
    progressbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change to all fields (BR._all) of an included binding marks that include dirty.
    if (fieldId == BR._all && localFieldId < 3) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change arriving during this pass sets new bits for
      // the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This pass writes nothing to this layout's own views; it only runs each include's pending
    // bindings, in the same order as invalidateAll.
    executeBindingsOn(linearNavi);
    executeBindingsOn(linearRouteDetail);
    executeBindingsOn(progressbarLayout);
  }
}
