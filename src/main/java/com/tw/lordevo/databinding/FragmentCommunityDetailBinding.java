/*
 * Holds typed references to the views of the fragment_community_detail layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() on to its
 * overload that takes one. Those overloads hand the layout id to ViewDataBinding, which builds the
 * concrete subclass and fills every field through the protected constructor. Callers reach the
 * banner, buttons, price texts, player and web view through these fields instead of looking each
 * one up by id.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tw.lordevo.R;
import com.tw.lordevo.view.CircleImageView;
import com.youth.banner.Banner;

/**
 * Abstract, so only a subclass that knows where each view sits in the mapped bindings array can
 * construct it; every field is final and set exactly once in the constructor.
 */
public abstract class FragmentCommunityDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final AppCompatButton btnRelationBuy;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clCanBuy;

  @NonNull
  public final ConstraintLayout clNotBuy;

  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final ConstraintLayout clRelation;

  @NonNull
  public final View containerCanBuy;

  @NonNull
  public final View containerNotBuy;

  @NonNull
  public final CircleImageView ivMemberHead;

  @NonNull
  public final ImageView ivRelationProduct;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout rlAttention;

  @NonNull
  public final FrameLayout rlBuy;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvBannerIndex;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvProductDiscountPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOriginalPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRelation;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow the alphabetical order of the fields, and a subclass must pass its array
   * entries in exactly this order. Eleven of them are TextViews and several others share a type,
   * so a swapped argument would still compile but would wire the wrong view to a field.
   */
  protected FragmentCommunityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, Button btnBuy, AppCompatButton btnRelationBuy, ConstraintLayout clBanner,
      ConstraintLayout clCanBuy, ConstraintLayout clNotBuy, ConstraintLayout clPoint,
      ConstraintLayout clRelation, View containerCanBuy, View containerNotBuy,
      CircleImageView ivMemberHead, ImageView ivRelationProduct, LinearLayout llRecommend,
      PlayerView playerView, FrameLayout rlAttention, FrameLayout rlBuy, RecyclerView rvRecommend,
      View stateBar, TextView tvAttention, TextView tvBannerIndex, TextView tvClose,
      TextView tvCoupon, TextView tvGift, TextView tvMemberName, TextView tvProductDiscountPrice,
      TextView tvProductName, TextView tvProductOriginalPrice, TextView tvTitle,
      TextView tvTitleRelation, WebView webView) {
    // _localFieldCount is the number of observable fields the parent class tracks; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnBuy = btnBuy;
    this.btnRelationBuy = btnRelationBuy;
    this.clBanner = clBanner;
    this.clCanBuy = clCanBuy;
    this.clNotBuy = clNotBuy;
    this.clPoint = clPoint;
    this.clRelation = clRelation;
    this.containerCanBuy = containerCanBuy;
    this.containerNotBuy = containerNotBuy;
    this.ivMemberHead = ivMemberHead;
    this.ivRelationProduct = ivRelationProduct;
    this.llRecommend = llRecommend;
    this.playerView = playerView;
    this.rlAttention = rlAttention;
    this.rlBuy = rlBuy;
    this.rvRecommend = rvRecommend;
    this.stateBar = stateBar;
    this.tvAttention = tvAttention;
    this.tvBannerIndex = tvBannerIndex;
    this.tvClose = tvClose;
    this.tvCoupon = tvCoupon;
    this.tvGift = tvGift;
    this.tvMemberName = tvMemberName;
    this.tvProductDiscountPrice = tvProductDiscountPrice;
    this.tvProductName = tvProductName;
    this.tvProductOriginalPrice = tvProductOriginalPrice;
    this.tvTitle = tvTitle;
    this.tvTitleRelation = tvTitleRelation;
    this.webView = webView;
  }

  @NonNull
  public static FragmentCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the default binding component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root gets no layout params from a
    // container; use the parent overload when the root's layout attributes must take effect.
    return ViewDataBinding.<FragmentCommunityDetailBinding>inflateInternal(inflater, R.layout.fragment_community_detail, null, false, component);
  }

  @NonNull
  public static FragmentCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload with the default binding component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; the returned binding still
    // wraps the layout's own root.
    return ViewDataBinding.<FragmentCommunityDetailBinding>inflateInternal(inflater, R.layout.fragment_community_detail, parent, attachToParent, component);
  }

  public static FragmentCommunityDetailBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default binding component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_community_detail, because the lookup is
    // keyed on that layout id.
    return (FragmentCommunityDetailBinding)bind(component, view, R.layout.fragment_community_detail);
  }
}
