/*
 * Holds typed references to every view of cylera_suggestion_layout, plus two nested place-item
 * bindings, and provides static factories that inflate or bind that layout. The plain inflate and
 * bind overloads add the default DataBindingComponent and delegate to the component-taking
 * overloads. Those call the library's inflateInternal or bind with
 * R.layout.cylera_suggestion_layout. CyleraSuggestionLayoutBindingImpl resolves the views from the
 * inflated tree and passes them, cast, to the protected constructor, which stores each one in a
 * final field. The views fall into a destination-and-message group, a voucher group with numbered
 * slots 0, 1 and 2, and the update and close controls.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for cylera_suggestion_layout; every field is a view resolved once at construction, so a
 * view missing from the layout would break the cast in the Impl rather than leave a null field.
 */
public abstract class CyleraSuggestionLayoutBinding extends ViewDataBinding {
  /**
   * Close control; it is a CardView, while the update control beside it is a FrameLayout despite
   * its name.
   */
  @NonNull
  public final CardView cardClose;

  @NonNull
  public final FrameLayout cardUpdate;

  /**
   * The discount, avatar, name, description and valid-till views come in sets numbered 0, 1 and 2,
   * one set per voucher slot, so a change to one slot should be repeated for the matching suffix.
   */
  @NonNull
  public final CyleraTextView discountAmount0;

  @NonNull
  public final CyleraTextView discountAmount1;

  @NonNull
  public final CyleraTextView discountAmount2;

  /**
   * Container for the voucher slots numbered 1 and 2; singleVoucherList is its counterpart for
   * slot 0.
   */
  @NonNull
  public final RelativeLayout doubleVoucherList;

  /**
   * Binding object of an included place-item layout rather than a raw view; its cover, name,
   * arrival-time and stay-time views are reached through its own fields.
   */
  @NonNull
  public final CyleraSuggestionPlaceItemBinding cyleraPlaceItem1;

  @NonNull
  public final CyleraSuggestionPlaceItemBinding cyleraPlaceItem2;

  /**
   * Root of the whole layout; the Impl takes it from slot 0 of the mapped view array.
   */
  @NonNull
  public final FrameLayout frameParent;

  @NonNull
  public final ImageView ivType;

  /**
   * Plain View separators; the names pair lineOne1/lineOne2 with the first destination row and
   * lineTwo1/lineTwo2 with the second.
   */
  @NonNull
  public final View lineOne1;

  @NonNull
  public final View lineOne2;

  @NonNull
  public final View lineTwo1;

  @NonNull
  public final View lineTwo2;

  /**
   * Hosts the first included place item; linearDestTwo hosts the second.
   */
  @NonNull
  public final LinearLayout linearDestOne;

  @NonNull
  public final LinearLayout linearDestTwo;

  @NonNull
  public final LinearLayout linearMessageOne;

  @NonNull
  public final LinearLayout linearMessageTwo;

  /**
   * Top-level container for the destination and message views, paired with voucherSuggestionView
   * for the voucher views.
   */
  @NonNull
  public final LinearLayout normalSuggestionView;

  @NonNull
  public final ImageView placeAvatar0;

  @NonNull
  public final ImageView placeAvatar1;

  @NonNull
  public final ImageView placeAvatar2;

  @NonNull
  public final CyleraTextView placeName0;

  @NonNull
  public final CyleraTextView placeName1;

  @NonNull
  public final CyleraTextView placeName2;

  @NonNull
  public final TextView positiveText;

  @NonNull
  public final RelativeLayout singleVoucherList;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final CyleraTextView tvDestOne;

  @NonNull
  public final CyleraTextView tvDestTwo;

  @NonNull
  public final CyleraTextView tvMessageOne;

  @NonNull
  public final CyleraTextView tvMessageTwo;

  @NonNull
  public final CyleraTextView voucherDesc0;

  @NonNull
  public final CyleraTextView voucherDesc1;

  @NonNull
  public final CyleraTextView voucherDesc2;

  @NonNull
  public final CyleraTextView voucherMessage1;

  @NonNull
  public final CyleraTextView voucherMessage2;

  @NonNull
  public final LinearLayout voucherSuggestionView;

  @NonNull
  public final CyleraTextView voucherValidTill0;

  @NonNull
  public final CyleraTextView voucherValidTill1;

  @NonNull
  public final CyleraTextView voucherValidTill2;

