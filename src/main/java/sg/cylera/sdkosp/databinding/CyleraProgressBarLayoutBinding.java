/*
 * Declares the binding for the progress bar layout, which exposes one ProgressBar, and its static
 * factories. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads inflate or bind cylera_progress_bar_layout and cast the
 * result to this type.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

public abstract class CyleraProgressBarLayoutBinding extends ViewDataBinding {
  /**
   * The only view exposed; the subclass keeps the root LinearLayout in a private field.
   */
  @NonNull
  public final ProgressBar progressbar;

  /**
   * A concrete subclass calls this after taking the progress bar from the inflated tree.
   */
  protected CyleraProgressBarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with a null root nothing is
   * attached.
   */
  @NonNull
  public static CyleraProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CyleraProgressBarLayoutBinding>inflateInternal(inflater, R.layout.cylera_progress_bar_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view.
   */
  @NonNull
  public static CyleraProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CyleraProgressBarLayoutBinding>inflateInternal(inflater, R.layout.cylera_progress_bar_layout, null, false, component);
  }

  /**
   * For a view already inflated from cylera_progress_bar_layout; the result of the base bind is
   * cast to this type.
   */
  public static CyleraProgressBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraProgressBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CyleraProgressBarLayoutBinding)bind(component, view, R.layout.cylera_progress_bar_layout);
  }
}
