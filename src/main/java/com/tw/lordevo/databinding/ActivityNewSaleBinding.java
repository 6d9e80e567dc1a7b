/*
 * Typed holder for the activity_new_sale layout. It exposes fifteen views of that layout as final
 * fields, among them a ConsecutiveScrollerLayout, a MySmartRefreshLayout and two RecyclerViews,
 * and keeps a NewSaleViewModel slot. The static inflate methods inflate the layout with either
 * DataBindingUtil's default component or a supplied one, and bind wraps a view already inflated
 * from it. A concrete subclass supplies setViewModel and decides what storing the model triggers.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.newsale.NewSaleViewModel;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivityNewSaleBinding extends ViewDataBinding {
  @NonNull
  public final ConsecutiveScrollerLayout consecutiveScrollerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llNoNext;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Unlike the web screens, llTitle here is a plain LinearLayout, not an included header binding.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvTopBar;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTimeTxt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwo;

  /**
   * Read through getViewModel; it stays null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected NewSaleViewModel mViewModel;

  /**
   * The subclass passes in views it has already located in the inflated layout. The base class
   * first records the component, the root and the local field count, and the constructor then only
   * stores each view.
   */
  protected ActivityNewSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConsecutiveScrollerLayout consecutiveScrollerLayout, ImageView ivBack, ImageView ivBanner,
      LinearLayout llNoNext, LinearLayout llShare, LinearLayout llTitle, RecyclerView rvRecord,
      RecyclerView rvTopBar, MySmartRefreshLayout smartRefreshLayout, TextView tvOne,
      TextView tvTime, TextView tvTime2, TextView tvTimeTxt, TextView tvTitle, TextView tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consecutiveScrollerLayout = consecutiveScrollerLayout;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.llNoNext = llNoNext;
    this.llShare = llShare;
    this.llTitle = llTitle;
    this.rvRecord = rvRecord;
    this.rvTopBar = rvTopBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvOne = tvOne;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.tvTimeTxt = tvTimeTxt;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
  }

  public abstract void setViewModel(@Nullable NewSaleViewModel viewModel);

  @Nullable
  public NewSaleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component. Root supplies layout
    // params, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewSaleBinding>inflateInternal(inflater, R.layout.activity_new_sale, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityNewSaleBinding>inflateInternal(inflater, R.layout.activity_new_sale, null, false, component);
  }

  @NonNull
  public static ActivityNewSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view; the cast requires that the view was inflated from
    // activity_new_sale.
    return (ActivityNewSaleBinding)bind(component, view, R.layout.activity_new_sale);
  }
}
