/*
 * Gives typed access to a RecyclerView and a MySmartRefreshLayout in the activity_all_evaluate
 * layout, and holds a bindable ShippingViewModel. The static inflate and bind factories build an
 * instance through the default binding component unless one is passed in. The generated subclass
 * supplies setViewModel.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.shipping.ShippingViewModel;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivityAllEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * The bound model type is ShippingViewModel; setViewModel writes this field and getViewModel
   * returns it, or null before it is set.
   */
  @Bindable
  protected ShippingViewModel mViewModel;

  /**
   * The parameters are in alphabetical order of field name, and the subclass must pass its views
   * in that order.
   */
  protected ActivityAllEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecord, MySmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecord = rvRecord;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ShippingViewModel viewModel);

  @Nullable
  public ShippingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default binding component on to the deprecated four-argument overload.
   */
  @NonNull
  public static ActivityAllEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_all_evaluate into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityAllEvaluateBinding>inflateInternal(inflater, R.layout.activity_all_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view.
    return ViewDataBinding.<ActivityAllEvaluateBinding>inflateInternal(inflater, R.layout.activity_all_evaluate, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one.
   */
  public static ActivityAllEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_all_evaluate.
    return (ActivityAllEvaluateBinding)bind(component, view, R.layout.activity_all_evaluate);
  }
}
