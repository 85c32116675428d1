/*
 * Binding type for the claim-voucher alert layout. It exposes no view fields, so callers use it
 * mainly for getRoot and the binding lifecycle. The inflate and bind factories all call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_claim_voucher_alert and cast the result to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.activity_claim_voucher_alert. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityClaimVoucherAlertBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's table of observed fields, and the concrete subclass
   * passes 0.
   */
  protected ActivityClaimVoucherAlertBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityClaimVoucherAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClaimVoucherAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityClaimVoucherAlertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_claim_voucher_alert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClaimVoucherAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClaimVoucherAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false leaves the view detached and without parent layout params.
    return (ActivityClaimVoucherAlertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_claim_voucher_alert, null, false, component);
  }

  public static ActivityClaimVoucherAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClaimVoucherAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ActivityClaimVoucherAlertBinding)bind(component, view, R.layout.activity_claim_voucher_alert);
  }
}
