/*
 * Concrete binding for activity_voucher_suggestion: it finds every view that has an id in one walk
 * over the inflated tree, passes them to the abstract parent in its constructor order, and after
 * that keeps only a dirty flag. The layout has no variables and no observed fields, so
 * setVariable, onFieldChange and executeBindings do no view work, and executeBindings only clears
 * the flag that invalidateAll set. The methods that read or write mDirtyFlags do so inside
 * synchronized(this).
 */
package sg.cylera.sdkosp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

public class ActivityVoucherSuggestionBindingImpl extends ActivityVoucherSuggestionBinding {

    /**
     * Stays null, so mapBindings has no included layouts to turn into child bindings.
     */
    @Nullable
    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; for example
     * R.id.card_update maps to 28, so bindings[28] becomes cardUpdate. Slots run from 1 to 30 with
     * no repeats, which leaves 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.suggestionNote, 1);
        sViewsWithIds.put(R.id.viewRealTimeButton, 2);
        sViewsWithIds.put(R.id.singleVoucherView, 3);
        sViewsWithIds.put(R.id.singleVoucherAvatar, 4);
        sViewsWithIds.put(R.id.singleVoucherName, 5);
        sViewsWithIds.put(R.id.singleVoucherDesc, 6);
        sViewsWithIds.put(R.id.singleVoucherAmount, 7);
        sViewsWithIds.put(R.id.off, 8);
        sViewsWithIds.put(R.id.singleVouchValidFor, 9);
        sViewsWithIds.put(R.id.viewSingleVoucherButton, 10);
        sViewsWithIds.put(R.id.doubleVoucherView, 11);
        sViewsWithIds.put(R.id.firstSelector, 12);
        sViewsWithIds.put(R.id.firstVoucher, 13);
        sViewsWithIds.put(R.id.doubleVoucherAvatar1, 14);
        sViewsWithIds.put(R.id.doubleVoucherName1, 15);
        sViewsWithIds.put(R.id.doubleVoucherDesc1, 16);
        sViewsWithIds.put(R.id.doubleVoucherAmount1, 17);
        sViewsWithIds.put(R.id.doubleVouchValidFor1, 18);
        sViewsWithIds.put(R.id.viewDoubleVoucherButton1, 19);
        sViewsWithIds.put(R.id.secondSelector, 20);
        sViewsWithIds.put(R.id.secondVoucher, 21);
        sViewsWithIds.put(R.id.doubleVoucherAvatar2, 22);
        sViewsWithIds.put(R.id.doubleVoucherName2, 23);
        sViewsWithIds.put(R.id.doubleVoucherDesc2, 24);
        sViewsWithIds.put(R.id.doubleVoucherAmount2, 25);
        sViewsWithIds.put(R.id.doubleVouchValidFor2, 26);
        sViewsWithIds.put(R.id.viewDoubleVoucherButton2, 27);
        sViewsWithIds.put(R.id.card_update, 28);
        sViewsWithIds.put(R.id.tv_close, 29);
        sViewsWithIds.put(R.id.titlebar, 30);
    }
    /**
     * The layout's root, which mapBindings places in slot 0 without an entry in sViewsWithIds.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVoucherSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: 30 id slots plus slot 0 for the root, so a new view id needs both
        // a new slot number and a size of at least that slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityVoucherSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, and each cast reads the slot
        // that sViewsWithIds gave that id, in the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[28]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[18]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[26]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[17]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[16]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[24]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[15]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[9]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[6]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[1]
            , (sg.cylera.sdkosp.ui.widget.TitleBar) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[27]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's view tag so the marker read during lookup does not stay on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        // Starts with one pending pass, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; the starting all-ones value and 0x1
                // both count as pending because hasPendingBindings tests only for nonzero.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so the answer depends only on this binding's own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value, since the binding declares no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing is observed, which matches the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags, so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