  /**
   * _localFieldCount tells the library how many observable slots to track for this binding; the
   * Impl passes 2, and every other argument must match its field's declared type.
   */
  protected CyleraSuggestionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardClose, FrameLayout cardUpdate, CyleraTextView discountAmount0,
      CyleraTextView discountAmount1, CyleraTextView discountAmount2, RelativeLayout doubleVoucherList,
      CyleraSuggestionPlaceItemBinding cyleraPlaceItem1, CyleraSuggestionPlaceItemBinding cyleraPlaceItem2,
      FrameLayout frameParent, ImageView ivType, View lineOne1, View lineOne2, View lineTwo1,
      View lineTwo2, LinearLayout linearDestOne, LinearLayout linearDestTwo, LinearLayout linearMessageOne,
      LinearLayout linearMessageTwo, LinearLayout normalSuggestionView, ImageView placeAvatar0,
      ImageView placeAvatar1, ImageView placeAvatar2, CyleraTextView placeName0,
      CyleraTextView placeName1, CyleraTextView placeName2, TextView positiveText,
      RelativeLayout singleVoucherList, TextView tvClose, CyleraTextView tvDestOne,
      CyleraTextView tvDestTwo, CyleraTextView tvMessageOne, CyleraTextView tvMessageTwo,
      CyleraTextView voucherDesc0, CyleraTextView voucherDesc1, CyleraTextView voucherDesc2,
      CyleraTextView voucherMessage1, CyleraTextView voucherMessage2,
      LinearLayout voucherSuggestionView, CyleraTextView voucherValidTill0,
      CyleraTextView voucherValidTill1, CyleraTextView voucherValidTill2) {
    // The base constructor must run before setContainedBinding can be called on the nested
    // bindings below.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardClose = cardClose;
    this.cardUpdate = cardUpdate;
    this.discountAmount0 = discountAmount0;
    this.discountAmount1 = discountAmount1;
    this.discountAmount2 = discountAmount2;
    this.doubleVoucherList = doubleVoucherList;
    this.cyleraPlaceItem1 = cyleraPlaceItem1;
    // Registering the included binding makes this parent forward lifecycle and rebind calls to it;
    // without it cyleraPlaceItem1 would never run its own pending bindings.
    setContainedBinding(this.cyleraPlaceItem1);
    this.cyleraPlaceItem2 = cyleraPlaceItem2;
    // The second include is registered in the same way as the first.
    setContainedBinding(this.cyleraPlaceItem2);
    this.frameParent = frameParent;
    this.ivType = ivType;
    this.lineOne1 = lineOne1;
    this.lineOne2 = lineOne2;
    this.lineTwo1 = lineTwo1;
    this.lineTwo2 = lineTwo2;
    this.linearDestOne = linearDestOne;
    this.linearDestTwo = linearDestTwo;
    this.linearMessageOne = linearMessageOne;
    this.linearMessageTwo = linearMessageTwo;
    this.normalSuggestionView = normalSuggestionView;
    this.placeAvatar0 = placeAvatar0;
    this.placeAvatar1 = placeAvatar1;
    this.placeAvatar2 = placeAvatar2;
    this.placeName0 = placeName0;
    this.placeName1 = placeName1;
    this.placeName2 = placeName2;
    this.positiveText = positiveText;
    this.singleVoucherList = singleVoucherList;
    this.tvClose = tvClose;
    this.tvDestOne = tvDestOne;
    this.tvDestTwo = tvDestTwo;
    this.tvMessageOne = tvMessageOne;
    this.tvMessageTwo = tvMessageTwo;
    this.voucherDesc0 = voucherDesc0;
    this.voucherDesc1 = voucherDesc1;
    this.voucherDesc2 = voucherDesc2;
    this.voucherMessage1 = voucherMessage1;
    this.voucherMessage2 = voucherMessage2;
    this.voucherSuggestionView = voucherSuggestionView;
    this.voucherValidTill0 = voucherValidTill0;
    this.voucherValidTill1 = voucherValidTill1;
    this.voucherValidTill2 = voucherValidTill2;
  }

  /**
   * Supplies DataBindingUtil's process-wide default component, which stays null unless the app has
   * set one.
   */
  @NonNull
  public static CyleraSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.cylera_suggestion_layout; with attachToRoot false the root only supplies
    // layout params.
    return ViewDataBinding.<CyleraSuggestionLayoutBinding>inflateInternal(inflater, R.layout.cylera_suggestion_layout, root, attachToRoot, component);
  }

  /**
   * With no parent ViewGroup, the root's layout params from XML are not resolved against a parent,
   * and the root is returned detached.
   */
  @NonNull
  public static CyleraSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag give a free-standing view tree that the caller adds to a
    // parent.
    return ViewDataBinding.<CyleraSuggestionLayoutBinding>inflateInternal(inflater, R.layout.cylera_suggestion_layout, null, false, component);
  }

  /**
   * Wraps an already inflated root view instead of inflating a new one.
   */
  public static CyleraSuggestionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraSuggestionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of cylera_suggestion_layout; binding any other layout's root fails
    // inside the library.
    return (CyleraSuggestionLayoutBinding)bind(component, view, R.layout.cylera_suggestion_layout);
  }
}
