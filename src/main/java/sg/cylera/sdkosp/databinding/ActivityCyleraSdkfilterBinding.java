/*
 * Exposes typed references to the two text views and the list in the filter layout, on top of the
 * androidx data binding base class. Instances come from one of the inflate overloads, which create
 * the view tree, or from bind, which wraps a root that was already inflated. Each short overload
 * supplies DataBindingUtil's default component and defers to the overload that takes one
 * explicitly. The concrete subclass finds the views and hands them to the protected constructor.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.activity_cylera_sdkfilter. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityCyleraSdkfilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCancel;

  /**
   * The view arguments arrive in the order the subclass reads them from its slot array, slots 1 to
   * 3.
   */
  protected ActivityCyleraSdkfilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancel, RecyclerView recyclerview, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.recyclerview = recyclerview;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivityCyleraSdkfilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkfilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityCyleraSdkfilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkfilter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdkfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkfilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityCyleraSdkfilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkfilter, null, false, component);
  }

  public static ActivityCyleraSdkfilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraSdkfilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, this creates no views; the given view must already be the root of this
    // layout.
    return (ActivityCyleraSdkfilterBinding)bind(component, view, R.layout.activity_cylera_sdkfilter);
  }
}
