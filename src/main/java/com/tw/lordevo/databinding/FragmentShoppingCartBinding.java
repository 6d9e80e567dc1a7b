/*
 * Exposes the shopping-cart layout's views as typed fields, together with the nested binding of an
 * included full-reduction layout, and holds the CartViewModel the layout uses. The static inflate
 * and bind overloads mirror one another. Those without a component pass DataBindingUtil's default
 * component to deprecated overloads, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_shopping_cart. The class is abstract, so a subclass receives every view
 * through the protected constructor and must implement setViewModel. That implementation has to
 * store the model in mViewModel, because getViewModel returns that field and nothing else.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.cart.CartViewModel;

public abstract class FragmentShoppingCartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cartAllGoods;

  @NonNull
  public final ImageView cartFragmentAllIv;

  @NonNull
  public final ImageView cartFragmentBottomAllIv;

  @NonNull
  public final LinearLayout cartFragmentBottomAllLl;

  @NonNull
  public final ConstraintLayout cartFragmentBottomLl;

  @NonNull
  public final LinearLayout cartFragmentCartRvLl;

  @NonNull
  public final TextView cartFragmentCommTv;

  @NonNull
  public final LinearLayout cartFragmentMainLl;

  @NonNull
  public final ImageView cartFragmentNoDataIv;

  @NonNull
  public final TextView cartFragmentNoDataTv1;

  @NonNull
  public final TextView cartFragmentNoDataTv2;

  @NonNull
  public final ConstraintLayout cartLoadErrCl;

  @NonNull
  public final ImageView cartLoadErrIv;

  @NonNull
  public final TextView cartLoadErrTv;

  @NonNull
  public final ConstraintLayout cartNoGoods;

  /**
   * Holds the binding of an included layout rather than a view. Its own views are reached through
   * its fields, and the Impl registers it with setContainedBinding so it is invalidated and
   * rebound along with this binding.
   */
  @NonNull
  public final ViewShoppingCartFullReductionBinding fullReductionList;

  @NonNull
  public final TextView hejiMoney;

  @NonNull
  public final TextView jiesuanTx;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout lllLineOa;

  @NonNull
  public final NestedScrollView nsDefault;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvRecordOa;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvOaTxt;

  @Bindable
  protected CartViewModel mViewModel;

  /**
   * Takes twenty-five views and one child binding, all stored in parameter order. Several
   * arguments share a type, such as the three RecyclerViews and the four ConstraintLayouts, so a
   * swapped pair would compile but bind fields to the wrong views.
   */
  protected FragmentShoppingCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cartAllGoods, ImageView cartFragmentAllIv, ImageView cartFragmentBottomAllIv,
      LinearLayout cartFragmentBottomAllLl, ConstraintLayout cartFragmentBottomLl,
      LinearLayout cartFragmentCartRvLl, TextView cartFragmentCommTv,
      LinearLayout cartFragmentMainLl, ImageView cartFragmentNoDataIv,
      TextView cartFragmentNoDataTv1, TextView cartFragmentNoDataTv2, ConstraintLayout cartLoadErrCl,
      ImageView cartLoadErrIv, TextView cartLoadErrTv, ConstraintLayout cartNoGoods,
      ViewShoppingCartFullReductionBinding fullReductionList, TextView hejiMoney, TextView jiesuanTx,
      LinearLayout llBottom, LinearLayout lllLineOa, NestedScrollView nsDefault,
      RecyclerView rvRecommend, RecyclerView rvRecord, RecyclerView rvRecordOa,
      SmartRefreshLayout smartRefreshLayout, TextView tvOaTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartAllGoods = cartAllGoods;
    this.cartFragmentAllIv = cartFragmentAllIv;
    this.cartFragmentBottomAllIv = cartFragmentBottomAllIv;
    this.cartFragmentBottomAllLl = cartFragmentBottomAllLl;
    this.cartFragmentBottomLl = cartFragmentBottomLl;
    this.cartFragmentCartRvLl = cartFragmentCartRvLl;
    this.cartFragmentCommTv = cartFragmentCommTv;
    this.cartFragmentMainLl = cartFragmentMainLl;
    this.cartFragmentNoDataIv = cartFragmentNoDataIv;
    this.cartFragmentNoDataTv1 = cartFragmentNoDataTv1;
    this.cartFragmentNoDataTv2 = cartFragmentNoDataTv2;
    this.cartLoadErrCl = cartLoadErrCl;
    this.cartLoadErrIv = cartLoadErrIv;
    this.cartLoadErrTv = cartLoadErrTv;
    this.cartNoGoods = cartNoGoods;
    this.fullReductionList = fullReductionList;
    this.hejiMoney = hejiMoney;
    this.jiesuanTx = jiesuanTx;
    this.llBottom = llBottom;
    this.lllLineOa = lllLineOa;
    this.nsDefault = nsDefault;
    this.rvRecommend = rvRecommend;
    this.rvRecord = rvRecord;
    this.rvRecordOa = rvRecordOa;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvOaTxt = tvOaTxt;
  }

  /**
   * Abstract so the subclass can mark its model dirty and request a rebind in the same step as
   * storing it.
   */
  public abstract void setViewModel(@Nullable CartViewModel viewModel);

  @Nullable
  public CartViewModel getViewModel() {
    // Null until setViewModel is called with a model, and null again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_shopping_cart and returns the binding the library
    // creates for it, cast to this type.
    return ViewDataBinding.<FragmentShoppingCartBinding>inflateInternal(inflater, R.layout.fragment_shopping_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root view detached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<FragmentShoppingCartBinding>inflateInternal(inflater, R.layout.fragment_shopping_cart, null, false, component);
  }

  public static FragmentShoppingCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShoppingCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_shopping_cart layout.
    return (FragmentShoppingCartBinding)bind(component, view, R.layout.fragment_shopping_cart);
  }
}
