/*
 * Binds a layout whose root is a LinearLayout and exposes one FrameLayout from it, found by the
 * cylera_fragment_container id. mapBindings fills a two-slot array, with the root in slot 0 and
 * that FrameLayout in slot 1, and the private constructor hands the FrameLayout to the superclass.
 * The binding has no variables and observes no fields, so a rebind only clears the dirty flag that
 * invalidateAll sets.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

public class ActivityCyleraSdkmapBindingImpl extends ActivityCyleraSdkmapBinding
{
    @Nullable
    private static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.cylera_fragment_container, 1);
    }
    
    public ActivityCyleraSdkmapBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // An array size of 2 covers the root at index 0 plus the single view mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, ActivityCyleraSdkmapBindingImpl.sIncludes, ActivityCyleraSdkmapBindingImpl.sViewsWithIds));
    }
    
    private ActivityCyleraSdkmapBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[1]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
