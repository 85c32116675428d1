/*
 * Holds typed references to the name text, the description text and the nested RecyclerView of the
 * plan-dialog layout. Static factories either inflate that layout or bind to a root that already
 * exists. Calls without a component resolve DataBindingUtil's default component and forward to the
 * component-taking overloads. Those overloads all use
 * R.layout.cylera_recyclerview_plan_dialog_layout and cast the ViewDataBinding they get back.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_recyclerview_plan_dialog_layout: a name, a description and a nested list.
 */
public abstract class CyleraRecyclerviewPlanDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments follow the field order here, not the index order the subclass assigns, where tv_name
   * is 1 and recyclerview is 3. Mixing up the two TextView slots would compile but swap the name
   * and the description.
   */
  protected CyleraRecyclerviewPlanDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview, TextView tvDesc, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching is left to the caller when attachToRoot is false; the parent still lends its
    // layout params to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewPlanDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CyleraRecyclerviewPlanDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_plan_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewPlanDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the inflated root stays detached and gets no layout params
    // from a container.
    return (CyleraRecyclerviewPlanDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_plan_dialog_layout, null, false, component);
  }

  public static CyleraRecyclerviewPlanDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraRecyclerviewPlanDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of this layout for the cast to this binding type to succeed.
    return (CyleraRecyclerviewPlanDialogLayoutBinding)bind(component, view, R.layout.cylera_recyclerview_plan_dialog_layout);
  }
}
