/*
 * Inflates or attaches the back layout and hands back its linearBack view. Every inflate overload
 * ends in ViewDataBinding.inflateInternal and every bind overload ends in the base bind, both with
 * R.layout.cylera_layout_back. The overloads without a component argument first fill in
 * DataBindingUtil's default component. The result is cast to this abstract type, whose constructor
 * the Impl subclass in this package calls.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.cylera_layout_back. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraLayoutBackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearBack;

  /**
   * _localFieldCount goes to the base class as given; the subclass passes 0.
   */
  protected CyleraLayoutBackBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearBack = linearBack;
  }

  @NonNull
  public static CyleraLayoutBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies the new view's layout
    // parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraLayoutBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CyleraLayoutBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_layout_back, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraLayoutBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraLayoutBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent and false means the inflated view comes back detached.
    return (CyleraLayoutBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_layout_back, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static CyleraLayoutBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraLayoutBackBinding bind(@NonNull View view, @Nullable Object component) {
    return (CyleraLayoutBackBinding)bind(component, view, R.layout.cylera_layout_back);
  }
}
