/*
 * Declares the typed handle for the activity_do_evaluate layout, whose only exposed view is the
 * rvRecord RecyclerView. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_do_evaluate. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The object returned is the subclass the library creates
 * for that layout, and its constructor supplies rvRecord.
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

public abstract class ActivityDoEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecord;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the subclass for this
   * layout passes 0.
   */
  protected ActivityDoEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecord = rvRecord;
  }

  @NonNull
  public static ActivityDoEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoEvaluateBinding>inflateInternal(inflater, R.layout.activity_do_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout_ parameters are not applied, and
    // the caller must add the view to a hierarchy itself.
    return ViewDataBinding.<ActivityDoEvaluateBinding>inflateInternal(inflater, R.layout.activity_do_evaluate, null, false, component);
  }

  public static ActivityDoEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout; the cast relies on the library returning
    // this layout's binding for the layout id.
    return (ActivityDoEvaluateBinding)bind(component, view, R.layout.activity_do_evaluate);
  }
}
