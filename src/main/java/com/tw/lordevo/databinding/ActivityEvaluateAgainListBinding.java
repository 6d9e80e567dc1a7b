/*
 * Declares the typed handle for activity_evaluate_again_list. It exposes llAlready, the two
 * RecyclerViews rvRecord and rvRecordAlready, and a MySmartRefreshLayout as final fields. Each
 * static factory resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_evaluate_again_list, using DataBindingUtil's default component in the
 * overloads that take none. No variables are declared here, so the handle only gives typed access
 * to views.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivityEvaluateAgainListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAlready;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvRecordAlready;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass passes 0 local fields and the views in this argument order; reordering the
   * parameters would hand the wrong view to each field.
   */
  protected ActivityEvaluateAgainListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAlready,
      RecyclerView rvRecord,
      RecyclerView rvRecordAlready,
      MySmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAlready = llAlready;
    this.rvRecord = rvRecord;
    this.rvRecordAlready = rvRecordAlready;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityEvaluateAgainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default component to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEvaluateAgainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluateAgainListBinding>inflateInternal(inflater, R.layout.activity_evaluate_again_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEvaluateAgainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEvaluateAgainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent-derived layout params until the caller
    // attaches it.
    return ViewDataBinding.<ActivityEvaluateAgainListBinding>inflateInternal(inflater, R.layout.activity_evaluate_again_list, null, false, component);
  }

  public static ActivityEvaluateAgainListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEvaluateAgainListBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout, returns a binding for it instead of inflating
    // again.
    return (ActivityEvaluateAgainListBinding)bind(component, view, R.layout.activity_evaluate_again_list);
  }
}
