/*
 * Wraps the dialog_common_tip2 layout and exposes title, content and cancel text views, with no
 * layout variables. An inflate overload creates the views, or bind attaches to an existing view
 * tree from the same layout. The concrete subclass passes the three views to the constructor,
 * which stores them once as final fields. The caller fills in the text and attaches the cancel
 * handler through these fields.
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

public abstract class DialogCommonTip2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already located, in the parameter order, and are kept for the life of the
   * binding.
   */
  protected DialogCommonTip2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this overload behaves like the four-argument one with
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which concrete binding class inflateInternal returns.
    return ViewDataBinding.<DialogCommonTip2Binding>inflateInternal(inflater, R.layout.dialog_common_tip2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonTip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is detached and the caller adds
    // it.
    return ViewDataBinding.<DialogCommonTip2Binding>inflateInternal(inflater, R.layout.dialog_common_tip2, null, false, component);
  }

  public static DialogCommonTip2Binding bind(@NonNull View view) {
    // The view passed in must be the root of a dialog_common_tip2 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonTip2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from this layout.
    return (DialogCommonTip2Binding)bind(component, view, R.layout.dialog_common_tip2);
  }
}
