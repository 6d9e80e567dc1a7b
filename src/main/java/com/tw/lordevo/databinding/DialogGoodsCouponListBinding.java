/*
 * Exposes the seven views of the dialog_goods_coupon_list layout, among them two RecyclerViews and
 * a LinearLayout, as final non-null fields set once by the constructor. The static inflate methods
 * build the layout from R.layout.dialog_goods_coupon_list and return its binding, and bind wraps a
 * tree of that layout that is already inflated. Each overload without a component parameter reads
 * DataBindingUtil.getDefaultComponent and hands off to its counterpart. The object returned is a
 * concrete subclass supplied through ViewDataBinding, since this class is abstract.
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

public abstract class DialogGoodsCouponListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNewCoupon;

  @NonNull
  public final RecyclerView rvOne;

  @NonNull
  public final RecyclerView rvTwo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Subclasses pass views in this parameter order; swapping two arguments of the same type, such
   * as rvOne and rvTwo or any two of the three TextViews, still compiles but wires the wrong view
   * to the field.
   */
  protected DialogGoodsCouponListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LinearLayout llNewCoupon, RecyclerView rvOne,
      RecyclerView rvTwo, TextView tvMoney, TextView tvOK, TextView tvTopTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llNewCoupon = llNewCoupon;
    this.rvOne = rvOne;
    this.rvTwo = rvTwo;
    this.tvMoney = tvMoney;
    this.tvOK = tvOK;
    this.tvTopTips = tvTopTips;
  }

  @NonNull
  public static DialogGoodsCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoodsCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true the inflated tree is added to root, otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<DialogGoodsCouponListBinding>inflateInternal(inflater, R.layout.dialog_goods_coupon_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGoodsCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoodsCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root stays detached for the caller to place.
    return ViewDataBinding.<DialogGoodsCouponListBinding>inflateInternal(inflater, R.layout.dialog_goods_coupon_list, null, false, component);
  }

  public static DialogGoodsCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoodsCouponListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a dialog_goods_coupon_list tree for this cast to hold.
    return (DialogGoodsCouponListBinding)bind(component, view, R.layout.dialog_goods_coupon_list);
  }
}
