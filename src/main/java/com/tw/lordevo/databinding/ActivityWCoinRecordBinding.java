/*
 * Holds typed references to the views of the activity_w_coin_record layout, plus one bindable
 * WCoinViewModel variable, on top of the AndroidX ViewDataBinding base class. A caller gets an
 * instance in one of two ways: an inflate overload builds the views from the layout, and bind
 * wraps a view tree that was already inflated from it. In both cases the concrete subclass locates
 * each view and passes it to the constructor, which fills the public final fields once. The view
 * model goes in through the abstract setViewModel and is read back with getViewModel.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.wcoin.WCoinViewModel;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivityWCoinRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RecyclerView rvOne;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvTwo;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvType;

  /**
   * Stays null until setViewModel stores a value, and getViewModel returns it as is.
   */
  @Bindable
  protected WCoinViewModel mViewModel;

  /**
   * The subclass passes in views it has already found, in the order of these parameters, and each
   * is kept for the life of the binding. _localFieldCount tells the base class how many observable
   * fields it must track.
   */
  protected ActivityWCoinRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFilter, LinearLayout llOne, LinearLayout llTwo, RecyclerView rvOne,
      RecyclerView rvRecord, RecyclerView rvTwo, MySmartRefreshLayout smartRefreshLayout,
      TextView tvDate, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFilter = llFilter;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.rvOne = rvOne;
    this.rvRecord = rvRecord;
    this.rvTwo = rvTwo;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvDate = tvDate;
    this.tvType = tvType;
  }

  /**
   * Left abstract so the concrete class decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable WCoinViewModel viewModel);

  @Nullable
  public WCoinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, so any component set globally through
    // DataBindingUtil still applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return ViewDataBinding.<ActivityWCoinRecordBinding>inflateInternal(inflater, R.layout.activity_w_coin_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view comes back detached and
    // without parent layout parameters. The caller must add it to the window, for example with
    // setContentView.
    return ViewDataBinding.<ActivityWCoinRecordBinding>inflateInternal(inflater, R.layout.activity_w_coin_record, null, false, component);
  }

  /**
   * The view must come from activity_w_coin_record, because the layout id passed on decides which
   * concrete binding is created.
   */
  public static ActivityWCoinRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWCoinRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects ActivityWCoinRecordBindingImpl as the binding
    // instance.
    return (ActivityWCoinRecordBinding)bind(component, view, R.layout.activity_w_coin_record);
  }
}
