/*
 * Declares the typed handle to R.layout.activity_guide_detail: five view fields, the nested
 * ViewHeadBinding held in llTitle, and a bindable GuideDetailViewModel slot. The static inflate
 * and bind methods build it through ViewDataBinding with that layout id, and a concrete subclass
 * supplies setViewModel.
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
import com.tw.lordevo.anew.activity.selfguide.GuideDetailViewModel;

public abstract class ActivityGuideDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopName;

  @NonNull
  public final LinearLayout llChange;

  /**
   * Despite the field's name, this holds the binding of an included layout, not a LinearLayout;
   * its views are reached through it.
   */
  @NonNull
  public final ViewHeadBinding llTitle;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final RecyclerView rvTopBar;

  @NonNull
  public final TextView tvTopName;

  /**
   * Last value given to setViewModel, returned as is by getViewModel; null until one is set.
   */
  @Bindable
  protected GuideDetailViewModel mViewModel;

  /**
   * Arguments are assigned to fields in the same order; the caller decides which located view goes
   * to each.
   */
  protected ActivityGuideDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView ivTopName, @NonNull LinearLayout llChange,
      @NonNull ViewHeadBinding llTitle, @NonNull RecyclerView rvDetail,
      @NonNull RecyclerView rvTopBar, @NonNull TextView tvTopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopName = ivTopName;
    this.llChange = llChange;
    this.llTitle = llTitle;
    this.rvDetail = rvDetail;
    this.rvTopBar = rvTopBar;
    this.tvTopName = tvTopName;
  }

  /**
   * Abstract: what happens on set is defined by the concrete binding class, while getViewModel
   * only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable GuideDetailViewModel viewModel);

  @Nullable
  public GuideDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and passes root and attachToRoot on to inflation of
   * activity_guide_detail.
   */
  @NonNull
  public static ActivityGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideDetailBinding>inflateInternal(inflater, R.layout.activity_guide_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent-less inflation: root is null and attachToRoot is false, so the caller attaches
   * getRoot() itself.
   */
  @NonNull
  @Deprecated
  public static ActivityGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideDetailBinding>inflateInternal(inflater, R.layout.activity_guide_detail, null, false, component);
  }

  public static ActivityGuideDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an activity_guide_detail layout.
   */
  @Deprecated
  public static ActivityGuideDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuideDetailBinding)bind(component, view, R.layout.activity_guide_detail);
  }
}
