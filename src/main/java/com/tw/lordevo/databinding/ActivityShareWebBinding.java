/*
 * Exposes the views of the activity_share_web layout as public final fields: two ImageViews, a
 * header binding from view_head, a NestedScrollView and a bottom FrameLayout. A nullable
 * ShareWebViewModel slot is filled by a subclass through the abstract setViewModel. The inflate
 * overloads create the layout and the bind overloads wrap an existing view, with the short forms
 * forwarding DataBindingUtil's default component. getViewModel returns the model stored by the
 * last setViewModel, or null.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.share.ShareWebViewModel;

public abstract class ActivityShareWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivShareBtn;

  /**
   * This is a child binding rather than a view, so the header's own views are reached through its
   * fields.
   */
  @NonNull
  public final ViewHeadBinding llTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout rlBottom;

  @Bindable
  protected ShareWebViewModel mViewModel;

  /**
   * The parameters follow the field names in alphabetical order, so a subclass must pass its array
   * entries in this order, not in slot order; swapping the two ImageViews would still compile.
   */
  protected ActivityShareWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView ivShareBtn, ViewHeadBinding llTitle,
      NestedScrollView nestedScrollView, FrameLayout rlBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.ivShareBtn = ivShareBtn;
    this.llTitle = llTitle;
    this.nestedScrollView = nestedScrollView;
    this.rlBottom = rlBottom;
  }

  public abstract void setViewModel(@Nullable ShareWebViewModel viewModel);

  @Nullable
  public ShareWebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareWebBinding>inflateInternal(inflater, R.layout.activity_share_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root is neither attached nor given
    // layout parameters from a parent.
    return ViewDataBinding.<ActivityShareWebBinding>inflateInternal(inflater, R.layout.activity_share_web, null, false, component);
  }

  public static ActivityShareWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareWebBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated activity_share_web layout, and the result is cast to
    // this abstract type.
    return (ActivityShareWebBinding)bind(component, view, R.layout.activity_share_web);
  }
}
