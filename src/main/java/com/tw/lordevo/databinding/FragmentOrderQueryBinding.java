/*
 * Binds the fragment_order_query layout, whose only exposed view is the RecyclerView rvOrder, and
 * offers static factories that inflate the layout or attach to a view already inflated from it.
 * Each factory passes R.layout.fragment_order_query to a ViewDataBinding helper, which returns the
 * concrete subclass, and the forms without a component use the default one.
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

public abstract class FragmentOrderQueryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOrder;

  /**
   * The subclass passes the RecyclerView it found in the layout; the field is final, so it is
   * stored once and never replaced.
   */
  protected FragmentOrderQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOrder = rvOrder;
  }

  @NonNull
  public static FragmentOrderQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller attaches the
    // view later.
    return ViewDataBinding.<FragmentOrderQueryBinding>inflateInternal(inflater, R.layout.fragment_order_query, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentOrderQueryBinding>inflateInternal(inflater, R.layout.fragment_order_query, null, false, component);
  }

  public static FragmentOrderQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_order_query.
    return (FragmentOrderQueryBinding)bind(component, view, R.layout.fragment_order_query);
  }
}
