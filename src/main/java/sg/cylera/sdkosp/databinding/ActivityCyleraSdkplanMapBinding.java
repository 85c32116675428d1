/*
 * Gives typed access to the views of the plan map layout. These are a MapView, a FlowLayout, text
 * views for name, category, price and a "from" label, rating and filter containers, and two
 * included sub-layouts held as their own bindings. The included bindings, layoutHeader and
 * planBottom, are registered as contained in the constructor so they take part in this binding's
 * rebind cycle. Instances come from inflate or bind, with the short overloads supplying
 * DataBindingUtil's default component.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.activity_cylera_sdkplan_map. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityCyleraSdkplanMapBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View bottomMarkerView;

  @NonNull
  public final FlowLayout busContainer;

  @NonNull
  public final CardView cardAdd;

  @NonNull
  public final FrameLayout framePriceContainer;

  @NonNull
  public final ImageView ivCover;

  /**
   * This is a nested binding for an included layout, not a view. Its root sits inside this
   * layout's tree, and its views are reached through it.
   */
  @NonNull
  public final CyleraPlanMapHeaderLayoutBinding layoutHeader;

  @NonNull
  public final LinearLayout linearFilter2;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearRatingContainer;

  @NonNull
  public final LinearLayout linearRatingContainer2;

  @NonNull
  public final FrameLayout locationBtn;

  /**
   * This binding only holds the reference; nothing here forwards lifecycle calls to the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final CyleraPlanBottomLayoutBinding planBottom;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  protected ActivityCyleraSdkplanMapBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomMarkerView, FlowLayout busContainer, CardView cardAdd, FrameLayout framePriceContainer, ImageView ivCover, CyleraPlanMapHeaderLayoutBinding layoutHeader, LinearLayout linearFilter2, LinearLayout linearRating, LinearLayout linearRatingContainer, LinearLayout linearRatingContainer2, FrameLayout locationBtn, MapView mapView, CyleraPlanBottomLayoutBinding planBottom, TextView tvCategory, TextView tvFrom, TextView tvName, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMarkerView = bottomMarkerView;
    this.busContainer = busContainer;
    this.cardAdd = cardAdd;
    this.framePriceContainer = framePriceContainer;
    this.ivCover = ivCover;
    this.layoutHeader = layoutHeader;
    // Registering the include as contained routes its rebind requests through this binding, so
    // both are bound in the same pass.
    setContainedBinding(this.layoutHeader);
    this.linearFilter2 = linearFilter2;
    this.linearRating = linearRating;
    this.linearRatingContainer = linearRatingContainer;
    this.linearRatingContainer2 = linearRatingContainer2;
    this.locationBtn = locationBtn;
    this.mapView = mapView;
    this.planBottom = planBottom;
    // The bottom include gets the same registration; without it, that include would schedule its
    // rebinds on its own.
    setContainedBinding(this.planBottom);
    this.tvCategory = tvCategory;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ActivityCyleraSdkplanMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkplanMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also inflates both includes, whose bindings reach the constructor as
    // arguments.
    return (ActivityCyleraSdkplanMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkplan_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdkplanMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkplanMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityCyleraSdkplanMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkplan_map, null, false, component);
  }

  public static ActivityCyleraSdkplanMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraSdkplanMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCyleraSdkplanMapBinding)bind(component, view, R.layout.activity_cylera_sdkplan_map);
  }
}
