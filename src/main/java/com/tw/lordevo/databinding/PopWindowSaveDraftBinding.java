/*
 * Typed handle on the cancel and save TextViews of the pop_window_save_draft layout. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and bind wraps a view
 * already inflated from it; the overloads that take no component supply DataBindingUtil's default
 * one.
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

public abstract class PopWindowSaveDraftBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Holds the two views it is given; finding them in the layout is the subclass's job.
   */
  protected PopWindowSaveDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @NonNull
  public static PopWindowSaveDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWindowSaveDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopWindowSaveDraftBinding>inflateInternal(inflater, R.layout.pop_window_save_draft, root, attachToRoot, component);
  }

  @NonNull
  public static PopWindowSaveDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWindowSaveDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopWindowSaveDraftBinding>inflateInternal(inflater, R.layout.pop_window_save_draft, null, false, component);
  }

  public static PopWindowSaveDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWindowSaveDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from pop_window_save_draft, narrowed from the
    // generic result by the cast.
    return (PopWindowSaveDraftBinding)bind(component, view, R.layout.pop_window_save_draft);
  }
}
