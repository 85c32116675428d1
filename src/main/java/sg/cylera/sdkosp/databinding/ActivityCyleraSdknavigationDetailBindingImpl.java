/*
 * Concrete binding for the navigation detail layout, whose root is a FrameLayout. mapBindings
 * fills an eight-slot array from the id table in the static block, and the private constructor
 * casts slots 1 to 7 into the parent's view fields, keeping slot 0 as the root. Binding state is a
 * single dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reports it.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

public class ActivityCyleraSdknavigationDetailBindingImpl extends ActivityCyleraSdknavigationDetailBinding
{
    @Nullable
    private static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.linear_instruction, 1);
        // For example, card_exit maps to 7 below and the constructor passes (CardView)bindings[7]
        // as cardExit; if the view with that id changed widget type, the cast would throw during
        // construction.
        ActivityCyleraSdknavigationDetailBindingImpl.sViewsWithIds.put(R.id.iv_alert, 2);
        ActivityCyleraSdknavigationDetailBindingImpl.sViewsWithIds.put(R.id.tv_distance, 3);
        ActivityCyleraSdknavigationDetailBindingImpl.sViewsWithIds.put(R.id.tv_alert, 4);
        ActivityCyleraSdknavigationDetailBindingImpl.sViewsWithIds.put(R.id.linear_bottom_handler, 5);
        ActivityCyleraSdknavigationDetailBindingImpl.sViewsWithIds.put(R.id.card_recenter, 6);
        ActivityCyleraSdknavigationDetailBindingImpl.sViewsWithIds.put(R.id.card_exit, 7);
    }
    
    public ActivityCyleraSdknavigationDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 8 is the root slot plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, ActivityCyleraSdknavigationDetailBindingImpl.sIncludes, ActivityCyleraSdknavigationDetailBindingImpl.sViewsWithIds));
    }
    
    private ActivityCyleraSdknavigationDetailBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CardView)bindings[7], (CardView)bindings[6], (ImageView)bindings[2], (LinearLayout)bindings[5], (LinearLayout)bindings[1], (TextView)bindings[4], (TextView)bindings[3]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (FrameLayout)bindings[0]).setTag((Object)null);
        // Stores this binding on the root view so the library can return it for that view later.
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
        // Returns false because no observable field is registered, so no change can mark the
        // binding dirty.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
