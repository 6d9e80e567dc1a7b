/*
 * Exposes the views of the dialog_address_manager layout: a close icon, a RecyclerView for entries
 * and an OK text view. A binding is produced either by inflating the layout through one of the
 * inflate overloads or by wrapping an inflated view with bind. The concrete subclass finds the
 * three views and passes them to the constructor, which keeps them as final fields. The binding
 * declares no variables, so the caller wires the adapter and click listeners directly on these
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;

public abstract class DialogAddressManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextView tvOK;

  /**
   * Each argument is a view the subclass already found, and the final fields never change
   * afterwards.
   */
  protected DialogAddressManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvAddress, TextView tvOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvAddress = rvAddress;
    this.tvOK = tvOK;
  }

  @NonNull
  public static DialogAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the same inflation path as the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root as a child. When it is false,
    // root only supplies layout parameters.
    return ViewDataBinding.<DialogAddressManagerBinding>inflateInternal(inflater, R.layout.dialog_address_manager, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, which suits a dialog whose content view is set from the returned
    // root.
    return ViewDataBinding.<DialogAddressManagerBinding>inflateInternal(inflater, R.layout.dialog_address_manager, null, false, component);
  }

  public static DialogAddressManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddressManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which concrete binding class is built for the view.
    return (DialogAddressManagerBinding)bind(component, view, R.layout.dialog_address_manager);
  }
}
