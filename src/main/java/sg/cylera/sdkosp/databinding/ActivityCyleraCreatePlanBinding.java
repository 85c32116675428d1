/*
 * Exposes eleven views of the create-plan layout as public final fields: an error page, a back
 * image, five LinearLayouts, a TabLayout, two TextViews and a ViewPager. Callers get instances
 * from the static factories, which either inflate R.layout.activity_cylera_create_plan or bind a
 * tree already built from it, through ViewDataBinding, and cast the result to this type. The
 * concrete subclass fills the fields from slots 1 to 11 in constructor order, so the field list
 * and the constructor's parameters must stay aligned.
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
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

/**
 * Typed holder for the views of R.layout.activity_cylera_create_plan. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityCyleraCreatePlanBinding extends ViewDataBinding {
  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearMore;

  @NonNull
  public final LinearLayout linearRightMenu1;

  @NonNull
  public final LinearLayout linearRightMenu2;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout linearSuggestion;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Five LinearLayout parameters sit side by side, so swapping two of them still compiles. Their
   * order must match slots 3 to 7 of the concrete subclass.
   */
  protected ActivityCyleraCreatePlanBinding(Object _bindingComponent, View _root, int _localFieldCount, CyleraErrorPageLayout errorLayout, ImageView ivBack, LinearLayout linearMore, LinearLayout linearRightMenu1, LinearLayout linearRightMenu2, LinearLayout linearShare, LinearLayout linearSuggestion, TabLayout tabLayout, TextView tvCancel, TextView tvTitle, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.ivBack = ivBack;
    this.linearMore = linearMore;
    this.linearRightMenu1 = linearRightMenu1;
    this.linearRightMenu2 = linearRightMenu2;
    this.linearShare = linearShare;
    this.linearSuggestion = linearSuggestion;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityCyleraCreatePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraCreatePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params for the
    // inflated tree.
    return (ActivityCyleraCreatePlanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_create_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraCreatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraCreatePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is neither attached nor given parent layout params.
    return (ActivityCyleraCreatePlanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_create_plan, null, false, component);
  }

  public static ActivityCyleraCreatePlanBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraCreatePlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is checked against the view's tag, so only the root of this layout is
    // accepted.
    return (ActivityCyleraCreatePlanBinding)bind(component, view, R.layout.activity_cylera_create_plan);
  }
}
