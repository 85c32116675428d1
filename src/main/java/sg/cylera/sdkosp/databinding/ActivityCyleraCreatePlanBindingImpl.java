/*
 * Concrete binding for the create-plan layout. mapBindings uses a static table of eleven view ids
 * to fill a twelve-slot array, and the private constructor casts those slots and passes them to
 * the superclass in slot order. Nothing is included, observed or bound to variables, so the dirty
 * mask has one bit, set by invalidateAll and cleared by executeBindings, which sets no view
 * properties.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

public class ActivityCyleraCreatePlanBindingImpl extends ActivityCyleraCreatePlanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 follow the superclass parameter order: errorLayout is slot 1 and viewpager is
    // slot 11.
    sViewsWithIds.put(R.id.errorLayout, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.linear_more, 3);
    sViewsWithIds.put(R.id.linear_right_menu1, 4);
    sViewsWithIds.put(R.id.linear_right_menu2, 5);
    sViewsWithIds.put(R.id.linear_share, 6);
    sViewsWithIds.put(R.id.linear_suggestion, 7);
    sViewsWithIds.put(R.id.tabLayout, 8);
    sViewsWithIds.put(R.id.tv_Cancel, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
    sViewsWithIds.put(R.id.viewpager, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ActivityCyleraCreatePlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at 0 plus the eleven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityCyleraCreatePlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the layout and a cast disagree, for example a view with id tabLayout that is not a
    // TabLayout, construction fails here with ClassCastException.
    super(bindingComponent, root, 0, (CyleraErrorPageLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (TabLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ViewPager) bindings[11]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared before this binding is attached as its tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, since invalidateAll is the only source of dirtiness.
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
    // No variable id is matched, so any id reports success.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change is reported as unhandled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Read and reset together under the lock, so an invalidate that races with this pass marks
      // new work.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
