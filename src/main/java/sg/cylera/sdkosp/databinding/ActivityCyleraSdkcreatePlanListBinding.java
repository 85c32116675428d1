/*
 * Gives typed access to the search field, its right-hand icon, the list and the title bar of the
 * plan-list layout, on top of the androidx data binding base class. An instance comes from one of
 * the inflate overloads, which build the view tree, or from bind, which wraps a root that was
 * already inflated. The short overloads pass DataBindingUtil's default component to the overloads
 * that take one. The concrete subclass finds the views and passes them to the protected
 * constructor.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.TitleBar;

/**
 * Typed holder for the views of R.layout.activity_cylera_sdkcreate_plan_list. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityCyleraSdkcreatePlanListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivEtRight;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Receives views already found in the inflated tree. _localFieldCount is the number of
   * observable fields the subclass tracks and goes to the base unchanged.
   */
  protected ActivityCyleraSdkcreatePlanListBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, ImageView ivEtRight, RecyclerView recyclerview, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivEtRight = ivEtRight;
    this.recyclerview = recyclerview;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityCyleraSdkcreatePlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkcreatePlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding that inflateInternal creates for this layout id is of
    // this type.
    return (ActivityCyleraSdkcreatePlanListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkcreate_plan_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdkcreatePlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkcreatePlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the new root unattached, so the caller must add it to a
    // window or container itself.
    return (ActivityCyleraSdkcreatePlanListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkcreate_plan_list, null, false, component);
  }

  public static ActivityCyleraSdkcreatePlanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraSdkcreatePlanListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCyleraSdkcreatePlanListBinding)bind(component, view, R.layout.activity_cylera_sdkcreate_plan_list);
  }
}
