/*
 * Gives typed access to the views of the dialog_new_sale_over layout, which has one field, tvOK.
 * The inflate methods build a new view tree from that layout resource, and the bind methods attach
 * to a tree that already exists. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated Object-typed overloads,
 * which do the work through ViewDataBinding.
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

public abstract class DialogNewSaleOverBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, so callers read the view directly instead of searching the tree
   * by id.
   */
  @NonNull
  public final TextView tvOK;

  /**
   * The subclass passes in the view it already found in the inflated tree, and _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected DialogNewSaleOverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOK = tvOK;
  }

  @NonNull
  public static DialogNewSaleOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogNewSaleOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // If attachToRoot is true, the new tree is added to root. If it is false, root only supplies
    // layout parameters, and a null root supplies neither.
    return ViewDataBinding.<DialogNewSaleOverBinding>inflateInternal(inflater, R.layout.dialog_new_sale_over, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogNewSaleOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogNewSaleOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent and false, so the returned root is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<DialogNewSaleOverBinding>inflateInternal(inflater, R.layout.dialog_new_sale_over, null, false, _bindingComponent);
  }

  public static DialogNewSaleOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogNewSaleOverBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The view must be the root of a tree built from dialog_new_sale_over, because the looked-up
    // binding is cast to this class.
    return (DialogNewSaleOverBinding)bind(_bindingComponent, view, R.layout.dialog_new_sale_over);
  }
}
