/*
 * Gives typed access to the four views of the plan map header layout: a search text view, two
 * image views and a filter frame. The inflate overloads create a new tree from the layout and
 * return its binding. The bind overloads attach a binding to a tree that was already inflated. The
 * concrete subclass finds the views and passes them to the protected constructor, which stores
 * them in final fields.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.cylera_plan_map_header_layout. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class CyleraPlanMapHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final FrameLayout linearFilter;

  /**
   * The subclass passes views in the order etSearch, ivDelete, ivFilter, linearFilter. Each one is
   * stored as given, and the fields cannot be reassigned afterward.
   */
  protected CyleraPlanMapHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView etSearch, ImageView ivDelete, ImageView ivFilter, FrameLayout linearFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.ivFilter = ivFilter;
    this.linearFilter = linearFilter;
  }

  /**
   * Adds the inflated tree to root only when attachToRoot is true. Otherwise root, if not null, is
   * used just for layout parameters.
   */
  @NonNull
  public static CyleraPlanMapHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraPlanMapHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because inflateInternal picks the binding class from this layout's
    // resource id.
    return (CyleraPlanMapHeaderLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_plan_map_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraPlanMapHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attachToRoot, so the caller must add the returned root
    // view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraPlanMapHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CyleraPlanMapHeaderLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cylera_plan_map_header_layout, null, false, component);
  }

  public static CyleraPlanMapHeaderLayoutBinding bind(@NonNull View view) {
    // This is for a view tree already built from this layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraPlanMapHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the shared bind routine creates for the view.
    return (CyleraPlanMapHeaderLayoutBinding)bind(component, view, R.layout.cylera_plan_map_header_layout);
  }
}
