/*
 * Binds the plan list item, which has ten id views under a root LinearLayout. The views include a
 * card, an action icon, two containers, a nested RecyclerView and several text views, three of
 * them CyleraTextView. The constructor maps every view into an eleven-slot array and passes slots
 * 1 to 10 to the base class. It keeps the root and queues a first pass. One dirty bit is read and
 * cleared under the lock, and since nothing is bound, a pass changes no view.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

public class CyleraRecyclerviewPlanLayoutBindingImpl extends CyleraRecyclerviewPlanLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // Slots follow these numbers: card 1, action icon 2, containers 3 and 4, list 5, then text
    // views 6 to 10. The constructor's casts depend on this order.
    sViewsWithIds.put(R.id.card_book_now, 1);
    sViewsWithIds.put(R.id.iv_Action, 2);
    sViewsWithIds.put(R.id.linear_container, 3);
    sViewsWithIds.put(R.id.linear_grab, 4);
    sViewsWithIds.put(R.id.recyclerview2, 5);
    sViewsWithIds.put(R.id.tv_book_now, 6);
    sViewsWithIds.put(R.id.tv_desc, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.tv_ticket, 9);
    sViewsWithIds.put(R.id.tv_view_ticket, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public CyleraRecyclerviewPlanLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length is 11, ten id views plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CyleraRecyclerviewPlanLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6, 9 and 10 are cast to CyleraTextView and slots 7 and 8 to TextView. If the layout's
    // types differ, construction throws ClassCastException.
    super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (RecyclerView) bindings[5], (CyleraTextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (CyleraTextView) bindings[9], (CyleraTextView) bindings[10]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // This clears the root's tag once mapBindings no longer needs it.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that bind calls on that view return it.
    setRootTag(root);
    // Queues the first pass. Until that pass runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is in use, so invalidation overwrites the flags with 1.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag value counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each id is accepted without being stored, so the views never reflect a variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The snapshot and the reset happen together under the lock. No view setters follow the
      // reset.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
