/*
 * Concrete binding for the AR annotation layout: it finds the views once through mapBindings,
 * passes them to the superclass, and tracks pending work in a dirty-flag bitmask. Bit 0 is set
 * when the included cardSite binding reports a change, and bit 1 is set by invalidateAll.
 * executeBindings clears the mask and then runs cardSite's pending bindings, which is all the
 * binding work it does. hasPendingBindings checks both this mask and cardSite.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.ar.sceneform.ArSceneView;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

public class ActivityArannotationBindingImpl extends ActivityArannotationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are six slots. The include entry says slot 0, the root LinearLayout, holds
    // card_place_info_layout, and that include's binding lands in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"card_place_info_layout"},
        new int[] {4},
        new int[] {R.layout.card_place_info_layout});
    // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ar_scene_view, 1);
    sViewsWithIds.put(R.id.ar_success_tips, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.directory_button, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ActivityArannotationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the six views or bindings indexed by the slots
    // above. It runs before the private constructor so super can receive the views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityArannotationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A cast fails with ClassCastException if the layout's view at that slot has another type. The
    // 1 is the local field count, for the one observed field, cardSite.
    super(bindingComponent, root, 1, (ArSceneView) bindings[1], (View) bindings[2], (FrameLayout) bindings[3], (CardPlaceInfoLayoutBinding) bindings[4], (TextView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag removes the layout marker that was read during mapping, and
    // setRootTag then attaches this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 (0x2) is kept apart from bit 0, which onFieldChange uses for cardSite.
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full rebind also refreshes the included card.
    cardSite.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean mask here is not enough, because the included card can still have pending work of
    // its own.
    if (cardSite.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is checked or stored, so every call reports success.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included card observes LiveData against the same lifecycle.
    cardSite.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change to all fields (BR._all) of an included binding marks that include dirty.
    if (fieldId == BR._all && localFieldId < 1) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The mask is read and cleared under the lock, so a change that arrives while bindings run
    // sets a fresh bit and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs cardSite's own pending bindings within this pass.
    executeBindingsOn(cardSite);
  }
}
