/*
 * Gives typed access to four views of the activity_repair_install layout: a title View, a status
 * bar View, an XTabLayout and a ViewPager. It also offers static inflate and bind factories. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() to the deprecated
 * forms, which pass R.layout.activity_repair_install to ViewDataBinding. The resulting
 * ActivityRepairInstallBindingImpl sets the final fields once.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.tw.lordevo.R;

public abstract class ActivityRepairInstallBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  /**
   * Filled from the my_delivery_status_bar_view id, slot 2 in ActivityRepairInstallBindingImpl.
   */
  @NonNull
  public final View myDeliveryStatusBarView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * ActivityRepairInstallBindingImpl passes 0 for _localFieldCount, so no observable fields are
   * tracked.
   */
  protected ActivityRepairInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutTitle,
      View myDeliveryStatusBarView,
      XTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.myDeliveryStatusBarView = myDeliveryStatusBarView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityRepairInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRepairInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityRepairInstallBinding>inflateInternal(inflater, R.layout.activity_repair_install, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRepairInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRepairInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRepairInstallBinding>inflateInternal(inflater, R.layout.activity_repair_install, null, false, component);
  }

  public static ActivityRepairInstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRepairInstallBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view and casts the library's result to this type.
    return (ActivityRepairInstallBinding)bind(component, view, R.layout.activity_repair_install);
  }
}
