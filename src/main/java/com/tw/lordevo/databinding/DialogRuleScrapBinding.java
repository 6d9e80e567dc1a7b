/*
 * Wraps the dialog_rule_scrap layout, whose single reachable view is tvCancel. The inflate
 * overloads create the tree, with or without a parent, and the bind overloads reuse a tree that
 * already exists. Each short overload supplies the default component and forwards to an
 * Object-typed overload, which hands the layout id to ViewDataBinding.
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

public abstract class DialogRuleScrapBinding extends ViewDataBinding {
  /**
   * The only view field, set once in the constructor.
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * Stores tvCancel after the base constructor has recorded the root view.
   */
  protected DialogRuleScrapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogRuleScrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogRuleScrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Both parent arguments go straight to inflateInternal, together with
    // R.layout.dialog_rule_scrap.
    return ViewDataBinding.<DialogRuleScrapBinding>inflateInternal(inflater, R.layout.dialog_rule_scrap, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogRuleScrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogRuleScrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent and false mean the tree comes back detached, for the caller to place, for
    // example as dialog content.
    return ViewDataBinding.<DialogRuleScrapBinding>inflateInternal(inflater, R.layout.dialog_rule_scrap, null, false, _bindingComponent);
  }

  public static DialogRuleScrapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogRuleScrapBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view passed in must be a dialog_rule_scrap root for the cast to this type to hold.
    return (DialogRuleScrapBinding)bind(_bindingComponent, view, R.layout.dialog_rule_scrap);
  }
}
