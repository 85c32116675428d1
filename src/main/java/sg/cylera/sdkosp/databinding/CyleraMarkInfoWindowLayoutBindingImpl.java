/*
 * Builds the marker info window's binding from a view tree. mapBindings fills a nine-slot array:
 * the root LinearLayout at 0 and slots 1 to 8 from sViewsWithIds. The private constructor casts
 * each slot to the type the parent expects. The binding then holds no data: invalidateAll sets
 * mDirtyFlags under the instance lock and requests a rebind, executeBindings clears it without
 * touching a view, and hasPendingBindings reports whether it is non-zero.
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

import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;

public class CyleraMarkInfoWindowLayoutBindingImpl extends CyleraMarkInfoWindowLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the bindings indexes the private constructor reads. For example,
    // tv_name at 8 becomes the last constructor argument.
    sViewsWithIds.put(R.id.busContainer, 1);
    sViewsWithIds.put(R.id.car_park_vacancy, 2);
    sViewsWithIds.put(R.id.go_btn, 3);
    sViewsWithIds.put(R.id.iv_background, 4);
    sViewsWithIds.put(R.id.linear_rating, 5);
    sViewsWithIds.put(R.id.linear_rating_container, 6);
    sViewsWithIds.put(R.id.tv_category, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public CyleraMarkInfoWindowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root slot plus eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CyleraMarkInfoWindowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index and cast must agree with sViewsWithIds. Slots 5 and 6 are both LinearLayout, and
    // 7 and 8 are both TextView, so a mixed-up index there would still compile.
    super(bindingComponent, root, 0, (FlowLayout) bindings[1], (TextView) bindings[2], (FrameLayout) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
