/*
 * Gives typed access to the thirteen views of the plan list layout: an add card, a remove frame, a
 * cover image, four LinearLayout groups and six text views. The inflate overloads create a new
 * tree from the layout, and the bind overloads wrap one that already exists. In both cases
 * ViewDataBinding creates the concrete subclass, which locates the views and passes them in to
 * fill the final fields.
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

/**
 * Typed holder for the views of R.layout.cylera_recyclerview_plan_list_layout. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraRecyclerviewPlanListLayoutBinding extends ViewDataBinding {
  /**
   * This is a CardView rather than a plain view, so card properties such as elevation and corner
   * radius can be changed through it.
   */
  @NonNull
  public final CardView cardAdd;

  @NonNull
  public final FrameLayout frameRemove;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout linearDining;

  @NonNull
  public final LinearLayout linearLocation;

  @NonNull
  public final LinearLayout linearRating;

  /**
   * This field is separate from linearRating, so the code can reach both the rating group and its
   * container.
   */
  @NonNull
  public final LinearLayout linearRatingContainer;

  @NonNull
  public final TextView tvDiningCategory;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnmap;

  @NonNull
  public final TextView tvPrice;

  /**
   * This takes thirteen views in a fixed order that the subclass must follow. Because all the
   * parameters are views, a swapped pair of the same type would compile and then point a field at
   * the wrong view.
   */
  protected CyleraRecyclerviewPlanListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardAdd, FrameLayout frameRemove, ImageView ivCover, LinearLayout linearDining, LinearLayout linearLocation, LinearLayout linearRating, LinearLayout linearRatingContainer, TextView tvDiningCategory, TextView tvFrom, TextView tvLocation, TextView tvName, TextView tvOnmap, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAdd = cardAdd;
    this.frameRemove = frameRemove;
    this.ivCover = ivCover;
    this.linearDining = linearDining;
    this.linearLocation = linearLocation;
    this.linearRating = linearRating;
    this.linearRatingContainer = linearRatingContainer;
    this.tvDiningCategory = tvDiningCategory;
    this.tvFrom = tvFrom;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOnmap = tvOnmap;
    this.tvPrice = tvPrice;
  }

  /**
   * With attachToRoot true, the tree is added to root. Otherwise root, if present, only sets
   * layout parameters.
   */
  @NonNull
  public static CyleraRecyclerviewPlanListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewPlanListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because inflateInternal creates the binding class registered for this
    // layout id.
    return (CyleraRecyclerviewPlanListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_plan_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewPlanListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree has no parent and no container layout parameters, so the caller must attach the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewPlanListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CyleraRecyclerviewPlanListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_plan_list_layout, null, false, component);
  }

  public static CyleraRecyclerviewPlanListLayoutBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraRecyclerviewPlanListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared bind routine which binding class to create for the view.
    return (CyleraRecyclerviewPlanListLayoutBinding)bind(component, view, R.layout.cylera_recyclerview_plan_list_layout);
  }
}
