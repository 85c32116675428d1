/*
 * Fills the create-plan list binding from the view tree and keeps its included long-press binding
 * in step with it. mapBindings fills seven slots: ids from the table, and slot 5 holds the nested
 * binding described by sIncludes. That nested binding is watched as local field 0, and mDirtyFlags
 * uses bit 0 for it and bit 1 for the whole binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the nested binding, so both always rebind
 * together.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

public class FragmentCreatePlanListBindingImpl extends FragmentCreatePlanListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the seven binding slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Includes found directly under slot 0, the root: the long-press layout's binding goes into
    // slot 5.
    sIncludes.setIncludes(0,
        new String[] {"cylera_long_press_layout"},
        new int[] {5},
        new int[] {R.layout.cylera_long_press_layout});
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_optimize, 1);
    sViewsWithIds.put(R.id.card_single_place_handler, 2);
    sViewsWithIds.put(R.id.frame_add, 3);
    sViewsWithIds.put(R.id.linear_multi_place_handler, 4);
    // recyclerview is at 6 because slot 5 is taken by the include.
    sViewsWithIds.put(R.id.recyclerview, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public FragmentCreatePlanListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: root, four views, the include and the recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentCreatePlanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: the included binding, watched as field 0.
    super(bindingComponent, root, 1, (CardView) bindings[1], (CardView) bindings[2], (FrameLayout) bindings[3], (LinearLayout) bindings[4], (CyleraLongPressLayoutBinding) bindings[5], (RecyclerView) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the "all" bit; bit 0 is kept for changes reported by the include.
      mDirtyFlags = 0x2L;
    }
    // Also marks the include dirty, so both bind on the next pass.
    longPress.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, since it runs inside this binding's
    // pass.
    if (longPress.hasPendingBindings()) {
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
    // Gives the include the same owner, so any lifecycle-aware observers inside it start and stop
    // with this screen.
    longPress.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change to all fields (BR._all) of an included binding marks that include dirty.
    if (fieldId == BR._all && localFieldId < 1) {
      synchronized(this) {
        // For field 0 this ORs in 1L << 0, which is 0x1.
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
    // Runs the include's pending bindings as part of this pass, after this binding's flags are
    // cleared.
    executeBindingsOn(longPress);
  }
}
