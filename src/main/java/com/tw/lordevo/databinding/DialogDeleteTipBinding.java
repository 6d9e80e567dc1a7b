/*
 * Gives typed access to the views of the dialog_delete_tip layout: four TextViews and one plain
 * View, each stored once by the constructor in a final non-null field. The static inflate methods
 * build the tree from R.layout.dialog_delete_tip and return its binding, while bind wraps a tree
 * that already exists. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent and forwards to the overload that takes one. Only those
 * component-taking overloads reach ViewDataBinding, which returns an instance of a concrete
 * subclass because this class is abstract.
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

public abstract class DialogDeleteTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView cartFragDelPopTitle;

  @NonNull
  public final TextView payMoneyDialogContent;

  @NonNull
  public final View payMoneyDialogLine2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  /**
   * Stores views that the subclass has already found in the layout; _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observed fields by it.
   */
  protected DialogDeleteTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cartFragDelPopTitle, TextView payMoneyDialogContent, View payMoneyDialogLine2,
      TextView tvCancel, TextView tvOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartFragDelPopTitle = cartFragDelPopTitle;
    this.payMoneyDialogContent = payMoneyDialogContent;
    this.payMoneyDialogLine2 = payMoneyDialogLine2;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
  }

  @NonNull
  public static DialogDeleteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, and a null root leaves the tree without parent parameters.
    return ViewDataBinding.<DialogDeleteTipBinding>inflateInternal(inflater, R.layout.dialog_delete_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // it, for example in a dialog.
    return ViewDataBinding.<DialogDeleteTipBinding>inflateInternal(inflater, R.layout.dialog_delete_tip, null, false, component);
  }

  public static DialogDeleteTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_delete_tip tree for the cast to this type to hold.
    return (DialogDeleteTipBinding)bind(component, view, R.layout.dialog_delete_tip);
  }
}
