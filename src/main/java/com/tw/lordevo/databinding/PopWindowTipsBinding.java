/*
 * Typed handle on the pop_window_tips layout: its title, content and close TextViews plus a
 * separator View. Instances come from the inflate overloads, which all reach
 * ViewDataBinding.inflateInternal with that layout id, or from bind on a view already inflated
 * from it; the overloads without a component pass DataBindingUtil's default component.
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

public abstract class PopWindowTipsBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four views arrive already located; the subclass decides which layout slot feeds each
   * parameter.
   */
  protected PopWindowTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, TextView tvClose, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopWindowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWindowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates pop_window_tips under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<PopWindowTipsBinding>inflateInternal(inflater, R.layout.pop_window_tips, root, attachToRoot, component);
  }

  @NonNull
  public static PopWindowTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWindowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached form: with no parent, the layout attributes on the root element have no container
    // to build layout params from and are ignored.
    return ViewDataBinding.<PopWindowTipsBinding>inflateInternal(inflater, R.layout.pop_window_tips, null, false, component);
  }

  public static PopWindowTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWindowTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding's generic result for a view inflated from pop_window_tips.
    return (PopWindowTipsBinding)bind(component, view, R.layout.pop_window_tips);
  }
}
