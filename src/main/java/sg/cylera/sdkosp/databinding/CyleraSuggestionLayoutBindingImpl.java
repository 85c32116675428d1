/*
 * Concrete binding for the suggestion layout: it maps the inflated view tree into a 41-slot Object
 * array and passes each slot, cast, to the abstract parent's constructor. The static sIncludes
 * table marks slots 1 and 2 as hosts whose included cylera_suggestion_place_item bindings land in
 * slots 3 and 4. sViewsWithIds assigns the views that have ids to slots 5–40. Shared state is
 * mDirtyFlags: bit 0x1 or 0x2 marks a whole-object change in the first or second include, and 0x4
 * marks a full invalidation. The layout has no variables, so executeBindings only clears the flags
 * and runs each include's own bindings.
 */
package sg.cylera.sdkosp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.cylera.sdkosp.BR;

public class CyleraSuggestionLayoutBindingImpl extends CyleraSuggestionLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 41 is the total slot count: root 0, include hosts 1–2, include bindings 3–4, and id
        // views 5–40. It must equal the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // Slot 1, cast later to linearDestOne, contains one include whose binding fills slot 3,
        // which becomes cyleraPlaceItem1.
        sIncludes.setIncludes(1, 
            new String[] {"cylera_suggestion_place_item"},
            new int[] {3},
            new int[] {sg.cylera.sdkosp.R.layout.cylera_suggestion_place_item});
        // Slot 2, cast later to linearDestTwo, contains the include whose binding fills slot 4,
        // which becomes cyleraPlaceItem2.
        sIncludes.setIncludes(2, 
            new String[] {"cylera_suggestion_place_item"},
            new int[] {4},
            new int[] {sg.cylera.sdkosp.R.layout.cylera_suggestion_place_item});
        // Maps each resource id to its slot. The root and the two include hosts are absent here
        // because the library locates them through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.normalSuggestionView, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_dest_one, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_one_1, 7);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_message_one, 8);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_one_2, 9);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_message_one, 10);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_type, 11);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_dest_two, 12);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_two_1, 13);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_message_two, 14);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_two_2, 15);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_message_two, 16);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.voucherSuggestionView, 17);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.voucherMessage1, 18);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.voucherMessage2, 19);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.singleVoucherList, 20);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.placeAvatar0, 21);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.placeName0, 22);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.voucherDesc0, 23);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.voucherValidTill0, 24);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.discountAmount0, 25);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.doubleVoucherList, 26);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.placeAvatar1, 27);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.placeName1, 28);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.voucherDesc1, 29);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.voucherValidTill1, 30);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.discountAmount1, 31);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.placeAvatar2, 32);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.placeName2, 33);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.voucherDesc2, 34);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.voucherValidTill2, 35);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.discountAmount2, 36);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_update, 37);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.positiveText, 38);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_close, 39);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_close, 40);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's tree once and fills the slot array that the private constructor
     * consumes.
     */
    public CyleraSuggestionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private CyleraSuggestionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[39]
            , (android.widget.FrameLayout) bindings[37]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[25]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[31]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[26]
            , (sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding) bindings[3]
            , (sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[22]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[28]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[40]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[6]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[12]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[10]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[16]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[23]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[29]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[34]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[18]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[24]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[30]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[35]
            );
        // These three views were found through binding tags; clearing the tags after construction
        // leaves those tag slots free for app use.
        this.frameParent.setTag(null);
        this.linearDestOne.setTag(null);
        this.linearDestTwo.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root can retrieve it
        // instead of mapping again.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any 0x1 or 0x2 bits set before are replaced by
                // the single full-invalidation bit.
                mDirtyFlags = 0x4L;
        }
        // The includes keep their own dirty state, so they must be invalidated separately or they
        // would skip their next pass.
        cyleraPlaceItem1.invalidateAll();
        cyleraPlaceItem2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads this binding's flags under the lock, then asks each include outside it; any
        // pending work in any of the three makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cyleraPlaceItem1.hasPendingBindings()) {
            return true;
        }
        if (cyleraPlaceItem2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because this layout declares no variables
        // to receive a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes, which would otherwise observe LiveData without a
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cyleraPlaceItem1.setLifecycleOwner(lifecycleOwner);
        cyleraPlaceItem2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the first include and 1 the second; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCyleraPlaceItem1((sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding) object, fieldId);
            case 1 :
                return onChangeCyleraPlaceItem2((sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCyleraPlaceItem1(sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding CyleraPlaceItem1, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) counts; other field ids return false, and the
            // library schedules no rebind for them.
            case BR._all: {
                synchronized(this) {
                        // ORs into the flags, so a change in include 1 followed by one in include
                        // 2 gives 0x1 | 0x2 = 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCyleraPlaceItem2(sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding CyleraPlaceItem2, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the includes run, so a change that arrives during their
        // bindings sets a bit again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included bindings in order, first then second; this binding itself sets no view
        // values.
        executeBindingsOn(cyleraPlaceItem1);
        executeBindingsOn(cyleraPlaceItem2);
    }
}
