/*
 * Concrete binding for a row of the editable plan list. The public constructor calls mapBindings
 * once with a 17-slot array. Slot 0 is the root LinearLayout, and slots 1 to 16 come from the id
 * table. The private constructor then casts each slot to its field's type. One dirty-flag word
 * tracks pending rebinds: invalidateAll sets it, and executeBindings clears it without touching
 * any view.
 */
package sg.cylera.sdkosp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CyleraEditViewplanListLayoutBindingImpl extends CyleraEditViewplanListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in the order the ids appear here, from line_top as 1 to tv_time as
        // 16. The array size passed to mapBindings is the highest slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_top, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_index, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_bottom, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_bottom2, 4);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_cover, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_name, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_arrival_time, 7);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.crowd, 8);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.queueLoad, 9);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_stay_time, 10);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_right_handler, 11);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.frame_navi, 12);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.frame_delete, 13);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_route, 14);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_traffic, 15);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_time, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CyleraEditViewplanListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CyleraEditViewplanListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, so the slot numbers jump
        // about. For example, crowd comes first but reads slot 8, and frameDelete reads slot 13.
        // Each cast must match the view class at that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[6]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            );
        // The root is only kept here and has no public field. Its tag is cleared before setRootTag
        // associates this binding with it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value becomes 0x1. Either value keeps hasPendingBindings
                // true until a rebind.
                mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings instead of running it now.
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
        // Nothing is stored, and the call reports success for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the parent was given a count of 0, so no
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does, since no values are bound to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
