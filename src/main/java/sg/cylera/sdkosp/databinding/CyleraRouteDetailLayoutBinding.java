/*
 * Declares public, typed references to the five id-bearing views of the route detail layout, and
 * the static entry points that create or attach a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Every bind overload ends in the base bind
 * with the same id. The result is cast to this type. Overloads without a component argument pass
 * DataBindingUtil's default component, so new code should call those.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.cylera_route_detail_layout. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraRouteDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fbRoute;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout linearRouteDetailContainer;

  @NonNull
  public final TextView tvRouteTime;

  /**
   * Called by the generated subclass with views it has already found by id; _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected CyleraRouteDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fbRoute, FlowLayout flowLayout, FrameLayout frame, LinearLayout linearRouteDetailContainer, TextView tvRouteTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fbRoute = fbRoute;
    this.flowLayout = flowLayout;
    this.frame = frame;
    this.linearRouteDetailContainer = linearRouteDetailContainer;
    this.tvRouteTime = tvRouteTime;
  }

  @NonNull
  public static CyleraRouteDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRouteDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding built for this layout id being of this class.
    return (CyleraRouteDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_route_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRouteDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout attributes are not turned into layout params
    // until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRouteDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the parent-taking form with root null and attachToRoot false.
    return (CyleraRouteDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_route_detail_layout, null, false, component);
  }

  public static CyleraRouteDetailLayoutBinding bind(@NonNull View view) {
    // view should be the root of an already inflated copy of this layout; no new views are
    // created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraRouteDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps the existing view tree instead of inflating, then casts the binding found for this
    // layout id.
    return (CyleraRouteDetailLayoutBinding)bind(component, view, R.layout.cylera_route_detail_layout);
  }
}
