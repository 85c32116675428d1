/*
 * Typed handle for the activity_cylera_today_plan layout, exposing fifteen views: three CardViews,
 * three FrameLayouts, three LinearLayouts, an ImageView, a TextView, a RecyclerView and three
 * CyleraTextViews. The static inflate and bind methods create or wrap the view tree through
 * ViewDataBinding, using DataBindingUtil's default component unless one is passed. One bindable
 * variable, a CyleraTodayPlanActivity click listener, is written through the abstract
 * setClickListener and read with getClickListener.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for activity_cylera_today_plan; each public view field is fixed at construction and never
 * reassigned.
 */
public abstract class ActivityCyleraTodayPlanBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardClose;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final CardView cardPlan;

  @NonNull
  public final FrameLayout frameOutside;

  @NonNull
  public final FrameLayout frameVisited;

  @NonNull
  public final ImageView ivNextIcon;

  @NonNull
  public final LinearLayout linearFinished;

  @NonNull
  public final LinearLayout linearGo;

  @NonNull
  public final LinearLayout linearNext;

  @NonNull
  public final TextView multiplePlanNotice;

  @NonNull
  public final FrameLayout parentContainer;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CyleraTextView tvNextName;

  @NonNull
  public final CyleraTextView tvPlanName;

  @NonNull
  public final CyleraTextView tvTodayplan;

  /**
   * Holds the value a subclass stores from setClickListener; it stays null until then, and
   * getClickListener returns it as is.
   */
  @Bindable
  protected CyleraTodayPlanActivity mClickListener;

  /**
   * A subclass resolves the views and passes them here in parameter order; swapping two arguments
   * of the same type, such as the three CardViews, would compile but wire the wrong fields.
   */
  protected ActivityCyleraTodayPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardClose, CardView cardContainer, CardView cardPlan,
      FrameLayout frameOutside, FrameLayout frameVisited, ImageView ivNextIcon,
      LinearLayout linearFinished, LinearLayout linearGo, LinearLayout linearNext,
      TextView multiplePlanNotice, FrameLayout parentContainer, RecyclerView recyclerview,
      CyleraTextView tvNextName, CyleraTextView tvPlanName, CyleraTextView tvTodayplan) {
    // Hands the component, root and local field count to ViewDataBinding before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardClose = cardClose;
    this.cardContainer = cardContainer;
    this.cardPlan = cardPlan;
    this.frameOutside = frameOutside;
    this.frameVisited = frameVisited;
    this.ivNextIcon = ivNextIcon;
    this.linearFinished = linearFinished;
    this.linearGo = linearGo;
    this.linearNext = linearNext;
    this.multiplePlanNotice = multiplePlanNotice;
    this.parentContainer = parentContainer;
    this.recyclerview = recyclerview;
    this.tvNextName = tvNextName;
    this.tvPlanName = tvPlanName;
    this.tvTodayplan = tvTodayplan;
  }

  /**
   * Looks up the default component and delegates to the four-argument form.
   */
  @NonNull
  public static ActivityCyleraTodayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraTodayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, if given, supplies layout parameters for the root; attachToRoot decides whether
    // the root is added to that parent right away.
    return ViewDataBinding.<ActivityCyleraTodayPlanBinding>inflateInternal(inflater, R.layout.activity_cylera_today_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraTodayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCyleraTodayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated detached, and the caller must add it to a container.
    return ViewDataBinding.<ActivityCyleraTodayPlanBinding>inflateInternal(inflater, R.layout.activity_cylera_today_plan, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout rather than inflating a new one.
   */
  public static ActivityCyleraTodayPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCyleraTodayPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_cylera_today_plan layout, or the cast
    // fails.
    return (ActivityCyleraTodayPlanBinding)bind(component, view, R.layout.activity_cylera_today_plan);
  }

  /**
   * Abstract, so each concrete subclass decides how the listener is stored and when bindings
   * rerun; null is accepted.
   */
  public abstract void setClickListener(@Nullable CyleraTodayPlanActivity clickListener);

  /**
   * Returns null until a listener has been set.
   */
  @Nullable
  public CyleraTodayPlanActivity getClickListener() {
    return mClickListener;
  }
}
