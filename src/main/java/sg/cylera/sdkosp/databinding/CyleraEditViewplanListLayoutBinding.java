/*
 * Gives typed access to the sixteen views of one row in the editable plan list: text views,
 * images, frames, linear layouts and two plain View lines. An instance comes from an inflate
 * overload or from bind on an existing view. The overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one. The fields are final and set
 * once by the protected constructor, which a subclass calls after locating every view.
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

import sg.cylera.sdkosp.ui.widget.CyleraTextView;

public abstract class CyleraEditViewplanListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout crowd;

  @NonNull
  public final FrameLayout frameDelete;

  @NonNull
  public final FrameLayout frameNavi;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivTraffic;

  /**
   * Typed only as View, so code that needs methods of a more specific class must cast.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout lineBottom2;

  @NonNull
  public final View lineTop;

  @NonNull
  public final FrameLayout linearRightHandler;

  @NonNull
  public final LinearLayout linearRoute;

  @NonNull
  public final ImageView queueLoad;

  /**
   * tvArrivalTime, tvName and tvStayTime are CyleraTextView, while tvIndex and tvTime are plain
   * TextView.
   */
  @NonNull
  public final CyleraTextView tvArrivalTime;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final CyleraTextView tvName;

  @NonNull
  public final CyleraTextView tvStayTime;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameters follow the alphabetical order of the field names, not their order in the
   * layout. A caller that passes views in another order sets the wrong fields without any type
   * error where the types match.
   */
  protected CyleraEditViewplanListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout crowd, FrameLayout frameDelete, FrameLayout frameNavi,
      ImageView ivCover, ImageView ivTraffic, View lineBottom, LinearLayout lineBottom2,
      View lineTop, FrameLayout linearRightHandler, LinearLayout linearRoute, ImageView queueLoad,
      CyleraTextView tvArrivalTime, TextView tvIndex, CyleraTextView tvName, CyleraTextView tvStayTime,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crowd = crowd;
    this.frameDelete = frameDelete;
    this.frameNavi = frameNavi;
    this.ivCover = ivCover;
    this.ivTraffic = ivTraffic;
    this.lineBottom = lineBottom;
    this.lineBottom2 = lineBottom2;
    this.lineTop = lineTop;
    this.linearRightHandler = linearRightHandler;
    this.linearRoute = linearRoute;
    this.queueLoad = queueLoad;
    this.tvArrivalTime = tvArrivalTime;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvStayTime = tvStayTime;
    this.tvTime = tvTime;
  }

  @NonNull
  public static CyleraEditViewplanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CyleraEditViewplanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout. When attachToRoot is false, root is used only for
    // layout parameters, which is how list rows are usually inflated.
    return ViewDataBinding.<CyleraEditViewplanListLayoutBinding>inflateInternal(inflater, sg.cylera.sdkosp.R.layout.cylera_edit_viewplan_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraEditViewplanListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CyleraEditViewplanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view gets no parent layout parameters and remains detached.
    return ViewDataBinding.<CyleraEditViewplanListLayoutBinding>inflateInternal(inflater, sg.cylera.sdkosp.R.layout.cylera_edit_viewplan_list_layout, null, false, component);
  }

  public static CyleraEditViewplanListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CyleraEditViewplanListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this row layout, because the binding class is
    // picked by that layout id.
    return (CyleraEditViewplanListLayoutBinding)bind(component, view, sg.cylera.sdkosp.R.layout.cylera_edit_viewplan_list_layout);
  }
}
