/*
 * Binds the plan list layout by placing its thirteen id views and the root into a fourteen-slot
 * array. Slots 1 to 13 are handed to the base class in parameter order, and slot 0, the root, is
 * kept here. A single dirty bit is set by invalidateAll and cleared by executeBindings, both under
 * the binding's lock. Because the layout has no variables or observed fields, a pass updates no
 * view and only ends the pending state.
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

import sg.cylera.sdkosp.R;

public class CyleraRecyclerviewPlanListLayoutBindingImpl extends CyleraRecyclerviewPlanListLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // The id card_Add is mixed case in the resource, and it goes to slot 1.
    sViewsWithIds.put(R.id.card_Add, 1);
    sViewsWithIds.put(R.id.frame_remove, 2);
    sViewsWithIds.put(R.id.iv_cover, 3);
    sViewsWithIds.put(R.id.linear_dining, 4);
    sViewsWithIds.put(R.id.linear_location, 5);
    sViewsWithIds.put(R.id.linear_rating, 6);
    sViewsWithIds.put(R.id.linear_rating_container, 7);
    sViewsWithIds.put(R.id.tv_dining_category, 8);
    sViewsWithIds.put(R.id.tv_from, 9);
    sViewsWithIds.put(R.id.tv_location, 10);
    sViewsWithIds.put(R.id.tv_name, 11);
    sViewsWithIds.put(R.id.tv_onmap, 12);
    sViewsWithIds.put(R.id.tv_price, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public CyleraRecyclerviewPlanListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are thirteen id views plus the root, so the array length is 14. The largest slot, 13,
    // belongs to tv_price.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private CyleraRecyclerviewPlanListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This passes each of slots 1 to 13 once and in order. Slots 4 to 7 are LinearLayout and slots
    // 8 to 13 are TextView, matching the base class parameters.
    super(bindingComponent, root, 0, (CardView) bindings[1], (FrameLayout) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read from the root view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a lookup from that view returns this instance.
    setRootTag(root);
    // Queues the first pass. hasPendingBindings reports true until that pass has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // There is one flag, so any earlier value is replaced by 1.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true whenever the flag is non-zero, including the initial -1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id while storing nothing, so callers cannot tell that the variable
    // was ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field exists, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and resets the flags in one locked block. An invalidation that arrives afterward stays
    // pending for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
