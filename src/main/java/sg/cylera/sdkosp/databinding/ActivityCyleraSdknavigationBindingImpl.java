/*
 * Concrete binding for the navigation layout: it locates nine views by id under a LinearLayout
 * root and hands them, cast to their widget types, to the parent's fields. mapBindings walks the
 * inflated tree once and fills a ten-slot array using the static id-to-slot table, and the private
 * constructor reads those slots. No variables are bound, so the dirty flag only records whether
 * invalidateAll has run since the last executeBindings.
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

public class ActivityCyleraSdknavigationBindingImpl extends ActivityCyleraSdknavigationBinding
{
    @Nullable
    private static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.btn_back, 1);
        // For example, tv_end_location maps to 6, so that view ends up in bindings[6] and becomes
        // tvEndLocation in the super call. Slot numbers need not follow the order of the fields.
        ActivityCyleraSdknavigationBindingImpl.sViewsWithIds.put(R.id.linear_start, 2);
        ActivityCyleraSdknavigationBindingImpl.sViewsWithIds.put(R.id.tv_start_location, 3);
        ActivityCyleraSdknavigationBindingImpl.sViewsWithIds.put(R.id.iv_start_mark, 4);
        ActivityCyleraSdknavigationBindingImpl.sViewsWithIds.put(R.id.linear_end, 5);
        ActivityCyleraSdknavigationBindingImpl.sViewsWithIds.put(R.id.tv_end_location, 6);
        ActivityCyleraSdknavigationBindingImpl.sViewsWithIds.put(R.id.iv_swap, 7);
        ActivityCyleraSdknavigationBindingImpl.sViewsWithIds.put(R.id.tabLayout, 8);
        ActivityCyleraSdknavigationBindingImpl.sViewsWithIds.put(R.id.viewpager, 9);
    }
    
    public ActivityCyleraSdknavigationBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Ten slots: index 0 for the root and 1 through 9 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, ActivityCyleraSdknavigationBindingImpl.sIncludes, ActivityCyleraSdknavigationBindingImpl.sViewsWithIds));
    }
    
    private ActivityCyleraSdknavigationBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[4], (ImageView)bindings[7], (LinearLayout)bindings[5], (LinearLayout)bindings[2], (TabLayout)bindings[8], (TextView)bindings[6], (TextView)bindings[3], (ViewPager)bindings[9]);
        // All bits set here are replaced by 1 in invalidateAll below, which also schedules the
        // first executeBindings.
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
        // requestRebind schedules executeBindings to run later instead of calling it now, so
        // hasPendingBindings stays true until that pass runs.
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
