/*
 * Declares the typed handle to the goods-detail screen layout R.layout.activity_goods_detail: a
 * public final field per view with an id, a nested binding for an included layout, and a bindable
 * GoodsDetailViewModel slot. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, which builds the concrete binding
 * and passes the located views into the protected constructor. Callers then read the view fields
 * directly and hand a view model to setViewModel, whose behaviour lives in the subclass.
 * getViewModel only returns what was last stored.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.goods.GoodsDetailViewModel;

/**
 * Abstract, so the layout-specific wiring (dirty flags, click callbacks, contained bindings) stays
 * in ActivityGoodsDetailBindingImpl; this type only fixes the field set and the factory methods
 * that callers depend on.
 */
public abstract class ActivityGoodsDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseGoodsToBuy;

  @NonNull
  public final TextView chooseGoodsToCar;

  /**
   * Not a View but the binding of an included layout; its own views are reached through this
   * object, and the subclass registers it as a contained binding so rebinding and lifecycle
   * changes reach it too.
   */
  @NonNull
  public final ViewGoodsDetailTogetherOrderBinding goTogetherOrder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoTop;

  @NonNull
  public final ImageView ivSeckill;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTaoGou;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAllRecommend;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llGetWCoin;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llGoodsCoupon;

  @NonNull
  public final LinearLayout llParameter;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final LinearLayout llTopDefault;

  @NonNull
  public final LinearLayout llVideoShow;

  @NonNull
  public final LinearLayout llVideoTimeShow;

  @NonNull
  public final LinearLayout llVideoTopTime;

  @Bindable
  protected GoodsDetailViewModel mViewModel;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView pfTv0;

  @NonNull
  public final RelativeLayout rlTaoGou;

  @NonNull
  public final RelativeLayout rlVideoTop;

  @NonNull
  public final RecyclerView rvEvaluate;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvParameter;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final RecyclerView rvTopBar;

  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View taoGouClose;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllEvaluate;

  @NonNull
  public final TextView tvCouponGo;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponTxt1;

  @NonNull
  public final TextView tvCouponTxt2;

  /**
   * Uses the AutoFitColorTextView type rather than TextView, so its extra methods are reachable
   * without a cast.
   */
  @NonNull
  public final AutoFitColorTextView tvGetWCoin;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGoodNess;

  @NonNull
  public final TextView tvGoodsName1;

  @NonNull
  public final TextView tvGoodsName2;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSaleNum;

  @NonNull
  public final TextView tvSelf;

  @NonNull
  public final TextView tvSendOutTip;

  @NonNull
  public final TextView tvUseTips;

  @NonNull
  public final TextView tvVideoTimeShow;

  @NonNull
  public final TextView tvVideoTopTime;

  @NonNull
  public final JzvdStd videoJzvdStdShow;

  @NonNull
  public final VideoView videoViewShow;

  @NonNull
  public final VideoView videoViewTop;

  @NonNull
  public final WebView webView;

  /**
   * Receives each view already located and cast by the subclass; arguments follow field order, not
   * layout order, so adding a view means adding a parameter here and the matching bindings index
   * in the subclass at the same position.
   */
  protected ActivityGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView chooseGoodsToBuy, @NonNull TextView chooseGoodsToCar,
      @NonNull ViewGoodsDetailTogetherOrderBinding goTogetherOrder, @NonNull ImageView ivBack,
      @NonNull ImageView ivGoTop, @NonNull ImageView ivSeckill, @NonNull ImageView ivShare,
      @NonNull ImageView ivTaoGou, @NonNull ImageView ivVideoThumb, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAllRecommend, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llEvaluate, @NonNull LinearLayout llGetWCoin,
      @NonNull LinearLayout llGift, @NonNull LinearLayout llGoodsCoupon,
      @NonNull LinearLayout llParameter, @NonNull LinearLayout llRecommend,
      @NonNull LinearLayout llTopBar, @NonNull LinearLayout llTopDefault,
      @NonNull LinearLayout llVideoShow, @NonNull LinearLayout llVideoTimeShow,
      @NonNull LinearLayout llVideoTopTime, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView pfTv0, @NonNull RelativeLayout rlTaoGou, @NonNull RelativeLayout rlVideoTop,
      @NonNull RecyclerView rvEvaluate, @NonNull RecyclerView rvGift, @NonNull RecyclerView rvLabel,
      @NonNull RecyclerView rvParameter, @NonNull RecyclerView rvRecommend,
      @NonNull RecyclerView rvTop, @NonNull RecyclerView rvTopBar, @NonNull View taoGouClose,
      @NonNull TextView tvAddress, @NonNull TextView tvAllEvaluate, @NonNull TextView tvCouponGo,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponTxt1,
      @NonNull TextView tvCouponTxt2, @NonNull AutoFitColorTextView tvGetWCoin,
      @NonNull TextView tvGift, @NonNull TextView tvGoodNess, @NonNull TextView tvGoodsName1,
      @NonNull TextView tvGoodsName2, @NonNull TextView tvGoodsPrice, @NonNull TextView tvModel,
      @NonNull TextView tvSaleNum, @NonNull TextView tvSelf, @NonNull TextView tvSendOutTip,
      @NonNull TextView tvUseTips, @NonNull TextView tvVideoTimeShow,
      @NonNull TextView tvVideoTopTime, @NonNull JzvdStd videoJzvdStdShow,
      @NonNull VideoView videoViewShow, @NonNull VideoView videoViewTop,
      @NonNull WebView webView) {
    // _localFieldCount sets how many observable local fields the base class tracks for change
    // callbacks; the subclass passes 1, for goTogetherOrder.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseGoodsToBuy = chooseGoodsToBuy;
    this.chooseGoodsToCar = chooseGoodsToCar;
    this.goTogetherOrder = goTogetherOrder;
    this.ivBack = ivBack;
    this.ivGoTop = ivGoTop;
    this.ivSeckill = ivSeckill;
    this.ivShare = ivShare;
    this.ivTaoGou = ivTaoGou;
    this.ivVideoThumb = ivVideoThumb;
    this.llAddress = llAddress;
    this.llAllRecommend = llAllRecommend;
    this.llDetail = llDetail;
    this.llEvaluate = llEvaluate;
    this.llGetWCoin = llGetWCoin;
    this.llGift = llGift;
    this.llGoodsCoupon = llGoodsCoupon;
    this.llParameter = llParameter;
    this.llRecommend = llRecommend;
    this.llTopBar = llTopBar;
    this.llTopDefault = llTopDefault;
    this.llVideoShow = llVideoShow;
    this.llVideoTimeShow = llVideoTimeShow;
    this.llVideoTopTime = llVideoTopTime;
    this.nestedScrollView = nestedScrollView;
    this.pfTv0 = pfTv0;
    this.rlTaoGou = rlTaoGou;
    this.rlVideoTop = rlVideoTop;
    this.rvEvaluate = rvEvaluate;
    this.rvGift = rvGift;
    this.rvLabel = rvLabel;
    this.rvParameter = rvParameter;
    this.rvRecommend = rvRecommend;
    this.rvTop = rvTop;
    this.rvTopBar = rvTopBar;
    this.taoGouClose = taoGouClose;
    this.tvAddress = tvAddress;
    this.tvAllEvaluate = tvAllEvaluate;
    this.tvCouponGo = tvCouponGo;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponTxt1 = tvCouponTxt1;
    this.tvCouponTxt2 = tvCouponTxt2;
    this.tvGetWCoin = tvGetWCoin;
    this.tvGift = tvGift;
    this.tvGoodNess = tvGoodNess;
    this.tvGoodsName1 = tvGoodsName1;
    this.tvGoodsName2 = tvGoodsName2;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvModel = tvModel;
    this.tvSaleNum = tvSaleNum;
    this.tvSelf = tvSelf;
    this.tvSendOutTip = tvSendOutTip;
    this.tvUseTips = tvUseTips;
    this.tvVideoTimeShow = tvVideoTimeShow;
    this.tvVideoTopTime = tvVideoTopTime;
    this.videoJzvdStdShow = videoJzvdStdShow;
    this.videoViewShow = videoViewShow;
    this.videoViewTop = videoViewTop;
    this.webView = webView;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GoodsDetailViewModel viewModel);

  @Nullable
  public GoodsDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component set through DataBindingUtil; attachToRoot decides whether the
   * inflated root is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_goods_detail and returns the binding created for it; the component
   * argument is passed to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less form but with an explicit component; root is null and attachToRoot is
   * false.
   */
  @NonNull
  @Deprecated
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, using the default component.
   */
  public static ActivityGoodsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an activity_goods_detail layout, since the base bind is
   * looked up by that layout id.
   */
  @Deprecated
  public static ActivityGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodsDetailBinding)bind(component, view, R.layout.activity_goods_detail);
  }
}
