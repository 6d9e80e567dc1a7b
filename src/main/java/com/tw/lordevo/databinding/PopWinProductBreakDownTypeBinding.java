/*
 * Gives typed access to the RecyclerView and close TextView of the pop_win_product_break_down_type
 * layout, either by inflating that layout or by wrapping a view already inflated from it. The
 * overloads without a component fill in DataBindingUtil's default component and forward to their
 * deprecated twins, which do the work in ViewDataBinding.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;

public abstract class PopWinProductBreakDownTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvClose;

  /**
   * Subclasses pass views already located in the inflated layout, and the local field count goes
   * unchanged to ViewDataBinding.
   */
  protected PopWinProductBreakDownTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvType, TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvType = rvType;
    this.tvClose = tvClose;
  }

  @NonNull
  public static PopWinProductBreakDownTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the new tree to root only when attachToRoot is true; a null root inflates it detached.
   */
  @NonNull
  @Deprecated
  public static PopWinProductBreakDownTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopWinProductBreakDownTypeBinding>inflateInternal(inflater, R.layout.pop_win_product_break_down_type, root, attachToRoot, component);
  }

  @NonNull
  public static PopWinProductBreakDownTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWinProductBreakDownTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<PopWinProductBreakDownTypeBinding>inflateInternal(inflater, R.layout.pop_win_product_break_down_type, null, false, component);
  }

  public static PopWinProductBreakDownTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWinProductBreakDownTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopWinProductBreakDownTypeBinding)bind(component, view, R.layout.pop_win_product_break_down_type);
  }
}
