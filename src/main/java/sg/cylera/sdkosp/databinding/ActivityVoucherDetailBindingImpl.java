/*
 * Maps the voucher-detail layout's root and 23 id'd views into typed fields; the layout has no
 * variables, observed fields or includes. Dirty state is a single bit: the constructor's
 * invalidateAll sets 0x1 and schedules a pass with requestRebind. executeBindings only clears the
 * flags, so after that pass hasPendingBindings returns false without any view having been written.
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

import com.skyhope.showmoretextview.ShowMoreTextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public class ActivityVoucherDetailBindingImpl extends ActivityVoucherDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts, mapBindings fills every slot from the id table below.
    sIncludes = null;
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.about_title, 1);
    sViewsWithIds.put(R.id.button_text, 2);
    sViewsWithIds.put(R.id.discount_amount, 3);
    sViewsWithIds.put(R.id.iv_cover, 4);
    sViewsWithIds.put(R.id.linear_dining, 5);
    sViewsWithIds.put(R.id.linear_location, 6);
    sViewsWithIds.put(R.id.linear_price_container, 7);
    sViewsWithIds.put(R.id.linear_rating, 8);
    sViewsWithIds.put(R.id.linear_rating_container, 9);
    sViewsWithIds.put(R.id.place_view, 10);
    sViewsWithIds.put(R.id.titlebar, 11);
    sViewsWithIds.put(R.id.tv_dining_category, 12);
    sViewsWithIds.put(R.id.tv_from, 13);
    sViewsWithIds.put(R.id.tv_location, 14);
    sViewsWithIds.put(R.id.tv_name, 15);
    sViewsWithIds.put(R.id.tv_price, 16);
    sViewsWithIds.put(R.id.use_button, 17);
    sViewsWithIds.put(R.id.voucher_desc, 18);
    sViewsWithIds.put(R.id.voucher_highlights, 19);
    sViewsWithIds.put(R.id.voucher_name, 20);
    sViewsWithIds.put(R.id.voucher_place_picture, 21);
    sViewsWithIds.put(R.id.voucher_tnc, 22);
    sViewsWithIds.put(R.id.voucher_valid_till, 23);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ActivityVoucherDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 slots: the root at index 0 plus ids 1 to 23.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ActivityVoucherDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot numbers. For example, slot 19 (R.id.voucher_highlights) and slot 22
    // (R.id.voucher_tnc) are both cast to ShowMoreTextView. The 0 means no local fields are
    // observed.
    super(bindingComponent, root, 0, (CyleraTextView) bindings[1], (TextView) bindings[2], (CyleraTextView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (TitleBar) bindings[11], (TextView) bindings[12], (CyleraTextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (CyleraTextView) bindings[16], (CardView) bindings[17], (CyleraTextView) bindings[18], (ShowMoreTextView) bindings[19], (CyleraTextView) bindings[20], (ImageView) bindings[21], (ShowMoreTextView) bindings[22], (CyleraTextView) bindings[23]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read; setRootTag then stores this binding on the root so it
    // can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag bit this binding uses.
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
    // There are no variable fields here: any id returns true and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is registered for observation, so every call returns
    // false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and clearing the flags under the lock is the whole pass; no view is written.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
