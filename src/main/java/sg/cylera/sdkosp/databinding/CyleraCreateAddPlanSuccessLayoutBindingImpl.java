/*
 * Concrete binding for the add-plan success layout. The public constructor walks the inflated tree
 * once, puts the views into an array indexed by the id table in the static block, and passes the
 * card and text views to the parent constructor. A single dirty-flag word records whether a rebind
 * is pending. invalidateAll sets it and schedules a rebind, and executeBindings only clears it.
 */
package sg.cylera.sdkosp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CyleraCreateAddPlanSuccessLayoutBindingImpl extends CyleraCreateAddPlanSuccessLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so these ids take slots 1 to 3, which is why the array size below is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv2, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_done, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CyleraCreateAddPlanSuccessLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CyleraCreateAddPlanSuccessLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root comes from slot 0 and its plain tag is cleared. setRootTag then ties this
        // binding to the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones initial value. Any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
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
        boolean variableSet = true;
        // No variable is stored, and every id is reported as accepted.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are pushed to the views, so a rebind only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
