/*
 * Typed handle for the activity_cylera_sdkview_plan_list2 layout, giving a search field, a
 * TabLayout, a ViewPager and a cancel text as final fields. Static inflate methods build the views
 * from the layout resource, while bind wraps a view tree already inflated from it. Both paths go
 * through ViewDataBinding with DataBindingUtil's default component unless one is passed.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for activity_cylera_sdkview_plan_list2; it declares no variables, so it only gives typed
 * access to views.
 */
public abstract class ActivityCyleraSdkviewPlanList2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CyleraTextView tvCancel;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only subclasses call this, passing views already resolved from the layout; the argument order
   * must match the parameter list.
   */
  protected ActivityCyleraSdkviewPlanList2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, TabLayout tabLayout, CyleraTextView tvCancel,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.viewpager = viewpager;
  }

  /**
   * Delegates to the four-argument form with the default component from DataBindingUtil.
   */
  @NonNull
  public static ActivityCyleraSdkviewPlanList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkviewPlanList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCyleraSdkviewPlanList2Binding>inflateInternal(inflater, R.layout.activity_cylera_sdkview_plan_list2, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is not added to any view
   * group.
   */
  @NonNull
  public static ActivityCyleraSdkviewPlanList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkviewPlanList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCyleraSdkviewPlanList2Binding>inflateInternal(inflater, R.layout.activity_cylera_sdkview_plan_list2, null, false, component);
  }

  /**
   * Same as the two-argument bind, using DataBindingUtil's default component.
   */
  public static ActivityCyleraSdkviewPlanList2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraSdkviewPlanList2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_cylera_sdkview_plan_list2 layout, or the
    // cast fails.
    return (ActivityCyleraSdkviewPlanList2Binding)bind(component, view, R.layout.activity_cylera_sdkview_plan_list2);
  }
}
