/*
 * Declares the base binding for the home fragment layout: eleven final view fields assigned once
 * in the constructor, plus the bindable HomeViewModel. Callers obtain an instance through the
 * static inflate or bind methods. Every one of these ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_home, and the overloads without a component argument
 * use DataBindingUtil's default component. A subclass supplies setViewModel and the rebinding
 * logic.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.main.HomeViewModel;
import com.youth.banner.Banner;

/**
 * Binding for R.layout.fragment_home: one field per view with an id, plus the HomeViewModel
 * variable.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvActive;

  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvMedium;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSearch;

  /**
   * Kept protected so the concrete subclass can store the model; getViewModel returns it as is and
   * may be null.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Views arrive in alphabetical parameter order (banner, llSearch, llTitle, …, tvSearch), which
   * differs from their order in the layout. A subclass must therefore map each argument from the
   * right slot.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, LinearLayout llSearch, LinearLayout llTitle, RecyclerView rvActive,
      RecyclerView rvBrand, RecyclerView rvCategory, RecyclerView rvMedium,
      RecyclerView rvRecommend, RecyclerView rvTab, SmartRefreshLayout smartRefreshLayout,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.rvActive = rvActive;
    this.rvBrand = rvBrand;
    this.rvCategory = rvCategory;
    this.rvMedium = rvMedium;
    this.rvRecommend = rvRecommend;
    this.rvTab = rvTab;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSearch = tvSearch;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_home with the default binding component. When attachToRoot is true, the new
   * tree is added to root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home through data binding and returns the binding
    // created for its root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is attached to no parent.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated fragment_home view. The result is cast to FragmentHomeBinding
    // because ViewDataBinding.bind returns the general binding type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
