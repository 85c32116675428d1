/*
 * Typed handle for the activity_cylera_sdksearch layout: static inflate and bind methods create or
 * look up the binding through the data binding library, and the four final fields give the search
 * field, current-location row, list and cancel text without findViewById. The single bindable
 * variable is a CyleraSDKSearchActivity listener, written through the abstract setListener and
 * read back with getListener.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for the activity_cylera_sdksearch layout; each public view field is fixed at construction
 * and never reassigned.
 */
public abstract class ActivityCyleraSdksearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout linearCurrentLocation;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CyleraTextView tvCancel;

  /**
   * Holds the last value passed to setListener; it stays null until a listener is set and is read
   * through getListener.
   */
  @Bindable
  protected CyleraSDKSearchActivity mListener;

  /**
   * Only a subclass calls this, after resolving the views from the layout and passing them in this
   * order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityCyleraSdksearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, LinearLayout linearCurrentLocation, RecyclerView recyclerview,
      CyleraTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.linearCurrentLocation = linearCurrentLocation;
    this.recyclerview = recyclerview;
    this.tvCancel = tvCancel;
  }

  /**
   * Uses the default component set on DataBindingUtil, so callers need not pass one.
   */
  @NonNull
  public static ActivityCyleraSdksearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdksearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCyleraSdksearchBinding>inflateInternal(inflater, R.layout.activity_cylera_sdksearch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityCyleraSdksearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdksearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCyleraSdksearchBinding>inflateInternal(inflater, R.layout.activity_cylera_sdksearch, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCyleraSdksearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraSdksearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_cylera_sdksearch layout, or the cast fails.
    return (ActivityCyleraSdksearchBinding)bind(component, view, R.layout.activity_cylera_sdksearch);
  }

  /**
   * Implementations store the listener and schedule a rebind; null is accepted.
   */
  public abstract void setListener(@Nullable CyleraSDKSearchActivity listener);

  @Nullable
  public CyleraSDKSearchActivity getListener() {
    return mListener;
  }
}
