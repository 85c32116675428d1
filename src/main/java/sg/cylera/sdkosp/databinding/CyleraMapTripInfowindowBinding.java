/*
 * Exposes the tvStartHere text view of the trip info-window layout. Both inflate paths and both
 * bind paths end in ViewDataBinding calls given R.layout.cylera_map_trip_infowindow. The shorter
 * overloads only add DataBindingUtil's default component before forwarding. The result is cast to
 * this abstract type, and the Impl subclass in this package is the one calling the protected
 * constructor.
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

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.cylera_map_trip_infowindow. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraMapTripInfowindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStartHere;

  /**
   * The subclass supplies the view mapped to R.id.tv_start_here and a _localFieldCount of 0.
   */
  protected CyleraMapTripInfowindowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvStartHere) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStartHere = tvStartHere;
  }

  @NonNull
  public static CyleraMapTripInfowindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot only has an effect with a non-null root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraMapTripInfowindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CyleraMapTripInfowindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_map_trip_infowindow, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraMapTripInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraMapTripInfowindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the view comes back detached.
    return (CyleraMapTripInfowindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_map_trip_infowindow, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static CyleraMapTripInfowindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraMapTripInfowindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (CyleraMapTripInfowindowBinding)bind(component, view, R.layout.cylera_map_trip_infowindow);
  }
}
