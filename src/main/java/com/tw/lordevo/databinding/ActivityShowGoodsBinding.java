/*
 * Holds typed references to the views of the activity_show_goods layout, so callers reach them as
 * fields instead of looking each one up by id. An instance comes from one of the static inflate
 * overloads, which build a new view tree from R.layout.activity_show_goods, or from bind, which
 * wraps a view tree that already exists. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the matching deprecated overload. Every
 * path ends in a ViewDataBinding helper that receives this same layout id. The constructor passes
 * three values up to ViewDataBinding and stores each view in a final field, so the set of views is
 * fixed once an instance exists.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.view.MaxLineFlowLayout;

/**
 * Declared abstract, so it cannot be created with new. The objects returned by inflate and bind
 * come from the data binding library and are typed as this class, and callers use only the public
 * fields and the ViewDataBinding methods, such as getRoot().
 */
public abstract class ActivityShowGoodsBinding extends ViewDataBinding {
  /**
   * Each view field is public and final and is assigned exactly once, in the constructor. NonNull
   * tells callers they need no null check, and the constructor stores the argument exactly as it
   * is passed.
   */
  @NonNull
  public final ImageView activityBz;

  @NonNull
  public final TextView adressStockTv;

  @NonNull
  public final TextView adressStockTv2;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView callKf;

  @NonNull
  public final TextView chooseGoodsToBuy;

  @NonNull
  public final TextView chooseGoodsToCar;

  @NonNull
  public final ConstraintLayout clTaoGouTag;

  @NonNull
  public final TextView fenxiangLayout;

  /**
   * Typed as plain View rather than a specific widget class, so only View members such as
   * setVisibility or setOnClickListener are reachable without a cast.
   */
  @NonNull
  public final View fullReductionList;

  @NonNull
  public final LinearLayout goodsDetailFootLl;

  @NonNull
  public final ConstraintLayout goodsDetailNavCl;

  @NonNull
  public final ImageView goodsDetailNavIv1;

  @NonNull
  public final ImageView goodsDetailNavIv2;

  @NonNull
  public final ImageView goodsDetailNavIv3;

  @NonNull
  public final ImageView goodsDetailNavIv4;

  @NonNull
  public final ImageView goodsDetailNavIv5;

  @NonNull
  public final TextView goodsDetailNavTv1;

  @NonNull
  public final TextView goodsDetailNavTv2;

  @NonNull
  public final TextView goodsDetailNavTv3;

  @NonNull
  public final TextView goodsDetailNavTv4;

  @NonNull
  public final TextView goodsDetailNavTv5;

  @NonNull
  public final ConstraintLayout goodsDetailTitleLl;

  @NonNull
  public final ImageView ivTouGou;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final LinearLayout layoutCoup;

  @NonNull
  public final LinearLayout llAllFull;

  @NonNull
  public final LinearLayout llFull;

  @NonNull
  public final LinearLayout llGetWCoin;

  @NonNull
  public final LinearLayout llGo;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llNoLocation;

  @NonNull
  public final LinearLayout llNotStart;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final LinearLayout llShowGoodsName;

  @NonNull
  public final LinearLayout llVideoShow;

  @NonNull
  public final LinearLayout llVideoTimeShow;

  @NonNull
  public final LinearLayout llVideoTopTime;

  /**
   * Declared with the app's own MaxLineFlowLayout type from com.tw.lordevo.view, so the members
   * available on it come from that class and not from a platform widget.
   */
  @NonNull
  public final MaxLineFlowLayout mflDescribe;

  @NonNull
  public final LinearLayout pfLl0;

  @NonNull
  public final TextView pfTv0;

  /**
   * A ViewStubProxy wraps a ViewStub whose content is not in the tree until it is inflated. Check
   * isInflated() before touching the content, then use getRoot() or getBinding(). getViewStub()
   * gives the stub only until it has been inflated, and after that it returns null.
   */
  @NonNull
  public final ViewStubProxy pfVs;

  @NonNull
  public final LinearLayout productBuyLl;

  @NonNull
  public final TextView productBuyTv;

  @NonNull
  public final TextView productBuyTv2;

  @NonNull
  public final RelativeLayout rlVideoTop;

  /**
   * A RecyclerView draws nothing until it has both a LayoutManager and an Adapter. This holds for
   * each RecyclerView field here, including the banner, comment, gift, parameter and recommend
   * lists, so each one needs both set before it shows items.
   */
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final AppBarLayout showGoodsAbl;

