/*
 * Exposes five views of the activity_relation_product layout: a SmartRefreshLayout, a
 * RecyclerView, an androidx SearchView, a plain View and a TextView. Static inflate and bind
 * overloads pass R.layout.activity_relation_product and a binding component to ViewDataBinding.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 * ActivityRelationProductBindingImpl then assigns the final fields through the protected
 * constructor.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;

public abstract class ActivityRelationProductBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvRelationProduct;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View stateView;

  @NonNull
  public final TextView tvClose;

  /**
   * Parameter order must match the casts of slots 1 to 5 in ActivityRelationProductBindingImpl,
   * e.g. refresh arrives from slot 1 and tvClose from slot 5.
   */
  protected ActivityRelationProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh,
      RecyclerView rvRelationProduct,
      SearchView searchView,
      View stateView,
      TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvRelationProduct = rvRelationProduct;
    this.searchView = searchView;
    this.stateView = stateView;
    this.tvClose = tvClose;
  }

  @NonNull
  public static ActivityRelationProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRelationProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRelationProductBinding>inflateInternal(inflater, R.layout.activity_relation_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRelationProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRelationProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root.
    return ViewDataBinding.<ActivityRelationProductBinding>inflateInternal(inflater, R.layout.activity_relation_product, null, false, component);
  }

  public static ActivityRelationProductBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRelationProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRelationProductBinding)bind(component, view, R.layout.activity_relation_product);
  }
}
