/*
 * Declares typed view fields for the activity_cylera_sdknavigation layout, plus the static entry
 * points that create a binding for it. Each inflate overload inflates that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that was already inflated. The data
 * binding library then builds the concrete subclass, which fills the nine fields through the
 * protected constructor. Overloads without a component argument forward to their deprecated twins
 * with DataBindingUtil.getDefaultComponent().
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sg.cylera.sdkosp.R;

public abstract class ActivityCyleraSdknavigationBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView ivStartMark;
    @NonNull
    public final ImageView ivSwap;
    @NonNull
    public final LinearLayout linearEnd;
    @NonNull
    public final LinearLayout linearStart;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvEndLocation;
    @NonNull
    public final TextView tvStartLocation;
    @NonNull
    public final ViewPager viewpager;
    
    /**
     * The subclass passes localFieldCount as 0 and supplies each view already cast from its
     * bindings slot. The parameter order must therefore match its super call argument for
     * argument.
     */
    protected ActivityCyleraSdknavigationBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView btnBack, final ImageView ivStartMark, final ImageView ivSwap, final LinearLayout linearEnd, final LinearLayout linearStart, final TabLayout tabLayout, final TextView tvEndLocation, final TextView tvStartLocation, final ViewPager viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.ivStartMark = ivStartMark;
        this.ivSwap = ivSwap;
        this.linearEnd = linearEnd;
        this.linearStart = linearStart;
        this.tabLayout = tabLayout;
        this.tvEndLocation = tvEndLocation;
        this.tvStartLocation = tvStartLocation;
        this.viewpager = viewpager;
    }
    
    @NonNull
    public static ActivityCyleraSdknavigationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityCyleraSdknavigationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdknavigation, root, attachToRoot, component);
    }
    
    @NonNull
    public static ActivityCyleraSdknavigationBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityCyleraSdknavigationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // With no parent, the root is not attached and its layout params are not resolved against
        // any container, so the caller must add the view returned by getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdknavigation, (ViewGroup)null, false, component);
    }
    
    public static ActivityCyleraSdknavigationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityCyleraSdknavigationBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The layout id selects which implementation wraps the view, so the view must come from
        // activity_cylera_sdknavigation for this cast to hold.
        return (ActivityCyleraSdknavigationBinding)ViewDataBinding.bind(component, view, R.layout.activity_cylera_sdknavigation);
    }
}
