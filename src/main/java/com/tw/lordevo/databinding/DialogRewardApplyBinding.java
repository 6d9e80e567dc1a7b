/*
 * Typed view holder for the dialog_reward_apply layout, exposing ivClose, tvMoney and tvOK once
 * the tree is built. Callers either inflate a fresh tree, with or without a parent, or bind a view
 * already inflated from this layout. The short overloads supply DataBindingUtil's default
 * component and forward to the deprecated Object-typed overloads, which call ViewDataBinding with
 * R.layout.dialog_reward_apply.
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

public abstract class DialogRewardApplyBinding extends ViewDataBinding {
  /**
   * The one image view among the fields, passed first to the constructor after the base-class
   * arguments.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * A plain TextView, so callers format any amount themselves before setting its text.
   */
  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOK;

  /**
   * The three views arrive already resolved from the tree, and the base class keeps the root and
   * field count.
   */
  protected DialogRewardApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvMoney, TextView tvOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvMoney = tvMoney;
    this.tvOK = tvOK;
  }

  @NonNull
  public static DialogRewardApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so the call matches the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogRewardApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root may be null only if attachToRoot is false, since there is no parent to attach to
    // otherwise.
    return ViewDataBinding.<DialogRewardApplyBinding>inflateInternal(inflater, R.layout.dialog_reward_apply, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogRewardApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogRewardApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates without any parent, so the root view has no layout parameters from a container.
    return ViewDataBinding.<DialogRewardApplyBinding>inflateInternal(inflater, R.layout.dialog_reward_apply, null, false, _bindingComponent);
  }

  public static DialogRewardApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogRewardApplyBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only when the view was inflated from dialog_reward_apply.
    return (DialogRewardApplyBinding)bind(_bindingComponent, view, R.layout.dialog_reward_apply);
  }
}
