/*
 * Exposes five LinearLayout containers from the view_share_all layout as final fields. The inflate
 * overloads make a fresh tree from that layout, and bind attaches to one that already exists. Both
 * paths go through ViewDataBinding, which chooses the concrete subclass and hands its resolved
 * views to the protected constructor. Overloads without a component argument delegate with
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

public abstract class ViewShareAllBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llSaveImg;

  @NonNull
  public final LinearLayout llWxFriends;

  @NonNull
  public final LinearLayout llWxPyq;

  @NonNull
  public final LinearLayout llWxSmall;

  protected ViewShareAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLink, LinearLayout llSaveImg, LinearLayout llWxFriends, LinearLayout llWxPyq,
      LinearLayout llWxSmall) {
    // The views come from the subclass, which has already matched them to the layout's ids.
    super(_bindingComponent, _root, _localFieldCount);
    this.llLink = llLink;
    this.llSaveImg = llSaveImg;
    this.llWxFriends = llWxFriends;
    this.llWxPyq = llWxPyq;
    this.llWxSmall = llWxSmall;
  }

  @NonNull
  public static ViewShareAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the new tree is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewShareAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewShareAllBinding>inflateInternal(inflater, R.layout.view_share_all, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShareAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewShareAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree stays detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ViewShareAllBinding>inflateInternal(inflater, R.layout.view_share_all, null, false, component);
  }

  public static ViewShareAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewShareAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view; the cast assumes that view's layout is view_share_all.
    return (ViewShareAllBinding)bind(component, view, R.layout.view_share_all);
  }
}
