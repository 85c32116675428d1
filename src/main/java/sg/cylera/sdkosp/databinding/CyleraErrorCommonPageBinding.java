/*
 * Wraps the common error page layout, whose only bound view is a CyleraErrorPageLayout exposed as
 * errorLayout. An instance comes from an inflate overload or from bind on an inflated view. The
 * overloads without a component argument fall through to the overloads that take one, passing
 * DataBindingUtil's default component. A subclass builds the instance and supplies the view to the
 * protected constructor.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

public abstract class CyleraErrorCommonPageBinding extends ViewDataBinding {
  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  /**
   * errorLayout is set once and never reassigned, because the field is final.
   */
  protected CyleraErrorCommonPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CyleraErrorPageLayout errorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
  }

  @NonNull
  public static CyleraErrorCommonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CyleraErrorCommonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<CyleraErrorCommonPageBinding>inflateInternal(inflater, sg.cylera.sdkosp.R.layout.cylera_error_common_page, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraErrorCommonPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CyleraErrorCommonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means inflation applies no parent layout parameters, and the view is not
    // attached anywhere.
    return ViewDataBinding.<CyleraErrorCommonPageBinding>inflateInternal(inflater, sg.cylera.sdkosp.R.layout.cylera_error_common_page, null, false, component);
  }

  public static CyleraErrorCommonPageBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CyleraErrorCommonPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from the common error page layout, because the
    // binding class follows that layout id.
    return (CyleraErrorCommonPageBinding)bind(component, view, sg.cylera.sdkosp.R.layout.cylera_error_common_page);
  }
}
