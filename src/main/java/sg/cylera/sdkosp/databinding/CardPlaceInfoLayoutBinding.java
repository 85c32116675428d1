/*
 * Gives typed references to the eight id-bearing views of card_place_info_layout and static ways
 * to get them, either by inflating the layout or by wrapping an existing root view. Both paths go
 * through ViewDataBinding, which builds the concrete subclass. That subclass passes the views to
 * the constructor, which keeps them in final fields for direct access.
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

import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;

public abstract class CardPlaceInfoLayoutBinding extends ViewDataBinding {
  /**
   * A FlowLayout from org.apmem.tools.layouts rather than a platform container; it wraps its
   * children onto new lines when the row is full.
   */
  @NonNull
  public final FlowLayout busContainer;

  @NonNull
  public final CardView cardviewDetail;

  @NonNull
  public final FrameLayout goBtn;

  @NonNull
  public final ImageView ivBackground;

  /**
   * linearRating and linearRatingContainer are separate LinearLayout views with their own ids,
   * held in slots 5 and 6 of the subclass lookup.
   */
  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearRatingContainer;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters follow alphabetical field order, not layout order; the subclass must pass matching
   * slots, because swapping the two TextView or the two LinearLayout arguments would still
   * compile.
   */
  protected CardPlaceInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout busContainer, CardView cardviewDetail, FrameLayout goBtn, ImageView ivBackground,
      LinearLayout linearRating, LinearLayout linearRatingContainer, TextView tvCategory,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busContainer = busContainer;
    this.cardviewDetail = cardviewDetail;
    this.goBtn = goBtn;
    this.ivBackground = ivBackground;
    this.linearRating = linearRating;
    this.linearRatingContainer = linearRatingContainer;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
  }

  @NonNull
  public static CardPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CardPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardPlaceInfoLayoutBinding>inflateInternal(inflater, R.layout.card_place_info_layout, root, attachToRoot, component);
  }

  /**
   * Creates a detached tree with no parent; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CardPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CardPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardPlaceInfoLayoutBinding>inflateInternal(inflater, R.layout.card_place_info_layout, null, false, component);
  }

  public static CardPlaceInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CardPlaceInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns; the lookup is keyed by
    // card_place_info_layout, so the view should be that layout's root.
    return (CardPlaceInfoLayoutBinding)bind(component, view, R.layout.card_place_info_layout);
  }
}
