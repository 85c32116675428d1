/*
 * Gives typed access to the error view layout: an icon, a title bar, an error text and two action
 * areas, each with its own label. An instance comes from an inflate overload or from bind on an
 * existing view. The overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one. A subclass locates the views and sets the final fields
 * through the protected constructor.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.ui.widget.CyleraTextView;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public abstract class CyleraErrorPageLayoutErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardNegative;

  /**
   * Declared as FrameLayout, unlike cardNegative, which is a CardView, so CardView methods are not
   * available on this field.
   */
  @NonNull
  public final FrameLayout cardPositive;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final CyleraTextView tvError;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  /**
   * The parameters follow the alphabetical order of the field names, so a subclass must pass views
   * in that order for each field to receive the right view.
   */
  protected CyleraErrorPageLayoutErrorViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardNegative, FrameLayout cardPositive, ImageView ivIcon,
      TitleBar titlebar, CyleraTextView tvError, TextView tvNegative, TextView tvPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNegative = cardNegative;
    this.cardPositive = cardPositive;
    this.ivIcon = ivIcon;
    this.titlebar = titlebar;
    this.tvError = tvError;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @NonNull
  public static CyleraErrorPageLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CyleraErrorPageLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // left unattached.
    return ViewDataBinding.<CyleraErrorPageLayoutErrorViewBinding>inflateInternal(inflater, sg.cylera.sdkosp.R.layout.cylera_error_page_layout_error_view, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraErrorPageLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CyleraErrorPageLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout parameters are applied and the view stays detached.
    return ViewDataBinding.<CyleraErrorPageLayoutErrorViewBinding>inflateInternal(inflater, sg.cylera.sdkosp.R.layout.cylera_error_page_layout_error_view, null, false, component);
  }

  public static CyleraErrorPageLayoutErrorViewBinding bind(@NonNull View view) {
    // Falls through to the component overload with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CyleraErrorPageLayoutErrorViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view was inflated from the error view layout, because the
    // binding class is chosen by that layout id.
    return (CyleraErrorPageLayoutErrorViewBinding)bind(component, view, sg.cylera.sdkosp.R.layout.cylera_error_page_layout_error_view);
  }
}
