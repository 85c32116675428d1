/*
 * Exposes the tvAdd text view of the second trip info-window layout. New trees come from inflate,
 * which forwards to ViewDataBinding.inflateInternal with R.layout.cylera_map_trip_infowindow2.
 * Existing trees come from bind, which forwards to the base bind with the same id. The
 * component-free overloads insert DataBindingUtil's default component. The protected constructor
 * is reached from the Impl subclass in this package.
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
 * Typed holder for the views of R.layout.cylera_map_trip_infowindow2. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraMapTripInfowindow2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdd;

  /**
   * The subclass passes the view found under R.id.tv_add, and 0 for _localFieldCount.
   */
  protected CyleraMapTripInfowindow2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdd = tvAdd;
  }

  @NonNull
  public static CyleraMapTripInfowindow2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, the new view takes root's layout parameters
    // but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraMapTripInfowindow2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CyleraMapTripInfowindow2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_map_trip_infowindow2, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraMapTripInfowindow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraMapTripInfowindow2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, this returns a detached view.
    return (CyleraMapTripInfowindow2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_map_trip_infowindow2, null, false, component);
  }

  public static CyleraMapTripInfowindow2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraMapTripInfowindow2Binding bind(@NonNull View view, @Nullable Object component) {
    // The id names the layout whose binding the base bind should produce; the result is cast to
    // this type.
    return (CyleraMapTripInfowindow2Binding)bind(component, view, R.layout.cylera_map_trip_infowindow2);
  }
}
