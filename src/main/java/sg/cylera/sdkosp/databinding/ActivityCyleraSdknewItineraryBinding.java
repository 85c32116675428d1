/*
 * Declares the twenty-two views of the activity_cylera_sdknew_itinerary layout as public final
 * fields, together with the factories that inflate or bind that layout. The views range from the
 * title EditText and a switch to the save and create cards and a TitleBar widget from this SDK's
 * ui.widget package. When one of the factories runs, the data binding library creates a concrete
 * subclass. That subclass finds each view and passes it through the protected constructor, so
 * screen code works with these typed fields rather than with id lookups.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public abstract class ActivityCyleraSdknewItineraryBinding extends ViewDataBinding
{
    @NonNull
    public final LinearLayout btnAutoPlan;
    @NonNull
    public final CardView btnCreatePlan;
    @NonNull
    public final CardView btnSave;
    /**
     * etArrivalTime, etBudget, etLeaveTime and etTime are declared as TextView, while etTitle
     * below is an EditText. Code that needs EditText methods can call them only on etTitle without
     * a cast.
     */
    @NonNull
    public final TextView etArrivalTime;
    @NonNull
    public final TextView etBudget;
    @NonNull
    public final TextView etLeaveTime;
    @NonNull
    public final TextView etTime;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final LinearLayout linearBottom;
    @NonNull
    public final LinearLayout linearHowlongLayout;
    @NonNull
    public final RelativeLayout relaDetailTime;
    @NonNull
    public final Switch switchView;
    @NonNull
    public final TitleBar titlebar;
    @NonNull
    public final TextView tvAfternoon;
    @NonNull
    public final TextView tvArrivalTime;
    @NonNull
    public final TextView tvBudget;
    @NonNull
    public final TextView tvFullday;
    @NonNull
    public final TextView tvLeaveTime;
    @NonNull
    public final TextView tvMorning;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitles;
    
    /**
     * Each of the twenty-two view parameters is stored unchanged in the field of the same name,
     * and the subclass must pass them in exactly this order. Several neighbouring parameters share
     * the TextView type, so swapping two of them would still compile and would bind the wrong view
     * to a field.
     */
    protected ActivityCyleraSdknewItineraryBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout btnAutoPlan, final CardView btnCreatePlan, final CardView btnSave, final TextView etArrivalTime, final TextView etBudget, final TextView etLeaveTime, final TextView etTime, final EditText etTitle, final LinearLayout linearBottom, final LinearLayout linearHowlongLayout, final RelativeLayout relaDetailTime, final Switch switchView, final TitleBar titlebar, final TextView tvAfternoon, final TextView tvArrivalTime, final TextView tvBudget, final TextView tvFullday, final TextView tvLeaveTime, final TextView tvMorning, final TextView tvSave, final TextView tvTime, final TextView tvTitles) {
        super(bindingComponent, root, localFieldCount);
        this.btnAutoPlan = btnAutoPlan;
        this.btnCreatePlan = btnCreatePlan;
        this.btnSave = btnSave;
        this.etArrivalTime = etArrivalTime;
        this.etBudget = etBudget;
        this.etLeaveTime = etLeaveTime;
        this.etTime = etTime;
        this.etTitle = etTitle;
        this.linearBottom = linearBottom;
        this.linearHowlongLayout = linearHowlongLayout;
        this.relaDetailTime = relaDetailTime;
        this.switchView = switchView;
        this.titlebar = titlebar;
        this.tvAfternoon = tvAfternoon;
        this.tvArrivalTime = tvArrivalTime;
        this.tvBudget = tvBudget;
        this.tvFullday = tvFullday;
        this.tvLeaveTime = tvLeaveTime;
        this.tvMorning = tvMorning;
        this.tvSave = tvSave;
        this.tvTime = tvTime;
        this.tvTitles = tvTitles;
    }
    
    @NonNull
    public static ActivityCyleraSdknewItineraryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Forwards to the deprecated overload with DataBindingUtil.getDefaultComponent(), so any
        // component set globally is applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityCyleraSdknewItineraryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates activity_cylera_sdknew_itinerary; if attachToRoot is true, root must not be
        // null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdknew_itinerary, root, attachToRoot, component);
    }
    
    @NonNull
    public static ActivityCyleraSdknewItineraryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityCyleraSdknewItineraryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // The root returned by getRoot() is unattached, and the layout params from its XML are not
        // resolved against a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdknew_itinerary, (ViewGroup)null, false, component);
    }
    
    public static ActivityCyleraSdknewItineraryBinding bind(@NonNull final View view) {
        // For a view already inflated from this layout, for example after setContentView; the
        // default component is applied as in inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityCyleraSdknewItineraryBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The layout id picks the implementation, so a view from another layout does not yield
        // this type.
        return (ActivityCyleraSdknewItineraryBinding)ViewDataBinding.bind(component, view, R.layout.activity_cylera_sdknew_itinerary);
    }
}
