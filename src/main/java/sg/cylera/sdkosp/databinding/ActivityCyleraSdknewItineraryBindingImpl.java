/*
 * Concrete binding for the new-itinerary layout. Its constructor collects the root and twenty-two
 * id-tagged views in one pass over the tree and passes them, in slot order, to the base class
 * constructor. Those views are thirteen TextViews, three LinearLayouts, two CardViews, a
 * RelativeLayout, an EditText, a Switch and a TitleBar. No variables or observables are bound, so
 * the rebind cycle only sets and clears one dirty bit.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public class ActivityCyleraSdknewItineraryBindingImpl extends ActivityCyleraSdknewItineraryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order of the base constructor's view parameters. For example, switch_view
    // is slot 12, read back as bindings[12] and cast to Switch.
    sViewsWithIds.put(R.id.btn_auto_plan, 1);
    sViewsWithIds.put(R.id.btn_create_plan, 2);
    sViewsWithIds.put(R.id.btn_save, 3);
    sViewsWithIds.put(R.id.et_arrival_time, 4);
    sViewsWithIds.put(R.id.et_budget, 5);
    sViewsWithIds.put(R.id.et_leave_time, 6);
    sViewsWithIds.put(R.id.et_time, 7);
    sViewsWithIds.put(R.id.et_title, 8);
    sViewsWithIds.put(R.id.linear_bottom, 9);
    sViewsWithIds.put(R.id.linear_howlong_layout, 10);
    sViewsWithIds.put(R.id.rela_detail_time, 11);
    sViewsWithIds.put(R.id.switch_view, 12);
    sViewsWithIds.put(R.id.titlebar, 13);
    sViewsWithIds.put(R.id.tv_afternoon, 14);
    sViewsWithIds.put(R.id.tv_arrival_time, 15);
    sViewsWithIds.put(R.id.tv_budget, 16);
    sViewsWithIds.put(R.id.tv_fullday, 17);
    sViewsWithIds.put(R.id.tv_leave_time, 18);
    sViewsWithIds.put(R.id.tv_morning, 19);
    sViewsWithIds.put(R.id.tv_save, 20);
    sViewsWithIds.put(R.id.tv_time, 21);
    sViewsWithIds.put(R.id.tv_titles, 22);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ActivityCyleraSdknewItineraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 23 is one past the highest slot, 22 for tv_titles. Adding a view to the layout's
    // bindings means extending both this count and the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityCyleraSdknewItineraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the class of the view in that slot, or construction fails with a
    // ClassCastException. Slot 0 is not passed on; it is kept below as the root.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (CardView) bindings[2], (CardView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (EditText) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (RelativeLayout) bindings[11], (Switch) bindings[12], (TitleBar) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs after every field is set, because invalidateAll calls requestRebind on the
    // finished object.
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
      // Clearing the flags under the lock means a concurrent invalidateAll is either seen before
      // this point or sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
  }
}
