/*
 * Concrete binding for the common error page. Its root view is the error layout itself, so
 * mapBindings collects a single view into a one-slot array. A dirty-flag word marks pending
 * rebinds: invalidateAll sets it, and executeBindings clears it without updating any view.
 */
package sg.cylera.sdkosp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CyleraErrorCommonPageBindingImpl extends CyleraErrorCommonPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed because the root is the only collected view. That is why
        // mapBindings is called with size 1.
        sViewsWithIds = null;
    }

    public CyleraErrorCommonPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CyleraErrorCommonPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, and it is passed as errorLayout, so the public field and the binding
        // root are the same view.
        super(bindingComponent, root, 0
            , (sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout) bindings[0]
            );
        // Clears the root's plain tag before setRootTag associates this binding with it.
        this.errorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value becomes 0x1, and hasPendingBindings stays true until
                // executeBindings resets it.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound values, a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