  @NonNull
  public final ConstraintLayout showGoodsAddressCl;

  @NonNull
  public final ImageView showGoodsBackIvDown;

  @NonNull
  public final ImageView showGoodsBackIvUp;

  @NonNull
  public final RelativeLayout showGoodsBackRl;

  @NonNull
  public final RecyclerView showGoodsBannerRv;

  @NonNull
  public final ConstraintLayout showGoodsBaseDate;

  @NonNull
  public final TextView showGoodsCartNum;

  @NonNull
  public final CoordinatorLayout showGoodsCdl;

  @NonNull
  public final RecyclerView showGoodsCmtCharRv;

  @NonNull
  public final ConstraintLayout showGoodsCmtCl;

  @NonNull
  public final ImageView showGoodsCmtNumIv;

  @NonNull
  public final TextView showGoodsCmtNumTv;

  @NonNull
  public final ImageView showGoodsCmtPercentIv;

  @NonNull
  public final RelativeLayout showGoodsCmtPercentToAllRl;

  @NonNull
  public final TextView showGoodsCmtPercentTv;

  /**
   * Despite the Ll suffix this field is a TextView, so LinearLayout members such as addView are
   * not available on it. fenxiangLayout is likewise a TextView.
   */
  @NonNull
  public final TextView showGoodsCollectLl;

  @NonNull
  public final LinearLayout showGoodsCouponLl;

  @NonNull
  public final TextView showGoodsCoupsTv1;

  @NonNull
  public final TextView showGoodsCoupsTv2;

  @NonNull
  public final TextView showGoodsCoupsTv3;

  @NonNull
  public final ConstraintLayout showGoodsDetailCl;

  /**
   * Typed as a WebView although the name ends in Rv. It therefore takes its content through
   * WebView calls such as loadUrl or loadDataWithBaseURL, not through an adapter, and none of the
   * RecyclerView setup applies to it.
   */
  @NonNull
  public final WebView showGoodsDetailRv;

  @NonNull
  public final ImageView showGoodsDetailTitleIv;

  @NonNull
  public final TextView showGoodsDetailTitleTv;

  @NonNull
  public final LinearLayout showGoodsDiscountPriceLl;

  @NonNull
  public final LinearLayout showGoodsDiscountPriceLl2;

  @NonNull
  public final TextView showGoodsDiscountTypeTv;

  @NonNull
  public final TextView showGoodsFreight;

  @NonNull
  public final ConstraintLayout showGoodsGiftLl;

  @NonNull
  public final RecyclerView showGoodsGiftRv;

  @NonNull
  public final TextView showGoodsGiftTitle;

  @NonNull
  public final TextView showGoodsGotoAllCmt;

  @NonNull
  public final ImageView showGoodsGotoCarIvDown;

  @NonNull
  public final ImageView showGoodsGotoCarIvUp;

  @NonNull
  public final RelativeLayout showGoodsGotoCarRl;

  @NonNull
  public final ImageView showGoodsGotoShareIvDown;

  @NonNull
  public final ImageView showGoodsGotoShareIvUp;

  @NonNull
  public final RelativeLayout showGoodsGotoShareRl;

  @NonNull
  public final TextView showGoodsModel;

  @NonNull
  public final TextView showGoodsName;

  @NonNull
  public final TextView showGoodsName2;

  @NonNull
  public final ConstraintLayout showGoodsNameCl;

  @NonNull
  public final NestedScrollView showGoodsNsv;

  @NonNull
  public final ConstraintLayout showGoodsParameterCl;

  @NonNull
  public final ConstraintLayout showGoodsParameterFoldCl;

  @NonNull
  public final ImageView showGoodsParameterFoldIv;

  @NonNull
  public final TextView showGoodsParameterFoldTv;

  @NonNull
  public final RecyclerView showGoodsParameterRv;

  @NonNull
  public final ConstraintLayout showGoodsParameterRvCl;

  @NonNull
  public final ImageView showGoodsParameterTitleIv;

  @NonNull
  public final TextView showGoodsParameterTitleTv;

  @NonNull
  public final TextView showGoodsPriceActiveTv;

  @NonNull
  public final TextView showGoodsPriceOrigTv;

  @NonNull
  public final ConstraintLayout showGoodsRecommendCl;

