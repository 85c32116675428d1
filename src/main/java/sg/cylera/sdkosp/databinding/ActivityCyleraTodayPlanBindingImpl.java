/*
 * Holds the views of the today-plan activity layout and wires one click listener, supplied by the
 * activity, onto the close card, the visited frame and the go row. The constructor maps the view
 * tree into a 15-slot array and hands the views to the superclass. It then clears the tags on four
 * views and calls invalidateAll so that a first binding pass is queued. setClickListener stores
 * the activity, sets dirty bit 0x1 and requests a rebind. executeBindings later copies and clears
 * the dirty bits under the lock and applies a cached OnClickListenerImpl that forwards each click
 * to the activity.
 */
package sg.cylera.sdkosp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

public class ActivityCyleraTodayPlanBindingImpl extends ActivityCyleraTodayPlanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the bindings array: slots 4 to 14 are found by id, while slots
        // 0 to 3 are the root and the three clickable views whose tags the constructor clears.
        sViewsWithIds.put(R.id.card_plan, 4);
        sViewsWithIds.put(R.id.tv_todayplan, 5);
        sViewsWithIds.put(R.id.parent_container, 6);
        sViewsWithIds.put(R.id.card_container, 7);
        sViewsWithIds.put(R.id.multiplePlanNotice, 8);
        sViewsWithIds.put(R.id.linear_next, 9);
        sViewsWithIds.put(R.id.iv_next_icon, 10);
        sViewsWithIds.put(R.id.tv_next_name, 11);
        sViewsWithIds.put(R.id.linear_finished, 12);
        sViewsWithIds.put(R.id.tv_plan_name, 13);
        sViewsWithIds.put(R.id.recyclerview, 14);
    }
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public ActivityCyleraTodayPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length, one past the highest slot 14 used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCyleraTodayPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false. The casts must follow the superclass parameter
        // order, because two views of the same type in the wrong order would still compile.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[11]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[13]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[5]
            );
        // Clears the tags that were used to find these views during mapping, leaving the tag free
        // for other uses.
        this.cardClose.setTag(null);
        this.frameOutside.setTag(null);
        this.frameVisited.setTag(null);
        this.linearGo.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the three listeners are applied, or cleared if no listener was
        // set, before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1; executeBindings tests 0x3, so this bit alone is enough to force
                // the listener pass.
                mDirtyFlags = 0x2L;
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
        // Only the clickListener variable is accepted, and any other id returns false. A value
        // that is not a CyleraTodayPlanActivity throws ClassCastException here.
        if (BR.clickListener == variableId) {
            setClickListener((sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so a pending 0x2 from invalidateAll is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity clickListener = mClickListener;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null listener the local stays null, and the three setOnClickListener
                // calls below remove any earlier listener.
                if (clickListener != null) {
                    // clickListener::onClick, reusing the cached listener instance
                    androidViewViewOnClickListener = (((mClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickListenerOnClickAndroidViewViewOnClickListener).setValue(clickListener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, after setClickListener(activity) the flags are 0x1, and 0x1 & 0x3 = 1,
            // so the three views receive the listener.
            this.cardClose.setOnClickListener(androidViewViewOnClickListener);
            this.frameVisited.setOnClickListener(androidViewViewOnClickListener);
            this.linearGo.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity value;
        /**
         * Returns null for a null value, so executeBindings clears the views' listeners. One
         * instance is reused across rebinds and only its target changes.
         */
        public OnClickListenerImpl setValue(sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whichever activity was last passed to setValue.
            value.onClick(arg0); 
        }
    }
}
