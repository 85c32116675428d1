/*
 * Declares typed fields for the voucher-list layout's CyleraErrorPageLayout, RecyclerView and
 * SwipeRefreshLayout, plus static factories that inflate or bind
 * R.layout.cylera_fragment_voucher_list_layout. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those do the
 * work through ViewDataBinding.inflateInternal or bind.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

/**
 * Typed holder for the views of R.layout.cylera_fragment_voucher_list_layout. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraFragmentVoucherListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Subclasses pass the views in this order; _localFieldCount goes to ViewDataBinding unchanged,
   * and each field is assigned once here.
   */
  protected CyleraFragmentVoucherListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CyleraErrorPageLayout errorLayout, RecyclerView recyclerview, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static CyleraFragmentVoucherListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraFragmentVoucherListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters; the new view is
    // not added to it.
    return (CyleraFragmentVoucherListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_fragment_voucher_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraFragmentVoucherListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraFragmentVoucherListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and no attach: the view has no parent layout parameters until the caller adds it
    // somewhere.
    return (CyleraFragmentVoucherListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_fragment_voucher_list_layout, null, false, component);
  }

  public static CyleraFragmentVoucherListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraFragmentVoucherListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.cylera_fragment_voucher_list_layout; the
    // result is cast to this type.
    return (CyleraFragmentVoucherListLayoutBinding)bind(component, view, R.layout.cylera_fragment_voucher_list_layout);
  }
}
