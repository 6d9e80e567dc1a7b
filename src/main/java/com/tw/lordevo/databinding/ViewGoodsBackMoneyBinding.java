/*
 * Gives typed access to the view_goods_back_money layout, which exposes no view fields, so callers
 * reach its views only through the root. Inflation goes through ViewDataBinding.inflateInternal
 * and attaching goes through ViewDataBinding.bind, both with R.layout.view_goods_back_money.
 * Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent() to the longer
 * ones.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class ViewGoodsBackMoneyBinding extends ViewDataBinding {
  /**
   * Takes no views, because this holder declares no view fields.
   */
  protected ViewGoodsBackMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The root gives layout params; attachToRoot decides whether the new tree is also added to root.
   */
  @NonNull
  public static ViewGoodsBackMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGoodsBackMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_goods_back_money, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGoodsBackMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ViewGoodsBackMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_goods_back_money, null, false, component);
  }

  /**
   * The view is expected to be the root of a view_goods_back_money tree.
   */
  public static ViewGoodsBackMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGoodsBackMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewGoodsBackMoneyBinding)bind(component, view, R.layout.view_goods_back_money);
  }
}
