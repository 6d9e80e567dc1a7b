/*
 * Exposes the single tvCancel text view of the dialog_close_account layout. The binding is
 * obtained by inflating the layout with an inflate overload or by wrapping an inflated view with
 * bind. Either way the concrete subclass finds the view and hands it to the constructor. There are
 * no layout variables, so the caller sets text and listeners on tvCancel directly.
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

public abstract class DialogCloseAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  /**
   * Keeps the one view the subclass found. _localFieldCount tells the base class how many
   * observable fields it must watch.
   */
  protected DialogCloseAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so a caller need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root view is not added to root, which then only supplies layout
    // parameters.
    return ViewDataBinding.<DialogCloseAccountBinding>inflateInternal(inflater, R.layout.dialog_close_account, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the root is returned unattached and the dialog sets it as its
    // content.
    return ViewDataBinding.<DialogCloseAccountBinding>inflateInternal(inflater, R.layout.dialog_close_account, null, false, component);
  }

  public static DialogCloseAccountBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_close_account.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCloseAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing the matching concrete binding.
    return (DialogCloseAccountBinding)bind(component, view, R.layout.dialog_close_account);
  }
}
