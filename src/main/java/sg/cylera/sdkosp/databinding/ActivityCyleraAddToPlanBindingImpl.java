/*
 * Concrete binding for the add-to-plan layout. A static table from view id to slot lets
 * mapBindings fill a ten-slot array in one pass over the tree: slot 0 is the root and slots 1 to 9
 * are the fields passed to the superclass. There are no includes or observed fields, so the dirty
 * mask holds one bit, set by invalidateAll and cleared by executeBindings, which updates no views.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;

public class ActivityCyleraAddToPlanBindingImpl extends ActivityCyleraAddToPlanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indexes read in the private constructor. card_close goes to slot
    // 1 and so becomes cardClose.
    sViewsWithIds.put(R.id.card_close, 1);
    sViewsWithIds.put(R.id.card_close1, 2);
    sViewsWithIds.put(R.id.card_create_plan, 3);
    sViewsWithIds.put(R.id.card_create_plan1, 4);
    sViewsWithIds.put(R.id.cardview_empty_plan, 5);
    sViewsWithIds.put(R.id.cardview_exist_plan, 6);
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.linear_outside, 8);
    sViewsWithIds.put(R.id.recyclerview, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ActivityCyleraAddToPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is one more than the highest slot, 9, so every id has a place in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityCyleraAddToPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, because nothing in this layout is observed.
    super(bindingComponent, root, 0, (CardView) bindings[1], (CardView) bindings[2], (CardView) bindings[3], (CardView) bindings[4], (CardView) bindings[5], (CardView) bindings[6], (View) bindings[7], (LinearLayout) bindings[8], (RecyclerView) bindings[9]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Calling invalidateAll here schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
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
    // Any variable id is accepted and reported as set, and nothing is kept.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The mask is read and reset under the lock, so a concurrent invalidateAll is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
