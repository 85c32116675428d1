/*
 * Gives typed access to the views of the add-plan success layout, which are one card and two text
 * views held as final fields. A caller gets an instance either by inflating the layout with an
 * inflate overload or by wrapping an already inflated view with bind. The overloads without a
 * component argument pass DataBindingUtil's default component on to the overloads that take one. A
 * subclass finds the views and hands them to the protected constructor.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CyleraCreateAddPlanSuccessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardDone;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  /**
   * The views arrive already located in the inflated tree. _localFieldCount sizes the base class's
   * table of observed fields, and the subclass passes 0.
   */
  protected CyleraCreateAddPlanSuccessLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardDone, TextView tv, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDone = cardDone;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @NonNull
  public static CyleraCreateAddPlanSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CyleraCreateAddPlanSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<CyleraCreateAddPlanSuccessLayoutBinding>inflateInternal(inflater, sg.cylera.sdkosp.R.layout.cylera_create_add_plan_success_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraCreateAddPlanSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CyleraCreateAddPlanSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated without parent layout parameters and stays
    // detached until the caller adds it.
    return ViewDataBinding.<CyleraCreateAddPlanSuccessLayoutBinding>inflateInternal(inflater, sg.cylera.sdkosp.R.layout.cylera_create_add_plan_success_layout, null, false, component);
  }

  public static CyleraCreateAddPlanSuccessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CyleraCreateAddPlanSuccessLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view was inflated from this same layout, because the binding
    // class is chosen by the layout id.
    return (CyleraCreateAddPlanSuccessLayoutBinding)bind(component, view, sg.cylera.sdkosp.R.layout.cylera_create_add_plan_success_layout);
  }
}
