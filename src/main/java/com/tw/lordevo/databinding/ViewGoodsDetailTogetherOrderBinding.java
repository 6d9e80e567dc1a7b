/*
 * Holds typed references to two views of the view_goods_detail_together_order layout: a
 * MaxLineFlowLayout and a TextView named tvGo, both assigned once in the constructor. Each inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.view_goods_detail_together_order,
 * and each bind overload reaches ViewDataBinding.bind with that id. Overloads without a component
 * argument fill it with DataBindingUtil.getDefaultComponent().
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
import com.tw.lordevo.view.MaxLineFlowLayout;

public abstract class ViewGoodsDetailTogetherOrderBinding extends ViewDataBinding {
  @NonNull
  public final MaxLineFlowLayout maxLineFlowLayout;

  @NonNull
  public final TextView tvGo;

  /**
   * The views must be passed as the flow layout first, then the TextView; both fields are final
   * afterwards.
   */
  protected ViewGoodsDetailTogetherOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaxLineFlowLayout maxLineFlowLayout, TextView tvGo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxLineFlowLayout = maxLineFlowLayout;
    this.tvGo = tvGo;
  }

  /**
   * With attachToRoot true the tree is added to root; otherwise root only supplies layout params.
   */
  @NonNull
  public static ViewGoodsDetailTogetherOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGoodsDetailTogetherOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_goods_detail_together_order, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGoodsDetailTogetherOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false, leaving the caller to add the view.
   */
  @NonNull
  @Deprecated
  public static ViewGoodsDetailTogetherOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_goods_detail_together_order, null, false, component);
  }

  public static ViewGoodsDetailTogetherOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding.bind producing a binding for
   * view_goods_detail_together_order.
   */
  @Deprecated
  public static ViewGoodsDetailTogetherOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewGoodsDetailTogetherOrderBinding)bind(component, view, R.layout.view_goods_detail_together_order);
  }
}
