/*
 * Gives typed access to the two TextViews of the dialog_main_phone layout through final non-null
 * fields set once by the constructor. The static inflate methods inflate
 * R.layout.dialog_main_phone, while bind attaches to a tree of that layout that already exists.
 * Each overload lacking a component argument reads DataBindingUtil.getDefaultComponent and
 * forwards it, so only the component-taking overloads call ViewDataBinding.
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

public abstract class DialogMainPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  /**
   * Both views are TextViews; swapping the arguments would compile yet exchange tvCancel and tvOK.
   */
  protected DialogMainPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
  }

  @NonNull
  public static DialogMainPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, a non-null root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogMainPhoneBinding>inflateInternal(inflater, R.layout.dialog_main_phone, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMainPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the detached root.
    return ViewDataBinding.<DialogMainPhoneBinding>inflateInternal(inflater, R.layout.dialog_main_phone, null, false, component);
  }

  public static DialogMainPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMainPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMainPhoneBinding)bind(component, view, R.layout.dialog_main_phone);
  }
}
