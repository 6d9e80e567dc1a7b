/*
 * Exposes three LinearLayout containers from the view_share_wechat layout. The field names match
 * ViewShareLayoutBinding, but the layout id differs, so each binding wraps only its own layout.
 * The inflate overloads create a tree and bind wraps an existing one. Both paths go through
 * ViewDataBinding, which builds the concrete subclass, and overloads without a component use
 * DataBindingUtil's default component.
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

import com.tw.lordevo.R;

public abstract class ViewShareWechatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSaveImg;

  @NonNull
  public final LinearLayout llWxFriends;

  @NonNull
  public final LinearLayout llWxPyq;

  protected ViewShareWechatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSaveImg, LinearLayout llWxFriends, LinearLayout llWxPyq) {
    // Stores the views that a concrete subclass has already resolved from the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.llSaveImg = llSaveImg;
    this.llWxFriends = llWxFriends;
    this.llWxPyq = llWxPyq;
  }

  @NonNull
  public static ViewShareWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and attaches the new tree to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewShareWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewShareWechatBinding>inflateInternal(inflater, R.layout.view_share_wechat, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShareWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewShareWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new tree is detached until the caller adds it somewhere.
    return ViewDataBinding.<ViewShareWechatBinding>inflateInternal(inflater, R.layout.view_share_wechat, null, false, component);
  }

  public static ViewShareWechatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewShareWechatBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree; the cast assumes the view belongs to view_share_wechat.
    return (ViewShareWechatBinding)bind(component, view, R.layout.view_share_wechat);
  }
}
