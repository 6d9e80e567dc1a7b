/*
 * Binds the dialog_product_detail_share layout: one image view and seven text views, found in the
 * tree and held in public final fields. Every public factory ends in one of three base-class
 * calls: inflateInternal with a parent, inflateInternal without one, or bind on an existing view.
 * Each call passes the same layout resource id. The constructor takes the views in alphabetical
 * field order, so the concrete subclass must supply its view array in that order.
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

import com.tw.lordevo.R;

public abstract class DialogProductDetailShareBinding extends ViewDataBinding {
  /**
   * The only non-text view in the layout, and the first view parameter of the constructor.
   */
  @NonNull
  public final ImageView ivImg;

  /**
   * tvActivePrice and tvOldPrice are separate views, so callers fill each price on its own.
   */
  @NonNull
  public final TextView tvActivePrice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvOldPrice;

  /**
   * tvTip1 and tvTip2 are two independent text views, kept as separate fields.
   */
  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * The argument order after _localFieldCount must match the subclass's call exactly, because
   * every parameter except the image view is a TextView and a swap would not fail to compile.
   */
  protected DialogProductDetailShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImg, TextView tvActivePrice, TextView tvCancel,
      TextView tvName, TextView tvOK, TextView tvOldPrice, TextView tvTip1, TextView tvTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvActivePrice = tvActivePrice;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvOK = tvOK;
    this.tvOldPrice = tvOldPrice;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @NonNull
  public static DialogProductDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers never need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogProductDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the inflated tree to root at once, while false leaves adding it to
    // the caller.
    return ViewDataBinding.<DialogProductDetailShareBinding>inflateInternal(inflater, R.layout.dialog_product_detail_share, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogProductDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogProductDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent, the root's layout parameters from the layout resource are not applied.
    return ViewDataBinding.<DialogProductDetailShareBinding>inflateInternal(inflater, R.layout.dialog_product_detail_share, null, false, _bindingComponent);
  }

  public static DialogProductDetailShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogProductDetailShareBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Casts the binding that the base class finds or creates for this view and layout id, so the
    // view must come from dialog_product_detail_share.
    return (DialogProductDetailShareBinding)bind(_bindingComponent, view, R.layout.dialog_product_detail_share);
  }
}
