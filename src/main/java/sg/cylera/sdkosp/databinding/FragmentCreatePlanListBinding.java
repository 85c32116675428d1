/*
 * Declares public, typed references to the create-plan list screen's views, including a nested
 * binding for an included long-press layout. The constructor registers that nested binding with
 * this one, so requests to rebind it are routed through this binding. Every inflate and bind
 * overload passes this layout's id to the base class and casts the result. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.fragment_create_plan_list. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class FragmentCreatePlanListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardOptimize;

  @NonNull
  public final CardView cardSinglePlaceHandler;

  @NonNull
  public final FrameLayout frameAdd;

  @NonNull
  public final LinearLayout linearMultiPlaceHandler;

  /**
   * A nested binding for the included layout rather than a view; its own fields give access to the
   * views inside it.
   */
  @NonNull
  public final CyleraLongPressLayoutBinding longPress;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * _localFieldCount counts the observables the base class tracks; the subclass passes 1, for the
   * included binding.
   */
  protected FragmentCreatePlanListBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardOptimize, CardView cardSinglePlaceHandler, FrameLayout frameAdd, LinearLayout linearMultiPlaceHandler, CyleraLongPressLayoutBinding longPress, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOptimize = cardOptimize;
    this.cardSinglePlaceHandler = cardSinglePlaceHandler;
    this.frameAdd = frameAdd;
    this.linearMultiPlaceHandler = linearMultiPlaceHandler;
    this.longPress = longPress;
    // Makes this binding the container of longPress, so the include's rebind requests go through
    // this binding instead of running on their own.
    setContainedBinding(this.longPress);
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentCreatePlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the views to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreatePlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding built for this layout id being of this class.
    return (FragmentCreatePlanListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_plan_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreatePlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied as layout params
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreatePlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Matches the parent-taking form with root null and attachToRoot false.
    return (FragmentCreatePlanListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_plan_list, null, false, component);
  }

  public static FragmentCreatePlanListBinding bind(@NonNull View view) {
    // view should be the root of an already inflated copy of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreatePlanListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps the existing views, including the included layout, instead of inflating new ones.
    return (FragmentCreatePlanListBinding)bind(component, view, R.layout.fragment_create_plan_list);
  }
}
