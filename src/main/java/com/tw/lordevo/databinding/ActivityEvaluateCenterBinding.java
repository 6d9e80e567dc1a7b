/*
 * Declares the typed handle for activity_evaluate_center. It exposes three plain View fields line1
 * to line3, three LinearLayouts llOne, llTwo and llThree, two RecyclerViews and a
 * MySmartRefreshLayout, all final. The static inflate and bind overloads all pass
 * R.layout.activity_evaluate_center to ViewDataBinding, using DataBindingUtil's default component
 * where none is given. The concrete subclass supplies the views through the protected constructor.
 * With no bindable variables, the class only offers typed view access.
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

public abstract class ActivityEvaluateCenterBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvRecordAlready;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * Parameters are in alphabetical order by field name, so llThree comes before llTwo; the
   * subclass casts must follow this order.
   */
  protected ActivityEvaluateCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1,
      View line2,
      View line3,
      LinearLayout llOne,
      LinearLayout llThree,
      LinearLayout llTwo,
      RecyclerView rvRecord,
      RecyclerView rvRecordAlready,
      MySmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.rvRecord = rvRecord;
    this.rvRecordAlready = rvRecordAlready;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityEvaluateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEvaluateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added under root; with false, root only lends its
    // layout params to the returned root view.
    return ViewDataBinding.<ActivityEvaluateCenterBinding>inflateInternal(inflater, R.layout.activity_evaluate_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEvaluateCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEvaluateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluateCenterBinding>inflateInternal(inflater, R.layout.activity_evaluate_center, null, false, component);
  }

  public static ActivityEvaluateCenterBinding bind(@NonNull View view) {
    // Uses the default component to bind a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEvaluateCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEvaluateCenterBinding)bind(component, view, R.layout.activity_evaluate_center);
  }
}
