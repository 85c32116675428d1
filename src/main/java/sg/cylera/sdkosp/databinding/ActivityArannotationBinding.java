/*
 * Exposes the views of the AR annotation screen as public final fields and offers two ways to get
 * an instance: inflate builds a new view tree from R.layout.activity_arannotation, and bind wraps
 * a tree that already exists. Every factory leads to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which build the concrete subclass, and the result is cast to this type.
 * cardSite is itself a binding for an included layout, so its updates run through this one.
 */
package sg.cylera.sdkosp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.ar.sceneform.ArSceneView;

import sg.cylera.sdkosp.R;

/**
 * Typed holder for the views of R.layout.activity_arannotation. Each field is set once in the constructor and
 * is final, so a new inflate or bind is needed to point at different views.
 */
public abstract class ActivityArannotationBinding extends ViewDataBinding {
  @NonNull
  public final ArSceneView arSceneView;

  @NonNull
  public final View arSuccessTips;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final CardPlaceInfoLayoutBinding cardSite;

  @NonNull
  public final TextView directoryButton;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The concrete subclass passes
   * 1, a single slot for cardSite.
   */
  protected ActivityArannotationBinding(Object _bindingComponent, View _root, int _localFieldCount, ArSceneView arSceneView, View arSuccessTips, FrameLayout back, CardPlaceInfoLayoutBinding cardSite, TextView directoryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arSceneView = arSceneView;
    this.arSuccessTips = arSuccessTips;
    this.back = back;
    this.cardSite = cardSite;
    // Registering cardSite as a contained binding makes the included card rebind as part of this
    // binding instead of scheduling its own pass.
    setContainedBinding(this.cardSite);
    this.directoryButton = directoryButton;
  }

  @NonNull
  public static ActivityArannotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArannotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityArannotationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_arannotation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArannotationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not applied and the view is left
    // detached for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArannotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityArannotationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_arannotation, null, false, component);
  }

  public static ActivityArannotationBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_arannotation tree, because that layout id is
    // what the lookup checks.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArannotationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArannotationBinding)bind(component, view, R.layout.activity_arannotation);
  }
}
