/*
 * Binds the dialog_wcoin_rule layout and exposes only ivClose as a typed field; any other views in
 * that layout are reached through getRoot(). inflate creates the tree and bind wraps an existing
 * root. Both pass the component, or DataBindingUtil.getDefaultComponent() when none is given, to
 * the data binding library with the fixed layout id.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogWcoinRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * This constructor takes one view, so a subclass must resolve only ivClose before calling it.
   */
  protected DialogWcoinRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogWcoinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWcoinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root, which must then be non-null.
    return ViewDataBinding.<DialogWcoinRuleBinding>inflateInternal(inflater, R.layout.dialog_wcoin_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWcoinRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWcoinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached, with its layout size attributes unresolved until a parent is
    // given.
    return ViewDataBinding.<DialogWcoinRuleBinding>inflateInternal(inflater, R.layout.dialog_wcoin_rule, null, false, component);
  }

  public static DialogWcoinRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWcoinRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_wcoin_rule tree. The result is cast to this type.
    return (DialogWcoinRuleBinding)bind(component, view, R.layout.dialog_wcoin_rule);
  }
}
