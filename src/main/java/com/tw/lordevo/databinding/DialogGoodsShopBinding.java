/*
 * Binds the dialog_goods_shop layout, exposing its close ImageView and a RecyclerView as final
 * non-null fields set once by the constructor. The static inflate methods create the tree from
 * R.layout.dialog_goods_shop, and bind attaches to a tree that already exists. Overloads without a
 * component argument read DataBindingUtil.getDefaultComponent and pass it on, so both entry points
 * end in ViewDataBinding with the same layout id.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;

public abstract class DialogGoodsShopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Assigns the two views found by the subclass; the fields are final, so they refer to the same
   * view objects for the binding's whole life.
   */
  protected DialogGoodsShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvRecord = rvRecord;
  }

  @NonNull
  public static DialogGoodsShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoodsShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root, when it is not null, only for
    // layout parameters.
    return ViewDataBinding.<DialogGoodsShopBinding>inflateInternal(inflater, R.layout.dialog_goods_shop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGoodsShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoodsShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view that the caller must add somewhere.
    return ViewDataBinding.<DialogGoodsShopBinding>inflateInternal(inflater, R.layout.dialog_goods_shop, null, false, component);
  }

  public static DialogGoodsShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoodsShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGoodsShopBinding)bind(component, view, R.layout.dialog_goods_shop);
  }
}
