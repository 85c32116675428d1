/*
 * Declares typed, non-null fields for the six id'd views of the voucher pax layout, plus static
 * entry points that create a binding for it. Each inflate overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes the same view
 * arguments. That overload inflates R.layout.activity_voucher_redemption_pax through
 * ViewDataBinding.inflateInternal. bind does the same for a view that already exists.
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
import sg.cylera.sdkosp.ui.widget.TitleBar;

/**
 * Typed holder for the views of R.layout.activity_voucher_redemption_pax. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityVoucherRedemptionPaxBinding extends ViewDataBinding {
  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView deductButton;

  @NonNull
  public final ImageView deductIcon;

  @NonNull
  public final TextView pax;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Subclasses supply the views in exactly this parameter order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityVoucherRedemptionPaxBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addButton, TextView confirmButton, TextView deductButton, ImageView deductIcon, TextView pax, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.confirmButton = confirmButton;
    this.deductButton = deductButton;
    this.deductIcon = deductIcon;
    this.pax = pax;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityVoucherRedemptionPaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoucherRedemptionPaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the inflated
    // view is not added to it.
    return (ActivityVoucherRedemptionPaxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_voucher_redemption_pax, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoucherRedemptionPaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoucherRedemptionPaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and no attach: the view gets no parent layout parameters, and the caller must add
    // it to a hierarchy.
    return (ActivityVoucherRedemptionPaxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_voucher_redemption_pax, null, false, component);
  }

  public static ActivityVoucherRedemptionPaxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoucherRedemptionPaxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.activity_voucher_redemption_pax; the
    // result is cast to this type.
    return (ActivityVoucherRedemptionPaxBinding)bind(component, view, R.layout.activity_voucher_redemption_pax);
  }
}
