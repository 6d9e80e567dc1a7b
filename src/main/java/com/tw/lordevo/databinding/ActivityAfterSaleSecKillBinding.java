/*
 * Gives typed access to the views of the activity_after_sale_sec_kill layout and holds a bindable
 * AfterSaleSeckillViewModel. The static inflate and bind factories create an instance from a
 * LayoutInflater or an already inflated view. They use the default binding component unless one is
 * passed in. The generated subclass supplies setViewModel, which writes mViewModel.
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

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.aftersale.AfterSaleSeckillViewModel;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivityAfterSaleSecKillBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTxt;

  /**
   * Written only by the subclass setViewModel and read back through getViewModel, which returns
   * null until a model is set.
   */
  @Bindable
  protected AfterSaleSeckillViewModel mViewModel;

  /**
   * The view references arrive already resolved from the layout, and the subclass passes 0 as the
   * local field count.
   */
  protected ActivityAfterSaleSecKillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llTitle, RecyclerView rvRecord,
      MySmartRefreshLayout smartRefreshLayout, TextView tvTime, TextView tvTimeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.rvRecord = rvRecord;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTime = tvTime;
    this.tvTimeTxt = tvTimeTxt;
  }

  /**
   * The implementation decides whether setting a model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable AfterSaleSeckillViewModel viewModel);

  @Nullable
  public AfterSaleSeckillViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This and the single-argument overload hand the default binding component to the deprecated
   * variants that do the work.
   */
  @NonNull
  public static ActivityAfterSaleSecKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterSaleSecKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<ActivityAfterSaleSecKillBinding>inflateInternal(inflater, R.layout.activity_after_sale_sec_kill, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAfterSaleSecKillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterSaleSecKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityAfterSaleSecKillBinding>inflateInternal(inflater, R.layout.activity_after_sale_sec_kill, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivityAfterSaleSecKillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAfterSaleSecKillBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_after_sale_sec_kill.
    return (ActivityAfterSaleSecKillBinding)bind(component, view, R.layout.activity_after_sale_sec_kill);
  }
}
