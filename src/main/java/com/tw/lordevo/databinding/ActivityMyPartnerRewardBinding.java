/*
 * Gives typed access to five views of the activity_my_partner_reward layout. It also offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. That twin hands R.layout.activity_my_partner_reward to
 * ViewDataBinding.inflateInternal or bind, and ActivityMyPartnerRewardBindingImpl then fills the
 * final fields once through the protected constructor.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivityMyPartnerRewardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvTwo;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view as given; ActivityMyPartnerRewardBindingImpl casts them from mapBindings
   * slots 1 to 5 in this parameter order and passes 0 as _localFieldCount, since nothing
   * observable is tracked.
   */
  protected ActivityMyPartnerRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFilter,
      RecyclerView rvRecord,
      RecyclerView rvTwo,
      MySmartRefreshLayout smartRefreshLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFilter = llFilter;
    this.rvRecord = rvRecord;
    this.rvTwo = rvTwo;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMyPartnerRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPartnerRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityMyPartnerRewardBinding>inflateInternal(inflater, R.layout.activity_my_partner_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPartnerRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPartnerRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent layout parameters and is
    // not attached anywhere.
    return ViewDataBinding.<ActivityMyPartnerRewardBinding>inflateInternal(inflater, R.layout.activity_my_partner_reward, null, false, component);
  }

  public static ActivityMyPartnerRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPartnerRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (ActivityMyPartnerRewardBinding)bind(component, view, R.layout.activity_my_partner_reward);
  }
}
