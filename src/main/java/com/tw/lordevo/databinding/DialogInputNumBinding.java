/*
 * Wraps the dialog_input_num layout, giving typed access to an EditText, an ImageView and two
 * TextViews through final non-null fields. The static inflate methods inflate
 * R.layout.dialog_input_num and return the binding; bind reuses a tree that is already inflated.
 * Each component-less overload obtains DataBindingUtil.getDefaultComponent and forwards, so
 * behaviour differs from the explicit overloads only in which component is used.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogInputNumBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  /**
   * Parameter order is how subclasses line up views; tvCancel and tvOK share a type, so swapping
   * them would compile yet cross their fields.
   */
  protected DialogInputNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNum, ImageView ivClose, TextView tvCancel, TextView tvOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNum = etNum;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
  }

  @NonNull
  public static DialogInputNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands this layout's id to ViewDataBinding.inflateInternal, which both inflates the tree and
    // creates the binding for it.
    return ViewDataBinding.<DialogInputNumBinding>inflateInternal(inflater, R.layout.dialog_input_num, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root lacks parent layout parameters until the caller places it.
    return ViewDataBinding.<DialogInputNumBinding>inflateInternal(inflater, R.layout.dialog_input_num, null, false, component);
  }

  public static DialogInputNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputNumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_input_num tree for the cast to this type to hold.
    return (DialogInputNumBinding)bind(component, view, R.layout.dialog_input_num);
  }
}
