/*
 * Binds the plan bottom layout to its typed views and forwards binding work to the long-press
 * layout included inside it. The constructor maps the inflated tree into ten slots, hands the
 * typed views to the parent class, and marks the binding dirty so a rebind is scheduled. The
 * layout has no variables of its own, so executeBindings only clears the flags and runs the
 * included binding. Dirty flag 0x1 records a change in the included binding, 0x2 records a full
 * invalidation, and the lifecycle owner is passed down to the included binding too.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

public class CyleraPlanBottomLayoutBindingImpl extends CyleraPlanBottomLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the container at 1, the included binding at 2, and the seven
        // views with ids at 3 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The container in slot 1 includes cylera_long_press_layout, and that layout's binding is
        // stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"cylera_long_press_layout"},
            new int[] {2},
            new int[] {R.layout.cylera_long_press_layout});
        // Each id maps to its slot in the bindings array, and the constructor below reads views by
        // these slot numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.recyclerview2, 5);
        sViewsWithIds.put(R.id.frame_switch, 6);
        sViewsWithIds.put(R.id.iv_redo, 7);
        sViewsWithIds.put(R.id.frame_optimize, 8);
        sViewsWithIds.put(R.id.iv_optimize, 9);
    }

    public CyleraPlanBottomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CyleraPlanBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included long-press binding, which
        // onFieldChange handles. Slots are cast in the parent constructor's parameter order, not
        // slot order; for example, slot 8 comes before slot 6.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[1]
            , (CyleraLongPressLayoutBinding) bindings[2]
            , (FrameLayout) bindings[0]
            , (ViewPager) bindings[4]
            , (RecyclerView) bindings[5]
            );
        this.linearRecyclerview2.setTag(null);
        this.planLayout.setTag(null);
        // The tags are cleared before setRootTag attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 0x2, then invalidates the included binding, whose state is tracked
     * separately, before a rebind is requested.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        longPress.invalidateAll();
            requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are set or the included binding still has
     * pending bindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (longPress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, because this layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The included binding gets the same owner, so both follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        longPress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only local field is 0, the included binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLongPress((CyleraLongPressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLongPress(CyleraLongPressLayoutBinding LongPress, int fieldId) {
        // Only the catch-all id BR._all sets flag 0x1; any narrower field id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(longPress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LongPress
        flag 1 (0x2L): null
    flag mapping end*/
}
