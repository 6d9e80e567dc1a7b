/*
 * Holds typed references to the two views of the view_empty_search layout: a RelativeLayout
 * container and one message TextView, both assigned once in the constructor. Factory methods
 * inflate through ViewDataBinding.inflateInternal or wrap an existing view through
 * ViewDataBinding.bind, always with R.layout.view_empty_search. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its longer form.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class ViewEmptySearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvMessage;

  /**
   * The fields are final, so the views passed here stay fixed for the life of the holder.
   */
  protected ViewEmptySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlEmpty, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEmpty = rlEmpty;
    this.tvMessage = tvMessage;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root as well as sized by it.
   */
  @NonNull
  public static ViewEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent: root is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static ViewEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_search, null, false, component);
  }

  /**
   * The view is expected to be the root of a view_empty_search tree.
   */
  public static ViewEmptySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmptySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEmptySearchBinding)bind(component, view, R.layout.view_empty_search);
  }
}
