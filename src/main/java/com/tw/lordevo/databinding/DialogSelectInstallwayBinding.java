/*
 * Holds the views of the dialog_select_installway layout, namely tvCancel, tvOne and tvTwo, as
 * final fields filled at construction. Instances come from the static inflate methods, which
 * create a new tree from the layout id, or from bind, which wraps an existing tree. The overloads
 * that take no component pass DataBindingUtil's default on to deprecated Object-typed versions,
 * which are the only ones that call ViewDataBinding.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogSelectInstallwayBinding extends ViewDataBinding {
  /**
   * The three fields are all TextView, so each takes a text and a click listener in the same way.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  /**
   * The subclass must pass tvCancel, tvOne and tvTwo in this order. Because all three share one
   * type, a swap would still compile.
   */
  protected DialogSelectInstallwayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvOne, TextView tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @NonNull
  public static DialogSelectInstallwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSelectInstallwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is false, root only shapes the layout parameters of the new tree.
    return ViewDataBinding.<DialogSelectInstallwayBinding>inflateInternal(inflater, R.layout.dialog_select_installway, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogSelectInstallwayBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the unattached four-argument path, but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSelectInstallwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent, no layout parameters are generated for the returned root.
    return ViewDataBinding.<DialogSelectInstallwayBinding>inflateInternal(inflater, R.layout.dialog_select_installway, null, false, _bindingComponent);
  }

  public static DialogSelectInstallwayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogSelectInstallwayBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Casts the base-class result, so the view must come from dialog_select_installway.
    return (DialogSelectInstallwayBinding)bind(_bindingComponent, view, R.layout.dialog_select_installway);
  }
}
