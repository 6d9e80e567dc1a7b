/*
 * Gives typed access to the views of the view_head_white layout: two ImageViews, two TextViews and
 * the LinearLayout that holds them. The inflate overloads build a new view tree from that layout,
 * and bind wraps a tree that is already inflated. Every overload goes through ViewDataBinding,
 * which creates the concrete ViewHeadWhiteBindingImpl and passes the resolved views to the
 * protected constructor. Overloads without a component argument fill in DataBindingUtil's default
 * component.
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

public abstract class ViewHeadWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  /**
   * The layout's root view; the Impl takes it from bindings[0] instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvGoto;

  @NonNull
  public final TextView tvTitle;

  protected ViewHeadWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivShare, LinearLayout llTitle, TextView tvGoto,
      TextView tvTitle) {
    // The base class sizes its table of observed fields from _localFieldCount; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llTitle = llTitle;
    this.tvGoto = tvGoto;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewHeadWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, but adds the new tree to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewHeadWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHeadWhiteBinding>inflateInternal(inflater, R.layout.view_head_white, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHeadWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewHeadWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the new tree is not attached to any parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<ViewHeadWhiteBinding>inflateInternal(inflater, R.layout.view_head_white, null, false, component);
  }

  public static ViewHeadWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewHeadWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree that was inflated elsewhere; the cast relies on that view coming from
    // view_head_white.
    return (ViewHeadWhiteBinding)bind(component, view, R.layout.view_head_white);
  }
}
