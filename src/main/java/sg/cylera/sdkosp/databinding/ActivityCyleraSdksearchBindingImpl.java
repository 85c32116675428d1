/*
 * Concrete binding for the search layout: the constructor resolves five views into a slot array,
 * keeps the root, clears the tags used for lookup and schedules a first binding. Changes are
 * tracked in a dirty-flag word guarded by this object's lock; setListener and invalidateAll set
 * bits, and executeBindings takes and clears them, then attaches one shared click handler that
 * forwards to the listener's onClick. The handler object is created once and reused on later
 * rebinds.
 */
package sg.cylera.sdkosp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

public class ActivityCyleraSdksearchBindingImpl extends ActivityCyleraSdksearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag: et_search goes to slot 3 and
        // recyclerview to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    public ActivityCyleraSdksearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, and 1 to 4 feed tvCancel, linearCurrentLocation,
        // etSearch and recyclerview, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCyleraSdksearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views, so they do not stay
        // on the views.
        this.linearCurrentLocation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than adding to them; 0x2 is the full-refresh
                // bit and falls inside the 0x3 mask that executeBindings checks.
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
        // Any other id makes this return false, telling the caller that this binding has no such
        // variable.
        if (BR.listener == variableId) {
            setListener((sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed, so the rebind requested below picks up the
            // new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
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
            // Copies and clears the flags under the lock, so a change made while bindings run sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
        sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity listener = mListener;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null listener the handler stays null, so both views below have their
                // click listeners removed.
                if (listener != null) {
                    // read listener::onClick
                    listenerOnClickAndroidViewViewOnClickListener = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views share one handler, so a click on either reaches the same listener onClick
            // with the clicked view as argument.
            this.linearCurrentLocation.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity value;
        /**
         * Returns null for a null value so the result can go straight to setOnClickListener and
         * clear it.
         */
        public OnClickListenerImpl setValue(sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the activity; this handler is only returned for attaching
            // after a non-null value has been set.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
