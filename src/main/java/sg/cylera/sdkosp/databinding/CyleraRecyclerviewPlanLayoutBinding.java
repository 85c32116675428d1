/*
 * Exposes ten typed view references for the plan-list row layout: a booking card, an action icon,
 * two LinearLayout containers, a nested RecyclerView, two plain text views and three
 * CyleraTextView labels. It also provides the usual inflate and bind factories. Overloads without
 * a component argument obtain DataBindingUtil's default component and pass it on. The
 * component-taking versions call ViewDataBinding with R.layout.cylera_recyclerview_plan_layout and
 * cast the result to this class. A subclass builds an instance through the protected constructor
 * after locating every view.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for cylera_recyclerview_plan_layout. tvBookNow, tvTicket and tvViewTicket are typed
 * CyleraTextView, so the layout must declare those views with that class to match these fields.
 */
public abstract class CyleraRecyclerviewPlanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardBookNow;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout linearGrab;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final CyleraTextView tvBookNow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CyleraTextView tvTicket;

  @NonNull
  public final CyleraTextView tvViewTicket;

  /**
   * Several parameters share a type, such as tvDesc and tvName or the three CyleraTextView labels.
   * Passing one of them in the wrong slot compiles but binds the wrong view, so a subclass must
   * follow the field order shown here.
   */
  protected CyleraRecyclerviewPlanLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardBookNow, ImageView ivAction,
      LinearLayout linearContainer, LinearLayout linearGrab, RecyclerView recyclerview2,
      CyleraTextView tvBookNow, TextView tvDesc, TextView tvName, CyleraTextView tvTicket,
      CyleraTextView tvViewTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBookNow = cardBookNow;
    this.ivAction = ivAction;
    this.linearContainer = linearContainer;
    this.linearGrab = linearGrab;
    this.recyclerview2 = recyclerview2;
    this.tvBookNow = tvBookNow;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTicket = tvTicket;
    this.tvViewTicket = tvViewTicket;
  }

  @NonNull
  public static CyleraRecyclerviewPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the parent is used only for layout params, which a RecyclerView
    // adapter needs because the RecyclerView adds the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The public inflate paths all end here or in the parentless overload below, and both pass the
    // same layout id.
    return (CyleraRecyclerviewPlanLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_plan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component and then to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attach is false, so the row is built without a parent and its
    // parent-dependent layout attributes are not resolved here.
    return (CyleraRecyclerviewPlanLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_plan_layout, null, false, component);
  }

  public static CyleraRecyclerviewPlanLayoutBinding bind(@NonNull View view) {
    // Looks up the default component the same way the inflate overloads do before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraRecyclerviewPlanLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of a cylera_recyclerview_plan_layout layout, since the result is
    // cast to this type.
    return (CyleraRecyclerviewPlanLayoutBinding)bind(component, view, R.layout.cylera_recyclerview_plan_layout);
  }
}
