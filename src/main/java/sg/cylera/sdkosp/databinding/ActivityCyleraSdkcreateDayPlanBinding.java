/*
 * Exposes three views of the create-day-plan layout as public final fields: a TextView button, a
 * RecyclerView and a TitleBar. The static inflate and bind factories pass
 * R.layout.activity_cylera_sdkcreate_day_plan to ViewDataBinding, which builds the concrete
 * subclass, and they cast the result to this type. The overloads without a component use
 * DataBindingUtil's default.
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
import sg.cylera.sdkosp.ui.widget.TitleBar;

/**
 * Typed holder for the views of R.layout.activity_cylera_sdkcreate_day_plan. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityCyleraSdkcreateDayPlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnManualGeneration;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Argument order matches the concrete subclass's slots 1, 2 and 3. The three types differ, so a
   * swap fails to compile.
   */
  protected ActivityCyleraSdkcreateDayPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnManualGeneration, RecyclerView recyclerview, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManualGeneration = btnManualGeneration;
    this.recyclerview = recyclerview;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityCyleraSdkcreateDayPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkcreateDayPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed to the inflater unchanged. With true, the tree is added to
    // root.
    return (ActivityCyleraSdkcreateDayPlanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkcreate_day_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdkcreateDayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkcreateDayPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The inflated view stays detached, and its root layout params are not applied.
    return (ActivityCyleraSdkcreateDayPlanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkcreate_day_plan, null, false, component);
  }

  public static ActivityCyleraSdkcreateDayPlanBinding bind(@NonNull View view) {
    // Wraps an existing tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraSdkcreateDayPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root of this layout passes the tag check behind this lookup.
    return (ActivityCyleraSdkcreateDayPlanBinding)bind(component, view, R.layout.activity_cylera_sdkcreate_day_plan);
  }
}
