/*
 * Gives typed access to the route map layout. It combines a Mapbox MapView, a Sceneform
 * ArSceneView, a floating action button, a flow layout, arrow and filter images, a title bar, and
 * several containers and tip views. Three included sub-layouts, linearNavi, linearRouteDetail and
 * progressbarLayout, are held as nested bindings and registered as contained, so their rebinds run
 * with this binding's. Instances come from the inflate overloads or from bind, with the short
 * overloads passing DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.ar.sceneform.ArSceneView;
import com.mapbox.mapboxsdk.maps.MapView;
import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.TitleBar;

/**
 * Typed holder for the views of R.layout.activity_cylera_sdkroute_map. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityCyleraSdkrouteMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView arBtn;

  @NonNull
  public final ImageView arBtnBg;

  @NonNull
  public final FrameLayout arContainer;

  @NonNull
  public final LinearLayout arLinearFooter;

  /**
   * arSafetyTips, arSuccessTips, baseContainer and outerContainer are typed as plain View, so only
   * View methods are available without a cast.
   */
  @NonNull
  public final View arSafetyTips;

  @NonNull
  public final ArSceneView arSceneView;

  @NonNull
  public final View arSuccessTips;

  @NonNull
  public final View baseContainer;

  @NonNull
  public final FloatingActionButton fbRoute;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final FrameLayout frameRoute;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView leftArrow;

  /**
   * Typed as FrameLayout, not LinearLayout.
   */
  @NonNull
  public final FrameLayout linearFilter;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final LinearLayout linearHeader;

  /**
   * This is a nested binding of type ActivityCyleraSdknavigationDetailBinding for an included
   * layout. Its views are reached through it rather than through fields of this class.
   */
  @NonNull
  public final ActivityCyleraSdknavigationDetailBinding linearNavi;

  @NonNull
  public final CyleraRouteDetailLayoutBinding linearRouteDetail;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final View outerContainer;

  @NonNull
  public final CyleraProgressBarLayoutBinding progressbarLayout;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvRouteTime;

  /**
   * The 24 view and binding parameters follow the fields' alphabetical order. _localFieldCount
   * goes to the base unchanged.
   */
  protected ActivityCyleraSdkrouteMapBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView arBtn, ImageView arBtnBg, FrameLayout arContainer, LinearLayout arLinearFooter, View arSafetyTips, ArSceneView arSceneView, View arSuccessTips, View baseContainer, FloatingActionButton fbRoute, FlowLayout flowLayout, FrameLayout frameRoute, ImageView ivFilter, ImageView leftArrow, FrameLayout linearFilter, LinearLayout linearFooter, LinearLayout linearHeader, ActivityCyleraSdknavigationDetailBinding linearNavi, CyleraRouteDetailLayoutBinding linearRouteDetail, MapView mapView, View outerContainer, CyleraProgressBarLayoutBinding progressbarLayout, ImageView rightArrow, TitleBar titlebar, TextView tvRouteTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arBtn = arBtn;
    this.arBtnBg = arBtnBg;
    this.arContainer = arContainer;
    this.arLinearFooter = arLinearFooter;
    this.arSafetyTips = arSafetyTips;
    this.arSceneView = arSceneView;
    this.arSuccessTips = arSuccessTips;
    this.baseContainer = baseContainer;
    this.fbRoute = fbRoute;
    this.flowLayout = flowLayout;
    this.frameRoute = frameRoute;
    this.ivFilter = ivFilter;
    this.leftArrow = leftArrow;
    this.linearFilter = linearFilter;
    this.linearFooter = linearFooter;
    this.linearHeader = linearHeader;
    this.linearNavi = linearNavi;
    // Each of the three includes is registered right after it is assigned, so its rebind requests
    // go through this binding.
    setContainedBinding(this.linearNavi);
    this.linearRouteDetail = linearRouteDetail;
    setContainedBinding(this.linearRouteDetail);
    this.mapView = mapView;
    this.outerContainer = outerContainer;
    this.progressbarLayout = progressbarLayout;
    // progressbarLayout is the third contained binding; without this call it would rebind on its
    // own schedule.
    setContainedBinding(this.progressbarLayout);
    this.rightArrow = rightArrow;
    this.titlebar = titlebar;
    this.tvRouteTime = tvRouteTime;
  }

  @NonNull
  public static ActivityCyleraSdkrouteMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkrouteMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation also builds the three included layouts and their nested bindings.
    return (ActivityCyleraSdkrouteMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkroute_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdkrouteMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraSdkrouteMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityCyleraSdkrouteMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cylera_sdkroute_map, null, false, component);
  }

  /**
   * Uses the default component, like the other short overloads; the view must be a root of this
   * layout.
   */
  public static ActivityCyleraSdkrouteMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraSdkrouteMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCyleraSdkrouteMapBinding)bind(component, view, R.layout.activity_cylera_sdkroute_map);
  }
}
