/*
 * Declares the views of the voucher detail screen as 23 public final fields. They include text for
 * the voucher name, description, discount, validity and price, expandable highlights and terms of
 * type ShowMoreTextView, the place rows for dining category, location and rating, the cover and
 * place images, and the use button card. A subclass supplies the mapped views through the
 * protected constructor. The static inflate and bind factories pass
 * R.layout.activity_voucher_detail to ViewDataBinding, using the given component or
 * DataBindingUtil.getDefaultComponent().
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skyhope.showmoretextview.ShowMoreTextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public abstract class ActivityVoucherDetailBinding extends ViewDataBinding {
  @NonNull
  public final CyleraTextView aboutTitle;

  /**
   * buttonText is a plain TextView, separate from the useButton card that contains the clickable
   * area.
   */
  @NonNull
  public final TextView buttonText;

  @NonNull
  public final CyleraTextView discountAmount;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout linearDining;

  @NonNull
  public final LinearLayout linearLocation;

  @NonNull
  public final LinearLayout linearPriceContainer;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearRatingContainer;

  @NonNull
  public final LinearLayout placeView;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvDiningCategory;

  @NonNull
  public final CyleraTextView tvFrom;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CyleraTextView tvPrice;

  @NonNull
  public final CardView useButton;

  @NonNull
  public final CyleraTextView voucherDesc;

  /**
   * voucherHighlights and voucherTnc are ShowMoreTextView rather than CyleraTextView, so code that
   * styles every text field cannot treat all of them as one type.
   */
  @NonNull
  public final ShowMoreTextView voucherHighlights;

  @NonNull
  public final CyleraTextView voucherName;

  @NonNull
  public final ImageView voucherPlacePicture;

  @NonNull
  public final ShowMoreTextView voucherTnc;

  @NonNull
  public final CyleraTextView voucherValidTill;

  /**
   * The 23 view parameters follow the field order, which is alphabetical. Many share a type, with
   * five LinearLayouts, four TextViews and several CyleraTextViews, so a subclass that swaps two
   * of them would compile but wire the wrong view, such as tvName in place of tvLocation.
   */
  protected ActivityVoucherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CyleraTextView aboutTitle, TextView buttonText, CyleraTextView discountAmount, ImageView ivCover,
      LinearLayout linearDining, LinearLayout linearLocation, LinearLayout linearPriceContainer,
      LinearLayout linearRating, LinearLayout linearRatingContainer, LinearLayout placeView,
      TitleBar titlebar, TextView tvDiningCategory, CyleraTextView tvFrom, TextView tvLocation,
      TextView tvName, CyleraTextView tvPrice, CardView useButton, CyleraTextView voucherDesc,
      ShowMoreTextView voucherHighlights, CyleraTextView voucherName,
      ImageView voucherPlacePicture, ShowMoreTextView voucherTnc, CyleraTextView voucherValidTill) {
    // The superclass is set up first, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTitle = aboutTitle;
    this.buttonText = buttonText;
    this.discountAmount = discountAmount;
    this.ivCover = ivCover;
    this.linearDining = linearDining;
    this.linearLocation = linearLocation;
    this.linearPriceContainer = linearPriceContainer;
    this.linearRating = linearRating;
    this.linearRatingContainer = linearRatingContainer;
    this.placeView = placeView;
    this.titlebar = titlebar;
    this.tvDiningCategory = tvDiningCategory;
    this.tvFrom = tvFrom;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.useButton = useButton;
    this.voucherDesc = voucherDesc;
    this.voucherHighlights = voucherHighlights;
    this.voucherName = voucherName;
    this.voucherPlacePicture = voucherPlacePicture;
    this.voucherTnc = voucherTnc;
    this.voucherValidTill = voucherValidTill;
  }

  @NonNull
  public static ActivityVoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged: with attachToRoot true the new layout is
    // added to root.
    return ViewDataBinding.<ActivityVoucherDetailBinding>inflateInternal(inflater, R.layout.activity_voucher_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root has no parent, and the caller
    // must attach it.
    return ViewDataBinding.<ActivityVoucherDetailBinding>inflateInternal(inflater, R.layout.activity_voucher_detail, null, false, component);
  }

  public static ActivityVoucherDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoucherDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_voucher_detail, the layout id used for
    // the lookup.
    return (ActivityVoucherDetailBinding)bind(component, view, R.layout.activity_voucher_detail);
  }
}
