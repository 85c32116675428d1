/*
 * Holds typed references to the views of the activity_voucher_suggestion layout and gives static
 * entry points that either inflate that layout or wrap a root view that is already inflated. Every
 * inflate and bind path ends in ViewDataBinding, which resolves the layout id to a concrete
 * subclass. That subclass finds the views once and passes them to the protected constructor, which
 * keeps them in final fields so callers read them directly instead of searching the tree. The
 * views form a single-voucher group and a double-voucher group numbered 1 and 2, plus shared
 * title, note, close and update controls.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import sg.cylera.sdkosp.ui.widget.TitleBar;

/**
 * Abstract, so an instance can come only from a subclass that maps the inflated tree; clients
 * obtain one through inflate or bind.
 */
public abstract class ActivityVoucherSuggestionBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so a binding always refers to the
   * tree it was built from; inflating the layout again needs a new binding.
   */
  @NonNull
  public final CardView cardUpdate;

  @NonNull
  public final CyleraTextView doubleVouchValidFor1;

  @NonNull
  public final CyleraTextView doubleVouchValidFor2;

  @NonNull
  public final CyleraTextView doubleVoucherAmount1;

  @NonNull
  public final CyleraTextView doubleVoucherAmount2;

  @NonNull
  public final ImageView doubleVoucherAvatar1;

  @NonNull
  public final ImageView doubleVoucherAvatar2;

  @NonNull
  public final CyleraTextView doubleVoucherDesc1;

  @NonNull
  public final CyleraTextView doubleVoucherDesc2;

  /**
   * The suffix 1 fields take subclass slots 14 to 19, next to firstSelector and firstVoucher, and
   * the suffix 2 fields take slots 22 to 27, next to secondSelector and secondVoucher, so the two
   * sets stay matched pairs.
   */
  @NonNull
  public final CyleraTextView doubleVoucherName1;

  @NonNull
  public final CyleraTextView doubleVoucherName2;

  @NonNull
  public final LinearLayout doubleVoucherView;

  @NonNull
  public final RelativeLayout firstSelector;

  @NonNull
  public final RelativeLayout firstVoucher;

  @NonNull
  public final CyleraTextView off;

  @NonNull
  public final RelativeLayout secondSelector;

  @NonNull
  public final RelativeLayout secondVoucher;

  @NonNull
  public final CyleraTextView singleVouchValidFor;

  @NonNull
  public final CyleraTextView singleVoucherAmount;

  @NonNull
  public final ImageView singleVoucherAvatar;

  @NonNull
  public final CyleraTextView singleVoucherDesc;

  @NonNull
  public final CyleraTextView singleVoucherName;

  @NonNull
  public final LinearLayout singleVoucherView;

  @NonNull
  public final CyleraTextView suggestionNote;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final Button viewDoubleVoucherButton1;

  @NonNull
  public final Button viewDoubleVoucherButton2;

  @NonNull
  public final LinearLayout viewRealTimeButton;

  @NonNull
  public final Button viewSingleVoucherButton;

  /**
   * Argument order must match the order in which the Impl subclass passes the bindings array
   * entries. Swapping two parameters of the same type, such as the two CyleraTextView amount
   * fields, would compile but silently wire the wrong views.
   */
  protected ActivityVoucherSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardUpdate, CyleraTextView doubleVouchValidFor1, CyleraTextView doubleVouchValidFor2,
      CyleraTextView doubleVoucherAmount1, CyleraTextView doubleVoucherAmount2,
      ImageView doubleVoucherAvatar1, ImageView doubleVoucherAvatar2,
      CyleraTextView doubleVoucherDesc1, CyleraTextView doubleVoucherDesc2,
      CyleraTextView doubleVoucherName1, CyleraTextView doubleVoucherName2,
      LinearLayout doubleVoucherView, RelativeLayout firstSelector, RelativeLayout firstVoucher,
      CyleraTextView off, RelativeLayout secondSelector, RelativeLayout secondVoucher,
      CyleraTextView singleVouchValidFor, CyleraTextView singleVoucherAmount,
      ImageView singleVoucherAvatar, CyleraTextView singleVoucherDesc,
      CyleraTextView singleVoucherName, LinearLayout singleVoucherView,
      CyleraTextView suggestionNote, TitleBar titlebar, TextView tvClose,
      Button viewDoubleVoucherButton1, Button viewDoubleVoucherButton2,
      LinearLayout viewRealTimeButton, Button viewSingleVoucherButton) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0 because this layout observes none.
    super(_bindingComponent, _root, _localFieldCount);
    // Stores the references as received; the @NonNull annotations rely on the subclass having
    // found every listed view in the inflated tree.
    this.cardUpdate = cardUpdate;
    this.doubleVouchValidFor1 = doubleVouchValidFor1;
    this.doubleVouchValidFor2 = doubleVouchValidFor2;
    this.doubleVoucherAmount1 = doubleVoucherAmount1;
    this.doubleVoucherAmount2 = doubleVoucherAmount2;
    this.doubleVoucherAvatar1 = doubleVoucherAvatar1;
    this.doubleVoucherAvatar2 = doubleVoucherAvatar2;
    this.doubleVoucherDesc1 = doubleVoucherDesc1;
    this.doubleVoucherDesc2 = doubleVoucherDesc2;
    this.doubleVoucherName1 = doubleVoucherName1;
    this.doubleVoucherName2 = doubleVoucherName2;
    this.doubleVoucherView = doubleVoucherView;
    this.firstSelector = firstSelector;
    this.firstVoucher = firstVoucher;
    this.off = off;
    this.secondSelector = secondSelector;
    this.secondVoucher = secondVoucher;
    this.singleVouchValidFor = singleVouchValidFor;
    this.singleVoucherAmount = singleVoucherAmount;
    this.singleVoucherAvatar = singleVoucherAvatar;
    this.singleVoucherDesc = singleVoucherDesc;
    this.singleVoucherName = singleVoucherName;
    this.singleVoucherView = singleVoucherView;
    this.suggestionNote = suggestionNote;
    this.titlebar = titlebar;
    this.tvClose = tvClose;
    this.viewDoubleVoucherButton1 = viewDoubleVoucherButton1;
    this.viewDoubleVoucherButton2 = viewDoubleVoucherButton2;
    this.viewRealTimeButton = viewRealTimeButton;
    this.viewSingleVoucherButton = viewSingleVoucherButton;
  }

  /**
   * Uses the process-wide default DataBindingComponent from DataBindingUtil, which stays null
   * unless the app sets one.
   */
  @NonNull
  public static ActivityVoucherSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityVoucherSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_voucher_suggestion and returns the binding for
    // its root; with attachToRoot true the new tree is added to root, otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityVoucherSuggestionBinding>inflateInternal(inflater, R.layout.activity_voucher_suggestion, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached; the caller must attach getRoot() itself,
   * for example through setContentView.
   */
  @NonNull
  public static ActivityVoucherSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityVoucherSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityVoucherSuggestionBinding>inflateInternal(inflater, R.layout.activity_voucher_suggestion, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityVoucherSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityVoucherSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it; the lookup is keyed by
    // this layout id, so the view should be the root of activity_voucher_suggestion.
    return (ActivityVoucherSuggestionBinding)bind(component, view, R.layout.activity_voucher_suggestion);
  }
}