  @NonNull
  public final RecyclerView showGoodsRecommendRv;

  @NonNull
  public final ImageView showGoodsRecommendTitleIv;

  @NonNull
  public final TextView showGoodsRecommendTitleTv;

  @NonNull
  public final TextView showGoodsRecommendToAll;

  @NonNull
  public final TextView showGoodsSalesNum;

  @NonNull
  public final TextView showGoodsSalesPrice;

  @NonNull
  public final TextView showGoodsSendTo;

  @NonNull
  public final TextView showGoodsSendToTtv;

  @NonNull
  public final ImageView showGoodsToTopIv;

  @NonNull
  public final TextView showGoodsTrait;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Declared as AutoFitColorTextView from the autofitcolortextview library rather than as
   * TextView, so that library's own members are reachable without a cast, while every TextView
   * method still works.
   */
  @NonNull
  public final AutoFitColorTextView tvGetWCoin;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLocDistance;

  @NonNull
  public final TextView tvLocName;

  @NonNull
  public final TextView tvLocTime;

  @NonNull
  public final TextView tvNotStartTime;

  @NonNull
  public final TextView tvRmb01;

  @NonNull
  public final TextView tvSelf;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvUseTips;

  @NonNull
  public final TextView tvVideoTimeShow;

  @NonNull
  public final TextView tvVideoTopTime;

  /**
   * Uses the JzvdStd player widget from the cn.jzvd library. videoViewShow and videoViewTop below
   * are separate platform VideoView instances, so each of the three players is started, paused and
   * released through its own API.
   */
  @NonNull
  public final JzvdStd videoJzvdStdShow;

  @NonNull
  public final VideoView videoViewShow;

  @NonNull
  public final VideoView videoViewTop;

