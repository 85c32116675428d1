/*
 * Declares the binding for the day-plan row layout, which exposes a cover image, a select image
 * and a name text, and its static factories. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads inflate or bind
 * cylera_recyclerview_day_plan and cast the result to this type. A concrete subclass supplies the
 * three views through the protected constructor, and each one is stored once in a final field.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

public abstract class CyleraRecyclerviewDayPlanBinding extends ViewDataBinding {
  /**
   * Cover image of the row.
   */
  @NonNull
  public final ImageView ivCover;

  /**
   * A separate image view from ivCover; both are ImageViews, so the constructor order decides
   * which view goes where.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  /**
   * The two ImageView parameters have the same type, so swapping them in a subclass would compile
   * but bind the wrong views.
   */
  protected CyleraRecyclerviewDayPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivSelect, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with a null root nothing is
   * attached.
   */
  @NonNull
  public static CyleraRecyclerviewDayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewDayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CyleraRecyclerviewDayPlanBinding>inflateInternal(inflater, R.layout.cylera_recyclerview_day_plan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself,
   * for example when building a list row.
   */
  @NonNull
  public static CyleraRecyclerviewDayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewDayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CyleraRecyclerviewDayPlanBinding>inflateInternal(inflater, R.layout.cylera_recyclerview_day_plan, null, false, component);
  }

  /**
   * For a view already inflated from cylera_recyclerview_day_plan.
   */
  public static CyleraRecyclerviewDayPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraRecyclerviewDayPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must come from this layout.
    return (CyleraRecyclerviewDayPlanBinding)bind(component, view, R.layout.cylera_recyclerview_day_plan);
  }
}
