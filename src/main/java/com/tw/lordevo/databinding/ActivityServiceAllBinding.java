/*
 * Gives typed access to activity_service_all: the included header binding llTitle and three
 * RecyclerViews. inflate builds a new tree from that layout, and bind wraps an existing one; the
 * non-deprecated overloads fill in DataBindingUtil's default component. The object returned is the
 * subclass that fills these final fields through the protected constructor.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;

public abstract class ActivityServiceAllBinding extends ViewDataBinding {
  @NonNull
  public final ViewHeadBinding llTitle;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RecyclerView rvServices;

  protected ActivityServiceAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeadBinding llTitle,
      RecyclerView rvRecommend,
      RecyclerView rvSearch,
      RecyclerView rvServices) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.rvRecommend = rvRecommend;
    this.rvSearch = rvSearch;
    this.rvServices = rvServices;
  }

  @NonNull
  public static ActivityServiceAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step. With attachToRoot true, the new root is added to the given
    // parent.
    return ViewDataBinding.<ActivityServiceAllBinding>inflateInternal(inflater, R.layout.activity_service_all, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<ActivityServiceAllBinding>inflateInternal(inflater, R.layout.activity_service_all, null, false, component);
  }

  public static ActivityServiceAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view tree inflated elsewhere; the cast narrows the library's result to this type.
    return (ActivityServiceAllBinding)bind(component, view, R.layout.activity_service_all);
  }
}
