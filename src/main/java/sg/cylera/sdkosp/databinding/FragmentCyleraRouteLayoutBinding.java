/*
 * Declares public, typed references to the route screen's error page and recycler view, and the
 * static entry points that create or attach a binding for that layout. Every overload ends in the
 * base class's inflateInternal or bind with this layout's id and casts the result. The forms
 * without a component argument pass DataBindingUtil's default component.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

/**
 * Typed holder for the views of R.layout.fragment_cylera_route_layout. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class FragmentCyleraRouteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The generated subclass finds both views by id and passes them in here.
   */
  protected FragmentCyleraRouteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CyleraErrorPageLayout errorLayout, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentCyleraRouteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the views to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCyleraRouteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding built for this layout id being of this class.
    return (FragmentCyleraRouteLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cylera_route_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCyleraRouteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not applied as layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCyleraRouteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the parent-taking form with null root and attachToRoot false.
    return (FragmentCyleraRouteLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cylera_route_layout, null, false, component);
  }

  public static FragmentCyleraRouteLayoutBinding bind(@NonNull View view) {
    // view should be the root of an inflated copy of this layout; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCyleraRouteLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps the existing tree and casts the binding found for this layout id.
    return (FragmentCyleraRouteLayoutBinding)bind(component, view, R.layout.fragment_cylera_route_layout);
  }
}
