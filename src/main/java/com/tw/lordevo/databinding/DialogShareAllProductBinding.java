/*
 * Gives typed access to the views of the dialog_share_all_product layout: image, text, list and
 * container views, plus a nested ViewShareAllBinding for the included share section. The static
 * inflate overloads build that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from it. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to the overload that takes one. The constructor
 * is protected, so outside code gets instances through these factories, and a subclass supplies
 * the views to fill the fields.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.controls.CircleImageView;

public abstract class DialogShareAllProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivWXCode;

  /**
   * This is the binding object of the included share layout, not a plain view, so that layout's
   * own views are reached through it.
   */
  @NonNull
  public final ViewShareAllBinding llShare;

  @NonNull
  public final LinearLayout llSharePic;

  @NonNull
  public final RecyclerView rvMaiDian;

  @NonNull
  public final TextView tvActivePrice;

  @NonNull
  public final TextView tvMaiDian;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvType;

  /**
   * Stores each view once in a final field. _localFieldCount goes to ViewDataBinding as the number
   * of observed local fields; the subclass passes 1, for llShare.
   */
  protected DialogShareAllProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner, ImageView ivClose, CircleImageView ivHeader, ImageView ivWXCode,
      ViewShareAllBinding llShare, LinearLayout llSharePic, RecyclerView rvMaiDian,
      TextView tvActivePrice, TextView tvMaiDian, TextView tvName, TextView tvOldPrice,
      TextView tvProductName, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivWXCode = ivWXCode;
    this.llShare = llShare;
    this.llSharePic = llSharePic;
    this.rvMaiDian = rvMaiDian;
    this.tvActivePrice = tvActivePrice;
    this.tvMaiDian = tvMaiDian;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvProductName = tvProductName;
    this.tvType = tvType;
  }

  @NonNull
  public static DialogShareAllProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareAllProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareAllProductBinding>inflateInternal(inflater, R.layout.dialog_share_all_product, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareAllProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareAllProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view is created detached and gets
    // no layout parameters from a parent.
    return ViewDataBinding.<DialogShareAllProductBinding>inflateInternal(inflater, R.layout.dialog_share_all_product, null, false, component);
  }

  public static DialogShareAllProductBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareAllProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from dialog_share_all_product; the cast assumes the
    // result is of this type.
    return (DialogShareAllProductBinding)bind(component, view, R.layout.dialog_share_all_product);
  }
}
