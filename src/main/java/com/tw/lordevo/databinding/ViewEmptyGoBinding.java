/*
 * Holds typed references to the views of the view_empty_go layout: a RelativeLayout container and
 * two TextViews, each set once in the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.view_empty_go, and every bind overload ends in
 * ViewDataBinding.bind with the same id. Overloads that take no component fill it with
 * DataBindingUtil.getDefaultComponent().
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class ViewEmptyGoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvMessage;

  /**
   * A subclass locates the views and passes them in; the fields are final, so one holder stays
   * tied to one inflated tree.
   */
  protected ViewEmptyGoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlEmpty, TextView tvGo, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEmpty = rlEmpty;
    this.tvGo = tvGo;
    this.tvMessage = tvMessage;
  }

  /**
   * The root supplies layout params; attachToRoot decides whether the new tree is also added to
   * it.
   */
  @NonNull
  public static ViewEmptyGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_go, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptyGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: the root is null and attachToRoot is false, so the tree gets no parent
   * layout params.
   */
  @NonNull
  @Deprecated
  public static ViewEmptyGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_go, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated view_empty_go tree.
   */
  public static ViewEmptyGoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmptyGoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEmptyGoBinding)bind(component, view, R.layout.view_empty_go);
  }
}
