/*
 * Gives typed access to the long-press layout's container and text view. inflate builds a new view
 * tree for R.layout.cylera_long_press_layout through ViewDataBinding.inflateInternal, and bind
 * wraps a tree that already exists. Overloads without a component argument use DataBindingUtil's
 * default component and forward to the deprecated ones that take it. The Impl subclass in this
 * package supplies both views to the protected constructor.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.cylera_long_press_layout. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraLongPressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLongPress;

  @NonNull
  public final TextView tvLongPress;

  /**
   * The subclass passes the views mapped to linear_long_press and tv_long_press, in that order,
   * and 0 for _localFieldCount.
   */
  protected CyleraLongPressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLongPress, TextView tvLongPress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLongPress = linearLongPress;
    this.tvLongPress = tvLongPress;
  }

  @NonNull
  public static CyleraLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root leaves attachToRoot nothing to attach to; a non-null root with false only lends
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CyleraLongPressLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_long_press_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return (CyleraLongPressLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_long_press_layout, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout.
   */
  public static CyleraLongPressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraLongPressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CyleraLongPressLayoutBinding)bind(component, view, R.layout.cylera_long_press_layout);
  }
}
