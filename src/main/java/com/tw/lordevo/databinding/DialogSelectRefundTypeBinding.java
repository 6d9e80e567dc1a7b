/*
 * Typed view holder for the dialog_select_refund_type layout, which has two text views and a
 * com.contrarywind WheelView. The inflate methods build the tree from
 * R.layout.dialog_select_refund_type, and bind attaches to a tree already built from it. Short
 * overloads supply DataBindingUtil's default component and forward to the Object-typed ones, which
 * are the only methods that call ViewDataBinding.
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

import com.contrarywind.view.WheelView;
import com.tw.lordevo.R;

public abstract class DialogSelectRefundTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  /**
   * The only non-TextView field. Its type comes from the com.contrarywind.view package, not from
   * the Android widget set.
   */
  @NonNull
  public final WheelView wheelView;

  /**
   * The views arrive in alphabetical field order: tvCancel, tvOK, then wheelView.
   */
  protected DialogSelectRefundTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvOK, WheelView wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
    this.wheelView = wheelView;
  }

  @NonNull
  public static DialogSelectRefundTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component in place of the missing argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSelectRefundTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root and attachToRoot reach inflateInternal unchanged, together with this layout's id.
    return ViewDataBinding.<DialogSelectRefundTypeBinding>inflateInternal(inflater, R.layout.dialog_select_refund_type, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogSelectRefundTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSelectRefundTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent at all, so the tree is detached and has no parent layout parameters.
    return ViewDataBinding.<DialogSelectRefundTypeBinding>inflateInternal(inflater, R.layout.dialog_select_refund_type, null, false, _bindingComponent);
  }

  public static DialogSelectRefundTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogSelectRefundTypeBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only for a view inflated from dialog_select_refund_type.
    return (DialogSelectRefundTypeBinding)bind(_bindingComponent, view, R.layout.dialog_select_refund_type);
  }
}
