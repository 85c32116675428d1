/*
 * Exposes nine views of the add-to-plan layout as public final fields: six CardViews, a plain
 * View, a LinearLayout and a RecyclerView. The static factories either inflate
 * R.layout.activity_cylera_add_to_plan or bind a tree that already exists, in both cases through
 * ViewDataBinding, which builds the concrete subclass that fills these fields from the view ids.
 * The overloads that take no component fall back to DataBindingUtil's default one.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.activity_cylera_add_to_plan. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityCyleraAddToPlanBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardClose;

  @NonNull
  public final CardView cardClose1;

  @NonNull
  public final CardView cardCreatePlan;

  @NonNull
  public final CardView cardCreatePlan1;

  @NonNull
  public final CardView cardviewEmptyPlan;

  @NonNull
  public final CardView cardviewExistPlan;

  @NonNull
  public final View container;

  @NonNull
  public final LinearLayout linearOutside;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Parameters arrive in field order, and the concrete subclass supplies them from binding slots 1
   * through 9. Reordering either list still compiles when the types match and silently swaps
   * views: cardClose and cardClose1, for example, are both CardView.
   */
  protected ActivityCyleraAddToPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardClose, CardView cardClose1, CardView cardCreatePlan, CardView cardCreatePlan1, CardView cardviewEmptyPlan, CardView cardviewExistPlan, View container, LinearLayout linearOutside, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardClose = cardClose;
    this.cardClose1 = cardClose1;
    this.cardCreatePlan = cardCreatePlan;
    this.cardCreatePlan1 = cardCreatePlan1;
    this.cardviewEmptyPlan = cardviewEmptyPlan;
    this.cardviewExistPlan = cardviewExistPlan;
    this.container = container;
    this.linearOutside = linearOutside;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityCyleraAddToPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraAddToPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for that layout id,
    // so the cast depends on R.layout.activity_cylera_add_to_plan.
    return (ActivityCyleraAddToPlanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_add_to_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraAddToPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraAddToPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the inflated view stays detached and its root layout
    // params are not applied.
    return (ActivityCyleraAddToPlanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_add_to_plan, null, false, component);
  }

  public static ActivityCyleraAddToPlanBinding bind(@NonNull View view) {
    // view must already be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraAddToPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is checked against the view's tag, so a view from another layout
    // cannot be bound.
    return (ActivityCyleraAddToPlanBinding)bind(component, view, R.layout.activity_cylera_add_to_plan);
  }
}
