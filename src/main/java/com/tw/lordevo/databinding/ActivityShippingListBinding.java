/*
 * Exposes the activity_shipping_list layout's RecyclerView, MySmartRefreshLayout and TextView as
 * public final fields, plus a nullable ShippingViewModel slot that a subclass fills through the
 * abstract setViewModel. The static inflate overloads build the layout and return its binding, and
 * the bind overloads wrap an already inflated root. The overloads without a component use
 * DataBindingUtil's default component. getViewModel returns the last stored model, or null before
 * any call.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.shipping.ShippingViewModel;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivityShippingListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecord;

  /**
   * The field type is MySmartRefreshLayout, so the layout must place that class at this position
   * or the cast in the subclass fails.
   */
  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNumber;

  @Bindable
  protected ShippingViewModel mViewModel;

  /**
   * The views arrive in alphabetical order of field name, which the subclass has to match when it
   * reads its bindings array.
   */
  protected ActivityShippingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecord, MySmartRefreshLayout smartRefreshLayout, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecord = rvRecord;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNumber = tvNumber;
  }

  public abstract void setViewModel(@Nullable ShippingViewModel viewModel);

  @Nullable
  public ShippingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShippingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShippingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShippingListBinding>inflateInternal(inflater, R.layout.activity_shipping_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShippingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShippingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root is not attached to
    // anything.
    return ViewDataBinding.<ActivityShippingListBinding>inflateInternal(inflater, R.layout.activity_shipping_list, null, false, component);
  }

  public static ActivityShippingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShippingListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_shipping_list layout, and the result is cast
    // to this abstract type.
    return (ActivityShippingListBinding)bind(component, view, R.layout.activity_shipping_list);
  }
}
