/*
 * Gives typed access to the eleven views of the route transport list item: four LinearLayout
 * groups and seven text views for distance, reach time, two hints, route type name and time, and a
 * time value. The inflate overloads build a new tree from the layout, and the bind overloads wrap
 * an existing one. ViewDataBinding produces the concrete subclass, which locates the views and
 * fills the final fields through the protected constructor.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.cylera_recyclerview_route_transport_item. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraRecyclerviewRouteTransportItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearGrab;

  /**
   * This is the outer container, separate from the two route containers below.
   */
  @NonNull
  public final LinearLayout linearParentContainer;

  @NonNull
  public final LinearLayout linearRouteContainer;

  /**
   * This is a second route container, kept apart from linearRouteContainer so each can be filled
   * or shown on its own.
   */
  @NonNull
  public final LinearLayout linearRouteContainer2;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvReachTime;

  @NonNull
  public final TextView tvRecommendedHint1;

  /**
   * This is the second hint text, a separate view from tvRecommendedHint1.
   */
  @NonNull
  public final TextView tvRecommendedHint2;

  @NonNull
  public final TextView tvRouteTypeName;

  @NonNull
  public final TextView tvRouteTypeTime;

  @NonNull
  public final TextView tvTime;

  /**
   * This takes eleven views in a fixed order, four LinearLayout groups followed by seven TextView
   * fields. The subclass must pass them in exactly this order, because same-type swaps compile
   * without error.
   */
  protected CyleraRecyclerviewRouteTransportItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearGrab, LinearLayout linearParentContainer, LinearLayout linearRouteContainer, LinearLayout linearRouteContainer2, TextView tvDistance, TextView tvReachTime, TextView tvRecommendedHint1, TextView tvRecommendedHint2, TextView tvRouteTypeName, TextView tvRouteTypeTime, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearGrab = linearGrab;
    this.linearParentContainer = linearParentContainer;
    this.linearRouteContainer = linearRouteContainer;
    this.linearRouteContainer2 = linearRouteContainer2;
    this.tvDistance = tvDistance;
    this.tvReachTime = tvReachTime;
    this.tvRecommendedHint1 = tvRecommendedHint1;
    this.tvRecommendedHint2 = tvRecommendedHint2;
    this.tvRouteTypeName = tvRouteTypeName;
    this.tvRouteTypeTime = tvRouteTypeTime;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot false and a non-null root, the root only provides layout parameters and the
   * tree is returned unattached.
   */
  @NonNull
  public static CyleraRecyclerviewRouteTransportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewRouteTransportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding class tied to this layout id, which is why the cast is
    // valid.
    return (CyleraRecyclerviewRouteTransportItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_route_transport_item, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewRouteTransportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root view gets no container layout parameters until it
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewRouteTransportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CyleraRecyclerviewRouteTransportItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_route_transport_item, null, false, component);
  }

  public static CyleraRecyclerviewRouteTransportItemBinding bind(@NonNull View view) {
    // Intended for a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraRecyclerviewRouteTransportItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared bind routine which binding class to create for the view.
    return (CyleraRecyclerviewRouteTransportItemBinding)bind(component, view, R.layout.cylera_recyclerview_route_transport_item);
  }
}
