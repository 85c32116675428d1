/*
 * Concrete binding for the plan map layout, which embeds two included layouts. The constructor
 * fills an 18-slot array, with the includes' bindings in slots 6 and 13 and views in the rest, and
 * declares two local fields for the includes. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to both includes. The parent and its includes are therefore
 * invalidated, checked and bound together, with the parent's own state handled first.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mapbox.mapboxsdk.maps.MapView;
import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

public class ActivityCyleraSdkplanMapBindingImpl extends ActivityCyleraSdkplanMapBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 18 matches the slot count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // Includes directly under the root (index 0) go to slots 6 and 13, which is why those two
    // numbers are absent from sViewsWithIds below.
    sIncludes.setIncludes(0,
        new String[] {"cylera_plan_map_header_layout", "cylera_plan_bottom_layout"},
        new int[] {6, 13},
        new int[] {R.layout.cylera_plan_map_header_layout, R.layout.cylera_plan_bottom_layout});
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_marker_view, 1);
    sViewsWithIds.put(R.id.busContainer, 2);
    sViewsWithIds.put(R.id.card_Add, 3);
    sViewsWithIds.put(R.id.frame_price_container, 4);
    sViewsWithIds.put(R.id.iv_cover, 5);
    sViewsWithIds.put(R.id.linear_filter2, 7);
    sViewsWithIds.put(R.id.linear_rating, 8);
    sViewsWithIds.put(R.id.linear_rating_container, 9);
    sViewsWithIds.put(R.id.linear_rating_container2, 10);
    sViewsWithIds.put(R.id.location_btn, 11);
    sViewsWithIds.put(R.id.mapView, 12);
    sViewsWithIds.put(R.id.tv_category, 14);
    sViewsWithIds.put(R.id.tv_from, 15);
    sViewsWithIds.put(R.id.tv_name, 16);
    sViewsWithIds.put(R.id.tv_price, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ActivityCyleraSdkplanMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings uses sIncludes to create the nested bindings as it meets the included roots, so
    // slots 6 and 13 hold bindings rather than views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivityCyleraSdkplanMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the local field count, one per include, matching the localFieldId < 2 check in
    // onFieldChange.
    super(bindingComponent, root, 2, (View) bindings[1], (FlowLayout) bindings[2], (CardView) bindings[3], (FrameLayout) bindings[4], (ImageView) bindings[5], (CyleraPlanMapHeaderLayoutBinding) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (FrameLayout) bindings[11], (MapView) bindings[12], (CyleraPlanBottomLayoutBinding) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 sits above bits 0 and 1, which onFieldChange sets for the two local fields, so a
      // full invalidation and a field change never share a bit.
      mDirtyFlags = 0x4L;
    }
    // The includes are invalidated too, so a full rebind also reaches their views.
    layoutHeader.invalidateAll();
    planBottom.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Includes are asked only when this binding has no dirty bits, since either alone is enough to
    // report pending work.
    if (layoutHeader.hasPendingBindings()) {
      return true;
    }
    if (planBottom.hasPendingBindings()) {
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
    // Each include receives the same owner, so the parent and its includes never run with
    // different owners.
    layoutHeader.setLifecycleOwner(lifecycleOwner);
    planBottom.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change to all fields (BR._all) of an included binding marks that include dirty.
    if (fieldId == BR._all && localFieldId < 2) {
      synchronized(this) {
        // For localFieldId 1 this ors in 1L << 1 = 0x2; for 0 it ors in 0x1.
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
    // Once this binding's flags are cleared, each include is bound in turn, header first.
    executeBindingsOn(layoutHeader);
    executeBindingsOn(planBottom);
  }
}
