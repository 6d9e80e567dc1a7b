/*
 * Gives typed access to two parts of the dialog_share_bottom layout: the ivClose image and the
 * included share section as a ViewShareLayoutBinding. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated
 * from it. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class DialogShareBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * This is the nested binding of the included share layout, not a plain view.
   */
  @NonNull
  public final ViewShareLayoutBinding llShare;

  /**
   * Stores both references once; _localFieldCount goes on to ViewDataBinding.
   */
  protected DialogShareBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ViewShareLayoutBinding llShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llShare = llShare;
  }

  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareBottomBinding>inflateInternal(inflater, R.layout.dialog_share_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view is built detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<DialogShareBottomBinding>inflateInternal(inflater, R.layout.dialog_share_bottom, null, false, component);
  }

  public static DialogShareBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_share_bottom.
    return (DialogShareBottomBinding)bind(component, view, R.layout.dialog_share_bottom);
  }
}
