/*
 * Gives typed access to the 29 views with ids in the activity_after_sale_service layout and holds
 * a bindable AfterSaleServiceViewModel. The static inflate and bind factories create an instance
 * from a LayoutInflater or from an existing view, using the default binding component unless one
 * is given. The generated subclass resolves each view from the inflated hierarchy and passes it to
 * the protected constructor.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.aftersale.AfterSaleServiceViewModel;

/**
 * Every public view field is final and assigned once in the constructor.
 */
public abstract class ActivityAfterSaleServiceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clThree;

  /**
   * This scrolling container comes from the consecutivescroller library, so this class depends on
   * that library.
   */
  @NonNull
  public final ConsecutiveScrollerLayout consecutiveScrollerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoTop;

  /**
   * line1, line2 and line3 are typed only as View, so no widget-specific methods are available on
   * them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llGoMore;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llSecKill;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final LinearLayout llTxt;

  /**
   * rvRecord and rvSecKill are separate lists; each needs its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvSecKill;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOrderManager;

  @NonNull
  public final TextView tvSecTip;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwo;

  /**
   * Written by the subclass setViewModel and returned by getViewModel, which gives null before a
   * model is set.
   */
  @Bindable
  protected AfterSaleServiceViewModel mViewModel;

  /**
   * The parameters follow the field names in alphabetical order. The subclass must pass its views
   * in exactly this order, because views of the same type, such as the many TextViews, would
   * otherwise be swapped without a compile error.
   */
  protected ActivityAfterSaleServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clThree,
      ConsecutiveScrollerLayout consecutiveScrollerLayout, ImageView ivBack, ImageView ivGoTop,
      View line1, View line2, View line3, LinearLayout llGoMore, LinearLayout llOne,
      LinearLayout llSecKill, LinearLayout llTitle, LinearLayout llTwo, LinearLayout llTxt,
      RecyclerView rvRecord, RecyclerView rvSecKill, TextView tvAddress, TextView tvCode,
      TextView tvDay, TextView tvHour, TextView tvMinute, TextView tvMobile, TextView tvName,
      TextView tvOne, TextView tvOrderManager, TextView tvSecTip, TextView tvSecond,
      TextView tvThree, TextView tvTitle, TextView tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clThree = clThree;
    this.consecutiveScrollerLayout = consecutiveScrollerLayout;
    this.ivBack = ivBack;
    this.ivGoTop = ivGoTop;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llGoMore = llGoMore;
    this.llOne = llOne;
    this.llSecKill = llSecKill;
    this.llTitle = llTitle;
    this.llTwo = llTwo;
    this.llTxt = llTxt;
    this.rvRecord = rvRecord;
    this.rvSecKill = rvSecKill;
    this.tvAddress = tvAddress;
    this.tvCode = tvCode;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvOne = tvOne;
    this.tvOrderManager = tvOrderManager;
    this.tvSecTip = tvSecTip;
    this.tvSecond = tvSecond;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
  }

  /**
   * The implementation decides whether setting a model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable AfterSaleServiceViewModel viewModel);

  @Nullable
  public AfterSaleServiceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This and the single-argument inflate hand the default binding component to the deprecated
   * overloads.
   */
  @NonNull
  public static ActivityAfterSaleServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterSaleServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_after_sale_service into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityAfterSaleServiceBinding>inflateInternal(inflater, R.layout.activity_after_sale_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAfterSaleServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterSaleServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return ViewDataBinding.<ActivityAfterSaleServiceBinding>inflateInternal(inflater, R.layout.activity_after_sale_service, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivityAfterSaleServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAfterSaleServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_after_sale_service.
    return (ActivityAfterSaleServiceBinding)bind(component, view, R.layout.activity_after_sale_service);
  }
}
