/*
 * Builds the allplan binding from an inflated root. mapBindings fills nine slots, the constructor
 * casts slots 1 to 8 into the base fields, keeps slot 0 as the root, and then marks everything
 * dirty. With no variables or observed fields, a rebind only resets the dirty flag, so
 * hasPendingBindings turns false after the first executeBindings.
 */
package sg.cylera.sdkosp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

/**
 * The root is a CyleraErrorPageLayout in slot 0, separate from errorLayout in slot 2, so the same
 * type appears twice in the bindings.
 */
public class CyleraFragmentAllplanLayoutBindingImpl extends CyleraFragmentAllplanLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the casts in the constructor; for example
        // R.id.card_create_plan goes to slot 7, which is cast to CardView and passed as
        // cardCreatePlan.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.errorLayout, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.actionButtons, 4);
        sViewsWithIds.put(R.id.vouchersButton, 5);
        sViewsWithIds.put(R.id.createPlanButton, 6);
        sViewsWithIds.put(R.id.card_create_plan, 7);
        sViewsWithIds.put(R.id.tv_create_plan, 8);
    }
    @NonNull
    private final sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout mboundView0;

    public CyleraFragmentAllplanLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CyleraFragmentAllplanLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so slot 4 comes first as
        // actionButtons.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            );
        this.mboundView0 = (sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout) bindings[0];
        // Clears the root's view tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind so that executeBindings runs once before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
