/*
 * Declares the typed handle to cylera_fragment_map. The subclass passes in the views and the
 * bindings of three included layouts, and the constructor stores them and links each included
 * binding as contained, so its rebinding goes through this binding. A CyleraSDKMapFragment serves
 * as the bindable click listener. Its setter is left to the subclass, while the getter returns the
 * stored field. The static inflate and bind methods pass the default component when none is given
 * and end in inflateInternal or a cast.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.ui.CyleraSDKMapFragment;
import sg.cylera.sdkosp.ui.widget.CustomMapView;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

/**
 * Binding for cylera_fragment_map. cardPlan, linearBacks and progressbarLayout are bindings for
 * included layouts rather than views, and they are registered as contained bindings.
 */
public abstract class CyleraFragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arBtnBg;

  @NonNull
  public final FrameLayout btnAR;

  /**
   * This is the binding of an included layout, not a view; its own fields reach the inner views.
   */
  @NonNull
  public final CyleraCardviewTodayplanLayoutBinding cardPlan;

  @NonNull
  public final CircleProgressBar circleProgressbar;

  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final FloatingActionButton fbRoute;

  @NonNull
  public final FrameLayout frameBackgournd;

  @NonNull
  public final FrameLayout frameRoute;

  @NonNull
  public final FrameLayout goBtn;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final CyleraLayoutBackBinding linearBacks;

  @NonNull
  public final FrameLayout linearFilter;

  @NonNull
  public final FrameLayout locationBtn;

  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final CyleraProgressBarLayoutBinding progressbarLayout;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvRouteTime;

  @Bindable
  protected CyleraSDKMapFragment mClickListener;

  protected CyleraFragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arBtnBg, FrameLayout btnAR, CyleraCardviewTodayplanLayoutBinding cardPlan,
      CircleProgressBar circleProgressbar, CyleraErrorPageLayout errorLayout, TextView etSearch,
      FloatingActionButton fbRoute, FrameLayout frameBackgournd, FrameLayout frameRoute,
      FrameLayout goBtn, ImageView ivDelete, ImageView ivFilter,
      CyleraLayoutBackBinding linearBacks, FrameLayout linearFilter, FrameLayout locationBtn,
      CustomMapView mapView, CyleraProgressBarLayoutBinding progressbarLayout, TextView routeName,
      LinearLayout topContainer, TextView tvRouteTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arBtnBg = arBtnBg;
    this.btnAR = btnAR;
    this.cardPlan = cardPlan;
    // Registers the included binding with this outer one so it is rebound through it; linearBacks
    // and progressbarLayout below get the same call.
    setContainedBinding(this.cardPlan);
    this.circleProgressbar = circleProgressbar;
    this.errorLayout = errorLayout;
    this.etSearch = etSearch;
    this.fbRoute = fbRoute;
    this.frameBackgournd = frameBackgournd;
    this.frameRoute = frameRoute;
    this.goBtn = goBtn;
    this.ivDelete = ivDelete;
    this.ivFilter = ivFilter;
    this.linearBacks = linearBacks;
    setContainedBinding(this.linearBacks);
    this.linearFilter = linearFilter;
    this.locationBtn = locationBtn;
    this.mapView = mapView;
    this.progressbarLayout = progressbarLayout;
    setContainedBinding(this.progressbarLayout);
    this.routeName = routeName;
    this.topContainer = topContainer;
    this.tvRouteTime = tvRouteTime;
  }

  /**
   * The getter below returns mClickListener, so an implementation that never assigns that field
   * leaves the getter returning null.
   */
  public abstract void setClickListener(@Nullable CyleraSDKMapFragment clickListener);

  @Nullable
  public CyleraSDKMapFragment getClickListener() {
    // Returns null if mClickListener has never been assigned.
    return mClickListener;
  }

  @NonNull
  public static CyleraFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates cylera_fragment_map with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<CyleraFragmentMapBinding>inflateInternal(inflater, R.layout.cylera_fragment_map, null, false, component);
  }

  @NonNull
  public static CyleraFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, the root takes its layout params from it; when attachToRoot is also
    // true, the root is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root is added to the parent here, so the caller must not add
    // it again.
    return ViewDataBinding.<CyleraFragmentMapBinding>inflateInternal(inflater, R.layout.cylera_fragment_map, root, attachToRoot, component);
  }

  public static CyleraFragmentMapBinding bind(@NonNull View view) {
    // Binds an existing view, which must have been inflated from cylera_fragment_map, or the cast
    // can fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraFragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind takes the component before the view, the reverse of this method's argument
    // order.
    return (CyleraFragmentMapBinding)bind(component, view, R.layout.cylera_fragment_map);
  }
}
