/*
 * Binds the dialog_main_income layout, whose two TextViews are exposed as final non-null fields
 * set by the constructor. The static inflate methods create the tree from
 * R.layout.dialog_main_income and return its binding, and bind wraps a tree that is already
 * inflated. Overloads without a component argument read DataBindingUtil.getDefaultComponent and
 * delegate, so every path ends in ViewDataBinding with the same layout id.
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

public abstract class DialogMainIncomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoSee;

  /**
   * Both parameters are TextViews, so the order in which a subclass passes them decides which view
   * becomes tvCancel and which becomes tvGoSee.
   */
  protected DialogMainIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvGoSee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvGoSee = tvGoSee;
  }

  @NonNull
  public static DialogMainIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: true attaches the tree to root, and false
    // uses root only for layout parameters.
    return ViewDataBinding.<DialogMainIncomeBinding>inflateInternal(inflater, R.layout.dialog_main_income, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMainIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root comes back with no parent.
    return ViewDataBinding.<DialogMainIncomeBinding>inflateInternal(inflater, R.layout.dialog_main_income, null, false, component);
  }

  public static DialogMainIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMainIncomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMainIncomeBinding)bind(component, view, R.layout.dialog_main_income);
  }
}
