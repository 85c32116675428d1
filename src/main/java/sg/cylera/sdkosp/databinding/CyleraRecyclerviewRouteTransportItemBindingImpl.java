/*
 * Gives typed access to the views of one route transport list item and sets no view values during
 * a binding pass. The constructor runs mapBindings, which walks the inflated tree and fills a
 * 12-slot array using the id table below. It passes slots 1 to 11 up to the parent's fields, tags
 * the root and marks everything dirty. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags, and they read or write it only while holding the instance lock.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

public class CyleraRecyclerviewRouteTransportItemBindingImpl extends CyleraRecyclerviewRouteTransportItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts here, so mapBindings creates no nested bindings.
    sIncludes = null;
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linear_grab, 1);
    sViewsWithIds.put(R.id.linear_parent_container, 2);
    sViewsWithIds.put(R.id.linear_route_container, 3);
    sViewsWithIds.put(R.id.linear_route_container2, 4);
    sViewsWithIds.put(R.id.tv_distance, 5);
    sViewsWithIds.put(R.id.tv_reach_time, 6);
    sViewsWithIds.put(R.id.tv_recommended_hint1, 7);
    sViewsWithIds.put(R.id.tv_recommended_hint2, 8);
    sViewsWithIds.put(R.id.tv_route_type_name, 9);
    sViewsWithIds.put(R.id.tv_route_type_time, 10);
    sViewsWithIds.put(R.id.tv_time, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public CyleraRecyclerviewRouteTransportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the slot count: the root at 0 plus the 11 ids placed at 1 to 11 in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CyleraRecyclerviewRouteTransportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the base class there are no observable fields to watch. Each index must match
    // its id in sViewsWithIds, or the cast throws ClassCastException or yields the wrong view.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout marker tag; setRootTag then stores this binding on the view so a
    // later lookup finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag; setting it alone is enough for hasPendingBindings to report work.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for later rather than binding at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every id as handled yet stores nothing, so setting any variable leaves the views
    // unchanged.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields there is nothing whose change could need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taken and reset under the lock, so an invalidateAll that races with this pass sets a fresh
      // bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
