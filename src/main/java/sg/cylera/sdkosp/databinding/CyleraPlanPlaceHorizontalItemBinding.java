/*
 * Declares typed references to the views of the horizontal place item layout, plus static
 * factories that inflate or bind it. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * inflateInternal or bind with this layout's resource id and cast the result to this type. Every
 * field is final and set once in the protected constructor, which a concrete subclass calls with
 * views already taken from the inflated tree.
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

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

public abstract class CyleraPlanPlaceHorizontalItemBinding extends ViewDataBinding {
  /**
   * The item's root view; the subclass passes bindings slot 0 here.
   */
  @NonNull
  public final FrameLayout bottomMarkerView;

  @NonNull
  public final CardView cardPlaceInfo;

  @NonNull
  public final FrameLayout frameDelete;

  @NonNull
  public final FrameLayout frameNavi;

  @NonNull
  public final FrameLayout frameRouteInfo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRoute;

  @NonNull
  public final LinearLayout linearEnd;

  /**
   * Typed as FrameLayout, so code using it gets FrameLayout behaviour, not LinearLayout behaviour.
   */
  @NonNull
  public final FrameLayout linearRightHandler;

  @NonNull
  public final LinearLayout linearRoute;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRouteTime;

  /**
   * Uses the project's CyleraTextView, not a plain TextView.
   */
  @NonNull
  public final CyleraTextView tvStayTime;

  /**
   * Parameter order must match the order of the subclass's casts; swapping two views of the same
   * type would compile but bind the wrong view.
   */
  protected CyleraPlanPlaceHorizontalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomMarkerView, CardView cardPlaceInfo,
      FrameLayout frameDelete, FrameLayout frameNavi, FrameLayout frameRouteInfo,
      ImageView ivCover, ImageView ivRoute, LinearLayout linearEnd, FrameLayout linearRightHandler,
      LinearLayout linearRoute, TextView tvArrivalTime, TextView tvEnd, TextView tvName,
      TextView tvRouteTime, CyleraTextView tvStayTime) {
    // _localFieldCount sets how many observable fields the base class tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMarkerView = bottomMarkerView;
    this.cardPlaceInfo = cardPlaceInfo;
    this.frameDelete = frameDelete;
    this.frameNavi = frameNavi;
    this.frameRouteInfo = frameRouteInfo;
    this.ivCover = ivCover;
    this.ivRoute = ivRoute;
    this.linearEnd = linearEnd;
    this.linearRightHandler = linearRightHandler;
    this.linearRoute = linearRoute;
    this.tvArrivalTime = tvArrivalTime;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvRouteTime = tvRouteTime;
    this.tvStayTime = tvStayTime;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static CyleraPlanPlaceHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraPlanPlaceHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates cylera_plan_place_horizontal_item and returns its binding cast to this type.
    return ViewDataBinding.<CyleraPlanPlaceHorizontalItemBinding>inflateInternal(inflater, R.layout.cylera_plan_place_horizontal_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static CyleraPlanPlaceHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraPlanPlaceHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CyleraPlanPlaceHorizontalItemBinding>inflateInternal(inflater, R.layout.cylera_plan_place_horizontal_item, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout.
   */
  public static CyleraPlanPlaceHorizontalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraPlanPlaceHorizontalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from cylera_plan_place_horizontal_item, because the base bind result is
    // cast to this type.
    return (CyleraPlanPlaceHorizontalItemBinding)bind(component, view, R.layout.cylera_plan_place_horizontal_item);
  }
}
