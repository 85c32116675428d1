/*
 * Locates the filter-item views by resource id inside an inflated root, hands them to the abstract
 * binding, and keeps a single dirty flag that records whether a rebind is pending. The constructor
 * fills an index-keyed array through mapBindings, casts each slot to its view type and ends with
 * invalidateAll, so a new instance always starts with a pending rebind. executeBindings later
 * clears that flag without touching any view.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

public class CyleraRecyclerviewFilterItemBindingImpl extends CyleraRecyclerviewFilterItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, with slot 0 left for the root, so the
    // ids take 1 to 8 and mapBindings is asked for 9 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_bottom, 1);
    sViewsWithIds.put(R.id.iv_category, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.right_arrow, 4);
    sViewsWithIds.put(R.id.layout_top, 5);
    sViewsWithIds.put(R.id.linear_back, 6);
    sViewsWithIds.put(R.id.iv_back, 7);
    sViewsWithIds.put(R.id.tv_category, 8);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * A nonzero value means bindings are pending; it starts at -1, invalidateAll sets it to 1 and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public CyleraRecyclerviewFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CyleraRecyclerviewFilterItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast follows sViewsWithIds: iv_back was put at 7, so bindings[7] becomes ivBack, and
    // tv_name at 3 becomes tvName; a view of another class at one of those ids throws
    // ClassCastException here.
    super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (ImageView) bindings[4], (TextView) bindings[8], (TextView) bindings[3]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so that a lookup from that view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written under the same instance lock here, in hasPendingBindings and in
    // executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This binding holds no variables, so nothing is stored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, which matches the local field count of 0 passed to the base class, so
    // no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
