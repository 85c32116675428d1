/*
 * Fills ActivityVoucherRedemptionPaxBinding's six view fields from a 7-slot array and holds the
 * one dirty bit its binding cycle uses. With no variables, observed fields or includes,
 * executeBindings only clears the flag that the constructor's invalidateAll set.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public class ActivityVoucherRedemptionPaxBindingImpl extends ActivityVoucherRedemptionPaxBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_button, 1);
    sViewsWithIds.put(R.id.confirm_button, 2);
    sViewsWithIds.put(R.id.deduct_button, 3);
    sViewsWithIds.put(R.id.deduct_icon, 4);
    sViewsWithIds.put(R.id.pax, 5);
    sViewsWithIds.put(R.id.titlebar, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ActivityVoucherRedemptionPaxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0 and the six mapped ids at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityVoucherRedemptionPaxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match the base constructor's parameters. Slot 4 (R.id.deduct_icon) is the
    // only ImageView; every other slot except 6 (TitleBar) is a TextView.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TitleBar) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read; setRootTag then links this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // hasPendingBindings reports true until executeBindings clears this bit.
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
    // No variables exist, so any id returns true and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock; nothing else happens in the pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
