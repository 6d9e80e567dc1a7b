/*
 * Typed handle on the ad and close ImageViews of the popwindow_ad layout. It comes from one of
 * four inflate overloads or from bind on a view already inflated from that layout; the overloads
 * without a component argument forward with DataBindingUtil's default component.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class PopwindowAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivClose;

  /**
   * Stores the two ImageViews handed in by the subclass; the local field count passes straight to
   * ViewDataBinding.
   */
  protected PopwindowAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAd, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.ivClose = ivClose;
  }

  @NonNull
  public static PopwindowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload ends here too; root serves as the parent and, when attachToRoot
    // is true, as the attach target.
    return ViewDataBinding.<PopwindowAdBinding>inflateInternal(inflater, R.layout.popwindow_ad, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopwindowAdBinding>inflateInternal(inflater, R.layout.popwindow_ad, null, false, component);
  }

  public static PopwindowAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwindowAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from popwindow_ad and narrows the generic binding with a cast.
    return (PopwindowAdBinding)bind(component, view, R.layout.popwindow_ad);
  }
}
