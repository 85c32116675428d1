/*
 * Wraps the map screen's layout, whose only typed view is a FrameLayout used as a fragment
 * container. The inflate overloads create a new view tree from that layout, while bind attaches to
 * a tree that already exists. The short forms pass DataBindingUtil's default component to the
 * overloads that take it. The subclass passes the container it finds to the protected constructor.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.activity_cylera_sdkmap. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityCyleraSdkmapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cyleraFragmentContainer;

  /**
   * Only the container reference is held here; child views placed in it later are not tracked by
   * this binding.
   */
  protected ActivityCyleraSdkmapBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout cyleraFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cyleraFragmentContainer = cyleraFragmentContainer;
  }

  @NonNull
  public static ActivityCyleraSdkmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityCyleraSdkmapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkmap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdkmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityCyleraSdkmapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkmap, null, false, component);
  }

  public static ActivityCyleraSdkmapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraSdkmapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCyleraSdkmapBinding)bind(component, view, R.layout.activity_cylera_sdkmap);
  }
}
