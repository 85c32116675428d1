/*
 * Binds the map layout's typed view fields, three included sub-layouts and one variable: the
 * fragment that handles clicks. The dirty long uses bits 0 to 2 for the includes, 0x8 for
 * rebind-everything and 0x10 for the click listener. setClickListener, or setVariable with
 * BR.clickListener, records the fragment and asks for a rebind. executeBindings then wraps the
 * fragment in a reused OnClickListenerImpl, attaches it to six controls, and runs each include's
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to the
 * includes.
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
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.ui.CyleraSDKMapFragment;
import sg.cylera.sdkosp.ui.widget.CustomMapView;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

public class CyleraFragmentMapBindingImpl extends CyleraFragmentMapBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 3, 13 and 17 under the root are inflated from the named layouts and are missing from
    // sViewsWithIds; these numbers must match the include casts in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    sIncludes.setIncludes(0,
        new String[] {"cylera_cardview_todayplan_layout", "cylera_layout_back", "cylera_progress_bar_layout"},
        new int[] {3, 13, 17},
        new int[] {R.layout.cylera_cardview_todayplan_layout, R.layout.cylera_layout_back, R.layout.cylera_progress_bar_layout});
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ar_btn_bg, 1);
    sViewsWithIds.put(R.id.btnAR, 2);
    sViewsWithIds.put(R.id.circle_progressbar, 4);
    sViewsWithIds.put(R.id.errorLayout, 5);
    sViewsWithIds.put(R.id.et_search, 6);
    sViewsWithIds.put(R.id.fb_route, 7);
    sViewsWithIds.put(R.id.frame_backgournd, 8);
    sViewsWithIds.put(R.id.frame_route, 9);
    sViewsWithIds.put(R.id.go_btn, 10);
    sViewsWithIds.put(R.id.iv_delete, 11);
    sViewsWithIds.put(R.id.iv_filter, 12);
    sViewsWithIds.put(R.id.linear_filter, 14);
    sViewsWithIds.put(R.id.location_btn, 15);
    sViewsWithIds.put(R.id.mapView, 16);
    sViewsWithIds.put(R.id.route_name, 18);
    sViewsWithIds.put(R.id.top_container, 19);
    sViewsWithIds.put(R.id.tv_route_time, 20);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  /**
   * Created on the first bind that has a fragment, then reused; setValue only swaps its target.
   */
  @Nullable
  private OnClickListenerImpl mClickListenerOnClick;

  /**
   * Sets the fragment whose onClick receives the taps on the location, go, search, delete, filter
   * and AR controls; flag 0x10 marks it changed.
   */
  @Override
  public void setClickListener(@Nullable CyleraSDKMapFragment clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      // ORs rather than assigns, so bits already set for includes or rebind-everything survive
      // until executeBindings.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  public CyleraFragmentMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: the root at 0, the 17 mapped ids and the three includes, indices 0 to 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private CyleraFragmentMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot numbers. For example, slot 16 (R.id.mapView) becomes CustomMapView,
    // and slots 3, 13 and 17 become the included bindings. The 3 local fields match the three
    // include bits.
    super(bindingComponent, root, 3, (ImageView) bindings[1], (FrameLayout) bindings[2], (CyleraCardviewTodayplanLayoutBinding) bindings[3], (CircleProgressBar) bindings[4], (CyleraErrorPageLayout) bindings[5], (TextView) bindings[6], (FloatingActionButton) bindings[7], (FrameLayout) bindings[8], (FrameLayout) bindings[9], (FrameLayout) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (CyleraLayoutBackBinding) bindings[13], (FrameLayout) bindings[14], (FrameLayout) bindings[15], (CustomMapView) bindings[16], (CyleraProgressBarLayoutBinding) bindings[17], (TextView) bindings[18], (LinearLayout) bindings[19], (TextView) bindings[20]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x8 drops a pending 0x10. The listeners are still rebound, because
      // executeBindings tests 0x18, which covers both bits.
      mDirtyFlags = 0x8L;
    }
    cardPlan.invalidateAll();
    linearBacks.invalidateAll();
    progressbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Own flags first; the includes are asked only when these are clear.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (cardPlan.hasPendingBindings()) {
      return true;
    }
    if (linearBacks.hasPendingBindings()) {
      return true;
    }
    if (progressbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.clickListener is accepted and any other id returns false. A non-null value that is
    // not a CyleraSDKMapFragment throws ClassCastException.
    if (BR.clickListener == variableId) {
      setClickListener((CyleraSDKMapFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    cardPlan.setLifecycleOwner(lifecycleOwner);
    linearBacks.setLifecycleOwner(lifecycleOwner);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x18 = 0x10 | 0x8. Example: after the constructor only 0x8 is set, and 0x8 & 0x18 = 0x8, so
    // the six views get a listener (null if no fragment is set yet). A later setClickListener sets
    // 0x10 and enters this block again.
    if ((dirtyFlags & 0x18L) != 0) {
      OnClickListenerImpl listener = null;
      if (mClickListener != null) {
        // With a non-null fragment, the single cached OnClickListenerImpl is pointed at it and
        // returned. With a null fragment the listener stays null, which removes any earlier click
        // handler from the six views.
        listener = (mClickListenerOnClick == null ? (mClickListenerOnClick = new OnClickListenerImpl()) : mClickListenerOnClick).setValue(mClickListener);
      }
      this.btnAR.setOnClickListener(listener);
      this.etSearch.setOnClickListener(listener);
      this.goBtn.setOnClickListener(listener);
      this.ivDelete.setOnClickListener(listener);
      this.linearFilter.setOnClickListener(listener);
      this.locationBtn.setOnClickListener(listener);
    }
    // Included bindings run after the listeners, on every pass regardless of which bits were set.
    executeBindingsOn(cardPlan);
    executeBindingsOn(linearBacks);
    executeBindingsOn(progressbarLayout);
  }

  /** Forwards a click to the fragment's onClick. */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private CyleraSDKMapFragment value;

    public OnClickListenerImpl setValue(CyleraSDKMapFragment value) {
      this.value = value;
      // Returning null for a null fragment lets the caller pass the result straight to
      // setOnClickListener to clear the handler.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}
