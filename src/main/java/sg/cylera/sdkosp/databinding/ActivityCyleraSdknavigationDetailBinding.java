/*
 * Declares the views of the activity_cylera_sdknavigation_detail layout as public final fields,
 * along with the static inflate and bind factories that produce a binding for it. The factories
 * route through ViewDataBinding, which creates the concrete subclass. That subclass resolves each
 * view from its slot and passes all seven to the protected constructor. Callers reach the views
 * through these fields instead of looking them up by id.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

public abstract class ActivityCyleraSdknavigationDetailBinding extends ViewDataBinding
{
    @NonNull
    public final CardView cardExit;
    @NonNull
    public final CardView cardRecenter;
    @NonNull
    public final ImageView ivAlert;
    @NonNull
    public final LinearLayout linearBottomHandler;
    @NonNull
    public final LinearLayout linearInstruction;
    @NonNull
    public final TextView tvAlert;
    @NonNull
    public final TextView tvDistance;
    
    /**
     * The subclass passes cardExit from slot 7 and cardRecenter from slot 6, so reordering the
     * parameters here needs a matching change in its super call.
     */
    protected ActivityCyleraSdknavigationDetailBinding(final Object bindingComponent, final View root, final int localFieldCount, final CardView cardExit, final CardView cardRecenter, final ImageView ivAlert, final LinearLayout linearBottomHandler, final LinearLayout linearInstruction, final TextView tvAlert, final TextView tvDistance) {
        super(bindingComponent, root, localFieldCount);
        this.cardExit = cardExit;
        this.cardRecenter = cardRecenter;
        this.ivAlert = ivAlert;
        this.linearBottomHandler = linearBottomHandler;
        this.linearInstruction = linearInstruction;
        this.tvAlert = tvAlert;
        this.tvDistance = tvDistance;
    }
    
    @NonNull
    public static ActivityCyleraSdknavigationDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Forwards with the library-wide default component, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityCyleraSdknavigationDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The layout id ties this binding to activity_cylera_sdknavigation_detail; changing it
        // breaks the cast in bind.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdknavigation_detail, root, attachToRoot, component);
    }
    
    @NonNull
    public static ActivityCyleraSdknavigationDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityCyleraSdknavigationDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Passing a null parent with attachToRoot false returns a detached tree that the caller
        // must attach.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdknavigation_detail, (ViewGroup)null, false, component);
    }
    
    public static ActivityCyleraSdknavigationDetailBinding bind(@NonNull final View view) {
        // Wraps a view that was already inflated, for example through setContentView, rather than
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityCyleraSdknavigationDetailBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The cast holds only because this layout id maps to a subclass of this type.
        return (ActivityCyleraSdknavigationDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_cylera_sdknavigation_detail);
    }
}
