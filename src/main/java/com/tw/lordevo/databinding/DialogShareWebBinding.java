/*
 * Gives typed access to the dialog_share_web layout. This covers two ImageViews, the included
 * share section as a ViewShareLayoutBinding, a NestedScrollView, the FrameLayout rlShareImg and
 * the tvCancel text. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent().
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogShareWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivWXCode;

  /**
   * This is the nested binding of the included share layout, of the same type as
   * DialogShareBottomBinding.llShare, not a plain view.
   */
  @NonNull
  public final ViewShareLayoutBinding llShare;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout rlShareImg;

  @NonNull
  public final TextView tvCancel;

  /**
   * Stores each reference once; _localFieldCount goes on to ViewDataBinding.
   */
  protected DialogShareWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView ivWXCode, ViewShareLayoutBinding llShare,
      NestedScrollView nestedScrollView, FrameLayout rlShareImg, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.ivWXCode = ivWXCode;
    this.llShare = llShare;
    this.nestedScrollView = nestedScrollView;
    this.rlShareImg = rlShareImg;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogShareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareWebBinding>inflateInternal(inflater, R.layout.dialog_share_web, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false keep the new view detached, with no parent layout
    // parameters.
    return ViewDataBinding.<DialogShareWebBinding>inflateInternal(inflater, R.layout.dialog_share_web, null, false, component);
  }

  public static DialogShareWebBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_share_web.
    return (DialogShareWebBinding)bind(component, view, R.layout.dialog_share_web);
  }
}
