/*
 * Holds typed references to the five views of the view_head layout: two ImageViews, the root
 * LinearLayout and two TextViews, each assigned once in the constructor. Inflation runs through
 * ViewDataBinding.inflateInternal and attaching runs through ViewDataBinding.bind, both keyed by
 * R.layout.view_head. Overloads that omit the component pass DataBindingUtil.getDefaultComponent()
 * on to the longer forms.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class ViewHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvGoto;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order is ivBack, ivShare, llTitle, tvGoto, tvTitle; a subclass passing the TextViews
   * or ImageViews in another order would swap fields of the same type without any error.
   */
  protected ViewHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivShare, LinearLayout llTitle, TextView tvGoto,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llTitle = llTitle;
    this.tvGoto = tvGoto;
    this.tvTitle = tvTitle;
  }

  /**
   * Root supplies layout params; attachToRoot decides whether the new tree is also added to root.
   */
  @NonNull
  public static ViewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_head, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ViewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_head, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated view_head tree.
   */
  public static ViewHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHeadBinding)bind(component, view, R.layout.view_head);
  }
}
