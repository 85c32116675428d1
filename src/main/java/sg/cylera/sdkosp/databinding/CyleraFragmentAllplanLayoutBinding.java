/*
 * Declares the typed handle to cylera_fragment_allplan_layout. A subclass receives the views
 * already found by id, and this constructor stores each one in a public field. The static inflate
 * and bind methods create the binding or attach it to an existing view. Each overload without a
 * component passes the default one, inflate ends in inflateInternal with this layout's id, and
 * bind ends in a cast of the generic result.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

/**
 * Holds the views of cylera_fragment_allplan_layout with ids. Every field is final and is set once
 * from the mapped bindings, so each one stays the same view for the life of the binding.
 */
public abstract class CyleraFragmentAllplanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final CardView cardCreatePlan;

  @NonNull
  public final ImageButton createPlanButton;

  /**
   * An error page nested inside the layout, separate from the root of the same type.
   */
  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCreatePlan;

  @NonNull
  public final ImageButton vouchersButton;

  protected CyleraFragmentAllplanLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionButtons, CardView cardCreatePlan,
      ImageButton createPlanButton, CyleraErrorPageLayout errorLayout, RecyclerView recyclerview,
      SwipeRefreshLayout refreshLayout, TextView tvCreatePlan, ImageButton vouchersButton) {
    // The local field count is the number of observed fields the subclass tracks; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.cardCreatePlan = cardCreatePlan;
    this.createPlanButton = createPlanButton;
    this.errorLayout = errorLayout;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tvCreatePlan = tvCreatePlan;
    this.vouchersButton = vouchersButton;
  }

  @NonNull
  public static CyleraFragmentAllplanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraFragmentAllplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller gets a detached root and must
    // add it to a parent itself.
    return ViewDataBinding.<CyleraFragmentAllplanLayoutBinding>inflateInternal(inflater, R.layout.cylera_fragment_allplan_layout, null, false, component);
  }

  @NonNull
  public static CyleraFragmentAllplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, the root takes its layout params from it; when attachToRoot is also
    // true, the root is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraFragmentAllplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CyleraFragmentAllplanLayoutBinding>inflateInternal(inflater, R.layout.cylera_fragment_allplan_layout, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one. The view must come from
   * cylera_fragment_allplan_layout, or the cast to this type can fail.
   */
  public static CyleraFragmentAllplanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraFragmentAllplanLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind creates the binding for this layout id through the component, and the cast
    // assumes that result is this class.
    return (CyleraFragmentAllplanLayoutBinding)bind(component, view, R.layout.cylera_fragment_allplan_layout);
  }
}
