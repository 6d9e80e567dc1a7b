/*
 * Exposes the views of the search screen layout as typed, final fields and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component on to their deprecated
 * counterparts. Those counterparts do the work through ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_search. The class is abstract, so a subclass supplies the concrete view
 * instances through the protected constructor, and each field is set once and never reassigned.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.view.MaxLineFlowLayout;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final MaxLineFlowLayout flowLayout;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivSearchMore;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView tvDelHistory;

  @NonNull
  public final TextView tvSearch;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it. The views are stored in parameter order, so a caller that swaps two same-typed
   * arguments, such as the two TextViews or the two LinearLayouts, still compiles but points the
   * fields at the wrong views.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxLineFlowLayout flowLayout, ImageButton ibBack, ImageView ivSearchMore,
      LinearLayout llHistory, LinearLayout llSearch, SmartRefreshLayout refresh,
      RecyclerView rvResult, SearchView searchView, View stateBar, TextView tvDelHistory,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.ibBack = ibBack;
    this.ivSearchMore = ivSearchMore;
    this.llHistory = llHistory;
    this.llSearch = llSearch;
    this.refresh = refresh;
    this.rvResult = rvResult;
    this.searchView = searchView;
    this.stateBar = stateBar;
    this.tvDelHistory = tvDelHistory;
    this.tvSearch = tvSearch;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no parent
    // layout parameters applied.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_search layout, which is why the
    // layout id travels with the call.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
