/*
 * Declares the views of the user voucher layout as public final fields: app bar, tab strip, title
 * bar and view pager. A subclass supplies these views after inflation. The static inflate and bind
 * factories pass R.layout.activity_user_voucher to ViewDataBinding, using the given component or
 * DataBindingUtil.getDefaultComponent() when none is supplied.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public abstract class ActivityUserVoucherBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes the mapped views in parameter order. Because all four have distinct types,
   * a wrong order here would fail to compile rather than bind the wrong view.
   */
  protected ActivityUserVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TabLayout tabs, TitleBar titlebar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.tabs = tabs;
    this.titlebar = titlebar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityUserVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserVoucherBinding>inflateInternal(inflater, R.layout.activity_user_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the new root detached; the caller must add it.
    return ViewDataBinding.<ActivityUserVoucherBinding>inflateInternal(inflater, R.layout.activity_user_voucher, null, false, component);
  }

  public static ActivityUserVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_user_voucher, the layout id
    // used for the lookup.
    return (ActivityUserVoucherBinding)bind(component, view, R.layout.activity_user_voucher);
  }
}
