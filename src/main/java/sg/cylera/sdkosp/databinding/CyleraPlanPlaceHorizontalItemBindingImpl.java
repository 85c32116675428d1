/*
 * Binds the horizontal place item layout to its typed views: fifteen slots, with the root at 0 and
 * fourteen views with ids at 1 to 14. There are no included layouts, variables or observed fields,
 * so the binding tracks a single dirty flag. The constructor sets that flag and requests a rebind,
 * and executeBindings then only clears it, leaving the views unchanged.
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
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

public class CyleraPlanPlaceHorizontalItemBindingImpl extends CyleraPlanPlaceHorizontalItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // The slot numbers set here are the indexes the constructor reads; any change must be made
        // in both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_place_info, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.linear_right_handler, 3);
        sViewsWithIds.put(R.id.frame_navi, 4);
        sViewsWithIds.put(R.id.frame_delete, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_arrival_time, 7);
        sViewsWithIds.put(R.id.tv_stay_time, 8);
        sViewsWithIds.put(R.id.frame_route_info, 9);
        sViewsWithIds.put(R.id.linear_route, 10);
        sViewsWithIds.put(R.id.iv_route, 11);
        sViewsWithIds.put(R.id.tv_route_time, 12);
        sViewsWithIds.put(R.id.linear_end, 13);
        sViewsWithIds.put(R.id.tv_end, 14);
    }

    public CyleraPlanPlaceHorizontalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus fourteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CyleraPlanPlaceHorizontalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false. Casts follow the parent's parameter order; for example, frameDelete
        // reads slot 5 while frameNavi reads slot 4.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (CardView) bindings[1]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (CyleraTextView) bindings[8]
            );
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.bottomMarkerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One flag, 0x1, covers the whole layout.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's flags, since there is no included binding to ask.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing anything, because the layout has no variables.
     */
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
