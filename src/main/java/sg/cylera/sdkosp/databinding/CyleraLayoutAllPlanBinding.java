/*
 * Declares typed fields for the all-plan layout's error layout, TabLayout, background view and
 * ViewPager, plus static factories for R.layout.cylera_layout_all_plan. The inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those inflate through ViewDataBinding.inflateInternal, or wrap an existing view
 * through bind, and cast the result to this type.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

/**
 * Typed holder for the views of R.layout.cylera_layout_all_plan. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraLayoutAllPlanBinding extends ViewDataBinding {
  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Subclasses must pass the views in this parameter order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected CyleraLayoutAllPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, CyleraErrorPageLayout errorLayout, TabLayout tabLayout, View viewBackground, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.tabLayout = tabLayout;
    this.viewBackground = viewBackground;
    this.viewpager = viewpager;
  }

  @NonNull
  public static CyleraLayoutAllPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraLayoutAllPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; the inflated view
    // stays detached.
    return (CyleraLayoutAllPlanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_layout_all_plan, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraLayoutAllPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraLayoutAllPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and no attach: no parent layout parameters are applied, and the caller must place
    // the view in a hierarchy.
    return (CyleraLayoutAllPlanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_layout_all_plan, null, false, component);
  }

  public static CyleraLayoutAllPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraLayoutAllPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.cylera_layout_all_plan; the binding found
    // for it is cast to this type.
    return (CyleraLayoutAllPlanBinding)bind(component, view, R.layout.cylera_layout_all_plan);
  }
}
