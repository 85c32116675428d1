/*
 * Declares the views of the real-time queue layout as public final fields: record date, time,
 * place name, image and title bar. A subclass fills these fields from the inflated tree. The
 * static inflate and bind factories all pass R.layout.activity_real_time_queue to ViewDataBinding,
 * using either the given component or DataBindingUtil.getDefaultComponent().
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public abstract class ActivityRealTimeQueueBinding extends ViewDataBinding {
  @NonNull
  public final CyleraTextView recordDate;

  @NonNull
  public final ImageView recordImage;

  @NonNull
  public final CyleraTextView recordPlaceName;

  @NonNull
  public final CyleraTextView recordTime;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Each field is assigned exactly once here, from the views the concrete subclass has mapped.
   * _localFieldCount gives the number of observable fields tracked.
   */
  protected ActivityRealTimeQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CyleraTextView recordDate, ImageView recordImage, CyleraTextView recordPlaceName,
      CyleraTextView recordTime, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordDate = recordDate;
    this.recordImage = recordImage;
    this.recordPlaceName = recordPlaceName;
    this.recordTime = recordTime;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityRealTimeQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component fill in the default component and delegate to the
    // component-taking form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealTimeQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealTimeQueueBinding>inflateInternal(inflater, R.layout.activity_real_time_queue, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealTimeQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealTimeQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view has no parent and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityRealTimeQueueBinding>inflateInternal(inflater, R.layout.activity_real_time_queue, null, false, component);
  }

  public static ActivityRealTimeQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealTimeQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_real_time_queue, because the lookup is
    // keyed by that layout id.
    return (ActivityRealTimeQueueBinding)bind(component, view, R.layout.activity_real_time_queue);
  }
}
