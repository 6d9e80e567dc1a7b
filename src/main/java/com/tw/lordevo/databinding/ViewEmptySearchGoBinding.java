/*
 * Holds typed references to the views of the view_empty_search_go layout: a RelativeLayout
 * container plus two TextViews, tvGo and tvMessage, each assigned once in the constructor. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with R.layout.view_empty_search_go, and
 * every bind overload reaches ViewDataBinding.bind with the same id. The overloads lacking a
 * component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ViewEmptySearchGoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvMessage;

  /**
   * A subclass passes tvGo before tvMessage; swapping them would silently swap the two fields,
   * since both are TextViews.
   */
  protected ViewEmptySearchGoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlEmpty, TextView tvGo, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEmpty = rlEmpty;
    this.tvGo = tvGo;
    this.tvMessage = tvMessage;
  }

  /**
   * Root provides layout params; attachToRoot chooses whether the tree is also added under it.
   */
  @NonNull
  public static ViewEmptySearchGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptySearchGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_search_go, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptySearchGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ViewEmptySearchGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_search_go, null, false, component);
  }

  public static ViewEmptySearchGoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding.bind producing a binding for view_empty_search_go.
   */
  @Deprecated
  public static ViewEmptySearchGoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEmptySearchGoBinding)bind(component, view, R.layout.view_empty_search_go);
  }
}
