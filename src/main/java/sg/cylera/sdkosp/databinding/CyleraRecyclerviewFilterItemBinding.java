/*
 * Wraps the views of the filter-item row layout in typed fields and offers static factories that
 * either inflate that layout or attach to a root that is already inflated. Each inflate and bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the overload that takes one. That overload calls the ViewDataBinding helpers with
 * R.layout.cylera_recyclerview_filter_item and casts the result back to this type. The constructor
 * is protected, so a subclass that has already located the views supplies them in a fixed
 * parameter order.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.cylera_recyclerview_filter_item. Each field is set once in
 * the constructor and is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraRecyclerviewFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters arrive in field-name order, not in the order of the views in the layout, so a
   * subclass must put each view in its matching slot. Four of them are ImageView or LinearLayout,
   * and a swap between two of the same type would compile and bind the wrong view.
   * _localFieldCount is handed straight to the base class.
   */
  protected CyleraRecyclerviewFilterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivCategory, RelativeLayout layoutBottom,
      LinearLayout layoutTop, LinearLayout linearBack, ImageView rightArrow, TextView tvCategory,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCategory = ivCategory;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.linearBack = linearBack;
    this.rightArrow = rightArrow;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
  }

  @NonNull
  public static CyleraRecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent passed with attachToRoot false only supplies layout params; the row is not added to
    // it, which suits list rows whose container adds them later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CyleraRecyclerviewFilterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root has no container to resolve its parent-dependent
    // layout attributes against, so it stays detached until the caller adds it.
    return (CyleraRecyclerviewFilterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_filter_item, null, false, component);
  }

  public static CyleraRecyclerviewFilterItemBinding bind(@NonNull View view) {
    // The view must already be inflated from this layout; this takes the same default-component
    // route as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraRecyclerviewFilterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a cylera_recyclerview_filter_item layout, because the
    // result is cast to this type.
    return (CyleraRecyclerviewFilterItemBinding)bind(component, view, R.layout.cylera_recyclerview_filter_item);
  }
}
