/*
 * Holds typed references to the views of the view_empty_img layout: a RelativeLayout container and
 * two message TextViews, assigned once in the constructor. Inflation goes through
 * ViewDataBinding.inflateInternal and attaching to an existing tree goes through
 * ViewDataBinding.bind, both keyed by R.layout.view_empty_img. Shorter overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the longer ones.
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

public abstract class ViewEmptyImgBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvMessageOne;

  @NonNull
  public final TextView tvMessageTwo;

  /**
   * The two TextViews arrive in the order tvMessageOne, then tvMessageTwo, so a subclass must pass
   * them in that order.
   */
  protected ViewEmptyImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlEmpty, TextView tvMessageOne, TextView tvMessageTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEmpty = rlEmpty;
    this.tvMessageOne = tvMessageOne;
    this.tvMessageTwo = tvMessageTwo;
  }

  /**
   * Delegates with the default component; with attachToRoot false, root only shapes the layout
   * params.
   */
  @NonNull
  public static ViewEmptyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_img, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptyImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and false attach flag mean the caller adds the returned root view itself.
   */
  @NonNull
  @Deprecated
  public static ViewEmptyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_img, null, false, component);
  }

  public static ViewEmptyImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes ViewDataBinding.bind returns a binding made for view_empty_img.
   */
  @Deprecated
  public static ViewEmptyImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEmptyImgBinding)bind(component, view, R.layout.view_empty_img);
  }
}
