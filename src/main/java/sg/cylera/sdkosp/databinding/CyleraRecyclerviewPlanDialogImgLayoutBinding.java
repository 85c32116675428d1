/*
 * Gives typed access to the cover ImageView of the plan-dialog image layout and provides the
 * standard inflate and bind entry points for it. The overloads without a component look up
 * DataBindingUtil's default component and delegate to the versions that take one. Those pass the
 * fixed layout id to ViewDataBinding and cast what it returns back to this type.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_recyclerview_plan_dialog_img_layout, which holds only the cover image.
 */
public abstract class CyleraRecyclerviewPlanDialogImgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  /**
   * Protected, so only a subclass that has already found the cover view in the inflated root can
   * build an instance.
   */
  protected CyleraRecyclerviewPlanDialogImgLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, while attachToRoot false leaves adding the view to the
    // caller, as adapter rows need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CyleraRecyclerviewPlanDialogImgLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_plan_dialog_img_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the returned root is detached until the
    // caller adds it.
    return (CyleraRecyclerviewPlanDialogImgLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_recyclerview_plan_dialog_img_layout, null, false, component);
  }

  public static CyleraRecyclerviewPlanDialogImgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout; a binding of another type for that view
    // would fail the cast.
    return (CyleraRecyclerviewPlanDialogImgLayoutBinding)bind(component, view, R.layout.cylera_recyclerview_plan_dialog_img_layout);
  }
}
