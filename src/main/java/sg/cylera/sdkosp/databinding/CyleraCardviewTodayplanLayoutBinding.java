package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Typed handles for R.layout.cylera_cardview_todayplan_layout. The layout exposes only the CardView
 * and its CyleraTextView.
 */
public abstract class CyleraCardviewTodayplanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTodayPlan;

  @NonNull
  public final CyleraTextView tvTodayplan;

  /**
   * The two arguments have different view types, so a mismatch with the subclass order would show
   * up as a ClassCastException in the subclass rather than silent miswiring.
   */
  protected CyleraCardviewTodayplanLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardTodayPlan, CyleraTextView tvTodayplan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTodayPlan = cardTodayPlan;
    this.tvTodayplan = tvTodayplan;
  }

  @NonNull
  public static CyleraCardviewTodayplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CyleraCardviewTodayplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<CyleraCardviewTodayplanLayoutBinding>inflateInternal(inflater, R.layout.cylera_cardview_todayplan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraCardviewTodayplanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CyleraCardviewTodayplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CyleraCardviewTodayplanLayoutBinding>inflateInternal(inflater, R.layout.cylera_cardview_todayplan_layout, null, false, component);
  }

  /**
   * The view must be the root of cylera_cardview_todayplan_layout. Binding another layout's view
   * cannot produce this type.
   */
  public static CyleraCardviewTodayplanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CyleraCardviewTodayplanLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id. The cast holds only when the view came from that
    // layout.
    return (CyleraCardviewTodayplanLayoutBinding)bind(component, view, R.layout.cylera_cardview_todayplan_layout);
  }
}
