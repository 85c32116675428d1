/*
 * Gives typed access to the plan bottom layout's views, including the binding of its long-press
 * include. The inflate methods build a new view tree from the layout resource and return its
 * binding, while bind wraps a tree that already exists. Both paths end in ViewDataBinding, which
 * creates the concrete subclass, and that subclass passes the views it found to the protected
 * constructor to fill the final fields.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.cylera_plan_bottom_layout. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraPlanBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameOptimize;

  @NonNull
  public final FrameLayout frameSwitch;

  @NonNull
  public final ImageView ivOptimize;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final LinearLayout linearRecyclerview2;

  /**
   * This is the binding of an included layout, not a plain view, so the views inside that include
   * are reached through its own fields.
   */
  @NonNull
  public final CyleraLongPressLayoutBinding longPress;

  @NonNull
  public final FrameLayout planLayout;

  /**
   * This field holds a ViewPager despite its name; the RecyclerView in this layout is
   * recyclerview2.
   */
  @NonNull
  public final ViewPager recyclerview;

  @NonNull
  public final RecyclerView recyclerview2;

  /**
   * Called by a concrete subclass with views it has already located. Each argument goes straight
   * into a final field, and _localFieldCount tells the superclass how many observable fields to
   * track.
   */
  protected CyleraPlanBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer, FrameLayout frameOptimize, FrameLayout frameSwitch, ImageView ivOptimize, ImageView ivRedo, LinearLayout linearRecyclerview2, CyleraLongPressLayoutBinding longPress, FrameLayout planLayout, ViewPager recyclerview, RecyclerView recyclerview2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.frameOptimize = frameOptimize;
    this.frameSwitch = frameSwitch;
    this.ivOptimize = ivOptimize;
    this.ivRedo = ivRedo;
    this.linearRecyclerview2 = linearRecyclerview2;
    this.longPress = longPress;
    // Links the included binding to this one, so a rebind requested on longPress is routed here
    // and both execute in the same pass.
    setContainedBinding(this.longPress);
    this.planLayout = planLayout;
    this.recyclerview = recyclerview;
    this.recyclerview2 = recyclerview2;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new tree is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static CyleraPlanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraPlanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and returns the binding for its root. The cast holds
    // because that binding is chosen by this layout's id.
    return (CyleraPlanBottomLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_plan_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraPlanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root view is attached nowhere and gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraPlanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CyleraPlanBottomLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_plan_bottom_layout, null, false, component);
  }

  public static CyleraPlanBottomLayoutBinding bind(@NonNull View view) {
    // Meant for a view that was already inflated from this layout; it returns that view's binding
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraPlanBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared lookup which binding class to create for the given view.
    return (CyleraPlanBottomLayoutBinding)bind(component, view, R.layout.cylera_plan_bottom_layout);
  }
}
