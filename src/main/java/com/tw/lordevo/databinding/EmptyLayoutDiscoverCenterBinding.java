/*
 * Binding for the empty_layout_discover_center layout, exposing its button and tips text view.
 * Static inflate and bind overloads create it: the ones without a component take DataBindingUtil's
 * default and forward to deprecated overloads that call inflateInternal or bind with
 * R.layout.empty_layout_discover_center.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class EmptyLayoutDiscoverCenterBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView tvTips;

  /**
   * A subclass passes the found views in. The base constructor gets the observable field count,
   * and the two views are stored as final fields.
   */
  protected EmptyLayoutDiscoverCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.tvTips = tvTips;
  }

  @NonNull
  public static EmptyLayoutDiscoverCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyLayoutDiscoverCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the layout is added to root as well as
    // returned.
    return ViewDataBinding.<EmptyLayoutDiscoverCenterBinding>inflateInternal(inflater, R.layout.empty_layout_discover_center, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyLayoutDiscoverCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyLayoutDiscoverCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so parent layout params are not applied.
    return ViewDataBinding.<EmptyLayoutDiscoverCenterBinding>inflateInternal(inflater, R.layout.empty_layout_discover_center, null, false, component);
  }

  @NonNull
  public static EmptyLayoutDiscoverCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyLayoutDiscoverCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, so the view must come from this layout.
    return (EmptyLayoutDiscoverCenterBinding)bind(component, view, R.layout.empty_layout_discover_center);
  }
}