  /**
   * The view parameters come in the same alphabetical order as the fields. Many share a type, such
   * as TextView, ImageView or LinearLayout, so swapping two of them would still compile yet point
   * fields at the wrong views. Keep the order in step with the code that calls this constructor.
   * Being protected, the constructor can only be called from a subclass or from this package.
   */
  protected ActivityShowGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityBz, TextView adressStockTv, TextView adressStockTv2, Button btnClose,
      TextView callKf, TextView chooseGoodsToBuy, TextView chooseGoodsToCar,
      ConstraintLayout clTaoGouTag, TextView fenxiangLayout, View fullReductionList,
      LinearLayout goodsDetailFootLl, ConstraintLayout goodsDetailNavCl, ImageView goodsDetailNavIv1,
      ImageView goodsDetailNavIv2, ImageView goodsDetailNavIv3, ImageView goodsDetailNavIv4,
      ImageView goodsDetailNavIv5, TextView goodsDetailNavTv1, TextView goodsDetailNavTv2,
      TextView goodsDetailNavTv3, TextView goodsDetailNavTv4, TextView goodsDetailNavTv5,
      ConstraintLayout goodsDetailTitleLl, ImageView ivTouGou, ImageView ivVideoThumb,
      LinearLayout layoutCoup, LinearLayout llAllFull, LinearLayout llFull, LinearLayout llGetWCoin,
      LinearLayout llGo, LinearLayout llLocation, LinearLayout llNoLocation, LinearLayout llNotStart,
      LinearLayout llShop, LinearLayout llShowGoodsName, LinearLayout llVideoShow,
      LinearLayout llVideoTimeShow, LinearLayout llVideoTopTime, MaxLineFlowLayout mflDescribe,
      LinearLayout pfLl0, TextView pfTv0, ViewStubProxy pfVs, LinearLayout productBuyLl,
      TextView productBuyTv, TextView productBuyTv2, RelativeLayout rlVideoTop, RecyclerView rvLabel,
      AppBarLayout showGoodsAbl, ConstraintLayout showGoodsAddressCl, ImageView showGoodsBackIvDown,
      ImageView showGoodsBackIvUp, RelativeLayout showGoodsBackRl, RecyclerView showGoodsBannerRv,
      ConstraintLayout showGoodsBaseDate, TextView showGoodsCartNum, CoordinatorLayout showGoodsCdl,
      RecyclerView showGoodsCmtCharRv, ConstraintLayout showGoodsCmtCl, ImageView showGoodsCmtNumIv,
      TextView showGoodsCmtNumTv, ImageView showGoodsCmtPercentIv,
      RelativeLayout showGoodsCmtPercentToAllRl, TextView showGoodsCmtPercentTv,
      TextView showGoodsCollectLl, LinearLayout showGoodsCouponLl, TextView showGoodsCoupsTv1,
      TextView showGoodsCoupsTv2, TextView showGoodsCoupsTv3, ConstraintLayout showGoodsDetailCl,
      WebView showGoodsDetailRv, ImageView showGoodsDetailTitleIv, TextView showGoodsDetailTitleTv,
      LinearLayout showGoodsDiscountPriceLl, LinearLayout showGoodsDiscountPriceLl2,
      TextView showGoodsDiscountTypeTv, TextView showGoodsFreight, ConstraintLayout showGoodsGiftLl,
      RecyclerView showGoodsGiftRv, TextView showGoodsGiftTitle, TextView showGoodsGotoAllCmt,
      ImageView showGoodsGotoCarIvDown, ImageView showGoodsGotoCarIvUp,
      RelativeLayout showGoodsGotoCarRl, ImageView showGoodsGotoShareIvDown,
      ImageView showGoodsGotoShareIvUp, RelativeLayout showGoodsGotoShareRl,
      TextView showGoodsModel, TextView showGoodsName, TextView showGoodsName2,
      ConstraintLayout showGoodsNameCl, NestedScrollView showGoodsNsv,
      ConstraintLayout showGoodsParameterCl, ConstraintLayout showGoodsParameterFoldCl,
      ImageView showGoodsParameterFoldIv, TextView showGoodsParameterFoldTv,
      RecyclerView showGoodsParameterRv, ConstraintLayout showGoodsParameterRvCl,
      ImageView showGoodsParameterTitleIv, TextView showGoodsParameterTitleTv,
      TextView showGoodsPriceActiveTv, TextView showGoodsPriceOrigTv,
      ConstraintLayout showGoodsRecommendCl, RecyclerView showGoodsRecommendRv,
      ImageView showGoodsRecommendTitleIv, TextView showGoodsRecommendTitleTv,
      TextView showGoodsRecommendToAll, TextView showGoodsSalesNum, TextView showGoodsSalesPrice,
      TextView showGoodsSendTo, TextView showGoodsSendToTtv, ImageView showGoodsToTopIv,
      TextView showGoodsTrait, TextView tvEndTime, AutoFitColorTextView tvGetWCoin, TextView tvGift,
      TextView tvLocDistance, TextView tvLocName, TextView tvLocTime, TextView tvNotStartTime,
      TextView tvRmb01, TextView tvSelf, TextView tvTimeRange, TextView tvUseTips,
      TextView tvVideoTimeShow, TextView tvVideoTopTime, JzvdStd videoJzvdStdShow,
      VideoView videoViewShow, VideoView videoViewTop) {
    // Java requires the super call to come first. It hands the binding component, the root view
    // and _localFieldCount unchanged to ViewDataBinding, which keeps the root view so that
    // getRoot() returns it later.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies one argument into its final field with no logic in between, so their order
    // does not matter. Every final field must be assigned here, or the class will not compile.
    this.activityBz = activityBz;
    this.adressStockTv = adressStockTv;
    this.adressStockTv2 = adressStockTv2;
    this.btnClose = btnClose;
    this.callKf = callKf;
    this.chooseGoodsToBuy = chooseGoodsToBuy;
    this.chooseGoodsToCar = chooseGoodsToCar;
    this.clTaoGouTag = clTaoGouTag;
    this.fenxiangLayout = fenxiangLayout;
    this.fullReductionList = fullReductionList;
    this.goodsDetailFootLl = goodsDetailFootLl;
    this.goodsDetailNavCl = goodsDetailNavCl;
    this.goodsDetailNavIv1 = goodsDetailNavIv1;
    this.goodsDetailNavIv2 = goodsDetailNavIv2;
    this.goodsDetailNavIv3 = goodsDetailNavIv3;
    this.goodsDetailNavIv4 = goodsDetailNavIv4;
    this.goodsDetailNavIv5 = goodsDetailNavIv5;
    this.goodsDetailNavTv1 = goodsDetailNavTv1;
    this.goodsDetailNavTv2 = goodsDetailNavTv2;
    this.goodsDetailNavTv3 = goodsDetailNavTv3;
    this.goodsDetailNavTv4 = goodsDetailNavTv4;
    this.goodsDetailNavTv5 = goodsDetailNavTv5;
    this.goodsDetailTitleLl = goodsDetailTitleLl;
    this.ivTouGou = ivTouGou;
    this.ivVideoThumb = ivVideoThumb;
    this.layoutCoup = layoutCoup;
    this.llAllFull = llAllFull;
    this.llFull = llFull;
    this.llGetWCoin = llGetWCoin;
    this.llGo = llGo;
    this.llLocation = llLocation;
    this.llNoLocation = llNoLocation;
    this.llNotStart = llNotStart;
    this.llShop = llShop;
    this.llShowGoodsName = llShowGoodsName;
    this.llVideoShow = llVideoShow;
    this.llVideoTimeShow = llVideoTimeShow;
    this.llVideoTopTime = llVideoTopTime;
    this.mflDescribe = mflDescribe;
    this.pfLl0 = pfLl0;
    this.pfTv0 = pfTv0;
    this.pfVs = pfVs;
    this.productBuyLl = productBuyLl;
    this.productBuyTv = productBuyTv;
    this.productBuyTv2 = productBuyTv2;
    this.rlVideoTop = rlVideoTop;
    this.rvLabel = rvLabel;
    this.showGoodsAbl = showGoodsAbl;
    this.showGoodsAddressCl = showGoodsAddressCl;
    this.showGoodsBackIvDown = showGoodsBackIvDown;
    this.showGoodsBackIvUp = showGoodsBackIvUp;
    this.showGoodsBackRl = showGoodsBackRl;
    this.showGoodsBannerRv = showGoodsBannerRv;
    this.showGoodsBaseDate = showGoodsBaseDate;
    this.showGoodsCartNum = showGoodsCartNum;
    this.showGoodsCdl = showGoodsCdl;
    this.showGoodsCmtCharRv = showGoodsCmtCharRv;
    this.showGoodsCmtCl = showGoodsCmtCl;
    this.showGoodsCmtNumIv = showGoodsCmtNumIv;
    this.showGoodsCmtNumTv = showGoodsCmtNumTv;
    this.showGoodsCmtPercentIv = showGoodsCmtPercentIv;
    this.showGoodsCmtPercentToAllRl = showGoodsCmtPercentToAllRl;
    this.showGoodsCmtPercentTv = showGoodsCmtPercentTv;
    this.showGoodsCollectLl = showGoodsCollectLl;
    this.showGoodsCouponLl = showGoodsCouponLl;
    this.showGoodsCoupsTv1 = showGoodsCoupsTv1;
    this.showGoodsCoupsTv2 = showGoodsCoupsTv2;
    this.showGoodsCoupsTv3 = showGoodsCoupsTv3;
    this.showGoodsDetailCl = showGoodsDetailCl;
    this.showGoodsDetailRv = showGoodsDetailRv;
    this.showGoodsDetailTitleIv = showGoodsDetailTitleIv;
    this.showGoodsDetailTitleTv = showGoodsDetailTitleTv;
    this.showGoodsDiscountPriceLl = showGoodsDiscountPriceLl;
    this.showGoodsDiscountPriceLl2 = showGoodsDiscountPriceLl2;
    this.showGoodsDiscountTypeTv = showGoodsDiscountTypeTv;
    this.showGoodsFreight = showGoodsFreight;
    this.showGoodsGiftLl = showGoodsGiftLl;
    this.showGoodsGiftRv = showGoodsGiftRv;
    this.showGoodsGiftTitle = showGoodsGiftTitle;
    this.showGoodsGotoAllCmt = showGoodsGotoAllCmt;
    this.showGoodsGotoCarIvDown = showGoodsGotoCarIvDown;
    this.showGoodsGotoCarIvUp = showGoodsGotoCarIvUp;
    this.showGoodsGotoCarRl = showGoodsGotoCarRl;
    this.showGoodsGotoShareIvDown = showGoodsGotoShareIvDown;
    this.showGoodsGotoShareIvUp = showGoodsGotoShareIvUp;
    this.showGoodsGotoShareRl = showGoodsGotoShareRl;
    this.showGoodsModel = showGoodsModel;
    this.showGoodsName = showGoodsName;
    this.showGoodsName2 = showGoodsName2;
    this.showGoodsNameCl = showGoodsNameCl;
    this.showGoodsNsv = showGoodsNsv;
    this.showGoodsParameterCl = showGoodsParameterCl;
    this.showGoodsParameterFoldCl = showGoodsParameterFoldCl;
    this.showGoodsParameterFoldIv = showGoodsParameterFoldIv;
    this.showGoodsParameterFoldTv = showGoodsParameterFoldTv;
    this.showGoodsParameterRv = showGoodsParameterRv;
    this.showGoodsParameterRvCl = showGoodsParameterRvCl;
    this.showGoodsParameterTitleIv = showGoodsParameterTitleIv;
    this.showGoodsParameterTitleTv = showGoodsParameterTitleTv;
    this.showGoodsPriceActiveTv = showGoodsPriceActiveTv;
    this.showGoodsPriceOrigTv = showGoodsPriceOrigTv;
    this.showGoodsRecommendCl = showGoodsRecommendCl;
    this.showGoodsRecommendRv = showGoodsRecommendRv;
    this.showGoodsRecommendTitleIv = showGoodsRecommendTitleIv;
    this.showGoodsRecommendTitleTv = showGoodsRecommendTitleTv;
    this.showGoodsRecommendToAll = showGoodsRecommendToAll;
    this.showGoodsSalesNum = showGoodsSalesNum;
    this.showGoodsSalesPrice = showGoodsSalesPrice;
    this.showGoodsSendTo = showGoodsSendTo;
    this.showGoodsSendToTtv = showGoodsSendToTtv;
    this.showGoodsToTopIv = showGoodsToTopIv;
    this.showGoodsTrait = showGoodsTrait;
    this.tvEndTime = tvEndTime;
    this.tvGetWCoin = tvGetWCoin;
    this.tvGift = tvGift;
    this.tvLocDistance = tvLocDistance;
    this.tvLocName = tvLocName;
    this.tvLocTime = tvLocTime;
    this.tvNotStartTime = tvNotStartTime;
    this.tvRmb01 = tvRmb01;
    this.tvSelf = tvSelf;
    this.tvTimeRange = tvTimeRange;
    this.tvUseTips = tvUseTips;
    this.tvVideoTimeShow = tvVideoTimeShow;
    this.tvVideoTopTime = tvVideoTopTime;
    this.videoJzvdStdShow = videoJzvdStdShow;
    this.videoViewShow = videoViewShow;
    this.videoViewTop = videoViewTop;
  }

  /**
   * Inflates a new view tree for this layout. If attachToRoot is true, the tree is added to root.
   * If it is false and root is not null, root only supplies the LayoutParams for the layout's top
   * view. If root is null, the top view's layout_ attributes have no parent to resolve against.
   */
  @NonNull
  public static ActivityShowGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent() returns whatever was last passed to
    // DataBindingUtil.setDefaultComponent, or null if nothing was. Either value flows through to
    // inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the binding component explicitly. It may be null, and callers
   * are expected to use the three-argument form, which supplies the default component instead.
   */
  @Deprecated
  @NonNull
  public static ActivityShowGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_show_goods with the given parent and attach flag
    // and returns the binding for it, typed by the explicit type argument. Passing a different
    // layout id here would produce views that do not match these fields.
    return ViewDataBinding.<ActivityShowGoodsBinding>inflateInternal(inflater, R.layout.activity_show_goods, root, attachToRoot, component);
  }

  /**
   * Convenience overload with no parent. The returned getRoot() view is not attached to anything,
   * so the caller places it, for example with setContentView(binding.getRoot()) in an activity.
   */
  @NonNull
  public static ActivityShowGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component, which in turn passes a
    // null parent and false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new tree is detached and its top view's
    // layout_ attributes are not applied until the caller adds it to a parent.
    return ViewDataBinding.<ActivityShowGoodsBinding>inflateInternal(inflater, R.layout.activity_show_goods, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one. The view passed in must
   * be the top view of an inflated activity_show_goods layout, so that each field can be matched
   * to a view in that tree.
   */
  public static ActivityShowGoodsBinding bind(@NonNull View view) {
    // Supplies the default component, which may be null, and forwards to the deprecated
    // two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly. Prefer bind(view), which fills in the
   * default component.
   */
  @Deprecated
  public static ActivityShowGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the protected ViewDataBinding.bind with this layout id, so the library can pick
    // the binding for activity_show_goods. The result is cast to this class before it is returned.
    return (ActivityShowGoodsBinding)bind(component, view, R.layout.activity_show_goods);
  }
}
