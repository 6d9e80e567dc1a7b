/*
 * Base binding for the activity_video_show layout: it holds three view references and a
 * VideoViewModel variable and leaves setViewModel to a subclass. Static inflate and bind overloads
 * fill in the default binding component and end in inflateInternal or ViewDataBinding.bind keyed
 * by R.layout.activity_video_show, so callers get the concrete subclass back typed as this class.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.video.VideoViewModel;

public abstract class ActivityVideoShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final JzvdStd videoJzvdStd;

  /**
   * Read through getViewModel and written by the subclass's setViewModel.
   */
  @Bindable
  protected VideoViewModel mViewModel;

  /**
   * The view references arrive already resolved; the subclass takes them from its mapped binding
   * slots.
   */
  protected ActivityVideoShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llTitle, JzvdStd videoJzvdStd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.videoJzvdStd = videoJzvdStd;
  }

  /**
   * Implemented by the subclass; this class only keeps mViewModel for reading.
   */
  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  /**
   * Null until setViewModel, or setVariable with the view model's id, supplies a model.
   */
  @Nullable
  public VideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, but the return value is
    // still this binding, not root.
    return ViewDataBinding.<ActivityVideoShowBinding>inflateInternal(inflater, R.layout.activity_video_show, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoShowBinding>inflateInternal(inflater, R.layout.activity_video_show, null, false, component);
  }

  public static ActivityVideoShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoShowBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_video_show layout for its views to be mapped into the
    // binding's fields.
    return (ActivityVideoShowBinding)bind(component, view, R.layout.activity_video_show);
  }
}
