/*
 * Holds typed references to the three BannerViewPager views in the discover_banner layout and
 * offers static ways to create the binding. The inflate and bind overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads. Those inflate
 * R.layout.discover_banner through inflateInternal or wrap an existing view. A subclass supplies
 * the concrete views through the protected constructor.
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
import com.tw.lordevo.bannerview.BannerViewPager;

public abstract class DiscoverBannerBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerAd;

  @NonNull
  public final BannerViewPager bannerBoutiqueAd;

  @NonNull
  public final BannerViewPager bannerProduct;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * three pagers are kept as final references for the binding's lifetime.
   */
  protected DiscoverBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerAd, BannerViewPager bannerBoutiqueAd, BannerViewPager bannerProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAd = bannerAd;
    this.bannerBoutiqueAd = bannerBoutiqueAd;
    this.bannerProduct = bannerProduct;
  }

  @NonNull
  public static DiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers that need none can skip the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscoverBannerBinding>inflateInternal(inflater, R.layout.discover_banner, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root is null and attachToRoot is false, so the inflated view is returned
    // unattached.
    return ViewDataBinding.<DiscoverBannerBinding>inflateInternal(inflater, R.layout.discover_banner, null, false, component);
  }

  @NonNull
  public static DiscoverBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoverBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from discover_banner, since bind is asked for that layout id and the
    // result is cast to this type.
    return (DiscoverBannerBinding)bind(component, view, R.layout.discover_banner);
  }
}
