/*
 * Binds three views of the dialog_wb_rule layout, one ImageView and two TextViews, as typed final
 * fields. The static inflate and bind factories pick a component, defaulting to
 * DataBindingUtil.getDefaultComponent(), and pass it with the fixed layout id to the data binding
 * library. The views then reach the fields through the protected constructor.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogWbRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * The fields are final and set once here. _localFieldCount is handed unchanged to the base
   * class.
   */
  protected DialogWbRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @NonNull
  public static DialogWbRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWbRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The dialog_wb_rule layout id is fixed, so every inflate overload yields that tree.
    return ViewDataBinding.<DialogWbRuleBinding>inflateInternal(inflater, R.layout.dialog_wb_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWbRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWbRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root whose layout size attributes are
    // ignored until it is added to a parent.
    return ViewDataBinding.<DialogWbRuleBinding>inflateInternal(inflater, R.layout.dialog_wb_rule, null, false, component);
  }

  public static DialogWbRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWbRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_wb_rule tree. The result is cast to this type.
    return (DialogWbRuleBinding)bind(component, view, R.layout.dialog_wb_rule);
  }
}
