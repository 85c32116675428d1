/*
 * Holds typed references to the four views of cylera_suggestion_place_item (a cover image, a name,
 * an arrival time and a stay time) and provides static inflate and bind factories for that layout.
 * The overloads that take no component add DataBindingUtil's default component and delegate to the
 * overloads that do. The suggestion layout's binding holds two instances of this class and
 * registers them as contained bindings.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for cylera_suggestion_place_item, used on its own or included twice in the suggestion
 * layout.
 */
public abstract class CyleraSuggestionPlaceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvName;

  /**
   * Unlike the name and arrival-time views, which are plain TextViews, this view uses
   * CyleraTextView.
   */
  @NonNull
  public final CyleraTextView tvStayTime;

  /**
   * Stores the resolved views; the subclass passes the local field count and views cast to these
   * exact types.
   */
  protected CyleraSuggestionPlaceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, TextView tvArrivalTime, TextView tvName,
      CyleraTextView tvStayTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvArrivalTime = tvArrivalTime;
    this.tvName = tvName;
    this.tvStayTime = tvStayTime;
  }

  @NonNull
  public static CyleraSuggestionPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraSuggestionPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CyleraSuggestionPlaceItemBinding>inflateInternal(inflater, R.layout.cylera_suggestion_place_item, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraSuggestionPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CyleraSuggestionPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view tree is inflated detached from any parent.
    return ViewDataBinding.<CyleraSuggestionPlaceItemBinding>inflateInternal(inflater, R.layout.cylera_suggestion_place_item, null, false, component);
  }

  /**
   * Wraps an already inflated place-item root, for example one reached through a parent view.
   */
  public static CyleraSuggestionPlaceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyleraSuggestionPlaceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of cylera_suggestion_place_item; binding any other layout's root
    // fails inside the library.
    return (CyleraSuggestionPlaceItemBinding)bind(component, view, R.layout.cylera_suggestion_place_item);
  }
}
