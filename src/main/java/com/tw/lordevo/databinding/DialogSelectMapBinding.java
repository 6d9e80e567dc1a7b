/*
 * Gives typed access to the dialog_select_map layout: two LinearLayout containers and four text
 * views, each a public final field. The inflate overloads create the tree from
 * R.layout.dialog_select_map, and bind wraps one that is already inflated. Callers that omit the
 * component get DataBindingUtil's default, forwarded to the deprecated Object-typed overloads that
 * call ViewDataBinding.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogSelectMapBinding extends ViewDataBinding {
  /**
   * llBaidu and llGaode are LinearLayout, not TextView, so callers can act on a whole group of
   * views at once.
   */
  @NonNull
  public final LinearLayout llBaidu;

  @NonNull
  public final LinearLayout llGaode;

  /**
   * tvBaidu is separate from llBaidu, and likewise tvGaode from llGaode, so a group and its text
   * are reached through different fields.
   */
  @NonNull
  public final TextView tvBaidu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGaode;

  /**
   * Unlike the other two text items, tvTencent has no LinearLayout field of its own here.
   */
  @NonNull
  public final TextView tvTencent;

  /**
   * The two containers come first, then the four text views in alphabetical order. The subclass
   * must supply them in exactly this order.
   */
  protected DialogSelectMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBaidu, LinearLayout llGaode, TextView tvBaidu, TextView tvCancel,
      TextView tvGaode, TextView tvTencent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBaidu = llBaidu;
    this.llGaode = llGaode;
    this.tvBaidu = tvBaidu;
    this.tvCancel = tvCancel;
    this.tvGaode = tvGaode;
    this.tvTencent = tvTencent;
  }

  @NonNull
  public static DialogSelectMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSelectMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The caller's root and attachToRoot decide whether the tree is added to a parent now or
    // later.
    return ViewDataBinding.<DialogSelectMapBinding>inflateInternal(inflater, R.layout.dialog_select_map, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogSelectMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSelectMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes null and false, so the view is not attached anywhere.
    return ViewDataBinding.<DialogSelectMapBinding>inflateInternal(inflater, R.layout.dialog_select_map, null, false, _bindingComponent);
  }

  public static DialogSelectMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogSelectMapBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of a dialog_select_map tree for the cast to succeed.
    return (DialogSelectMapBinding)bind(_bindingComponent, view, R.layout.dialog_select_map);
  }
}
