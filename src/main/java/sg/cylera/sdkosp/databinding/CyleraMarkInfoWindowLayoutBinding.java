/*
 * Gives typed access to the eight views of the marker info window: a FlowLayout, three TextViews,
 * a FrameLayout, an ImageView and two LinearLayouts. inflate builds a fresh tree from
 * R.layout.cylera_mark_info_window_layout through ViewDataBinding.inflateInternal, and bind wraps
 * a tree that already exists. The component-free overloads fill in DataBindingUtil's default
 * component first. The Impl subclass in this package supplies all eight views to the protected
 * constructor.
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

import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.cylera_mark_info_window_layout. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraMarkInfoWindowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout busContainer;

  @NonNull
  public final TextView carParkVacancy;

  @NonNull
  public final FrameLayout goBtn;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearRatingContainer;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments are positional and several share a type. A caller could swap the two LinearLayouts,
   * or carParkVacancy, tvCategory and tvName, without a compile error. The subclass passes mapped
   * slots 1 to 8 in the same order as these parameters.
   */
  protected CyleraMarkInfoWindowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout busContainer, TextView carParkVacancy, FrameLayout goBtn, ImageView ivBackground, LinearLayout linearRating, LinearLayout linearRatingContainer, TextView tvCategory, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busContainer = busContainer;
    this.carParkVacancy = carParkVacancy;
    this.goBtn = goBtn;
    this.ivBackground = ivBackground;
    this.linearRating = linearRating;
    this.linearRatingContainer = linearRatingContainer;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
  }

  @NonNull
  public static CyleraMarkInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root lends layout parameters but does not
    // receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraMarkInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CyleraMarkInfoWindowLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_mark_info_window_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraMarkInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraMarkInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view comes back detached and without parent layout parameters.
    return (CyleraMarkInfoWindowLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_mark_info_window_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static CyleraMarkInfoWindowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraMarkInfoWindowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create; the result is cast to this type.
    return (CyleraMarkInfoWindowLayoutBinding)bind(component, view, R.layout.cylera_mark_info_window_layout);
  }
}
