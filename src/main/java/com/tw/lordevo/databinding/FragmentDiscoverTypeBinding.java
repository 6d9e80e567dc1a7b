/*
 * Holds typed references to the fragment_discover_type layout, a SmartRefreshLayout root wrapping
 * the community list RecyclerView, and offers static inflate and bind factories. Overloads without
 * a component fill in DataBindingUtil.getDefaultComponent() and forward to the ones that pass the
 * layout id to ViewDataBinding, which builds the concrete subclass.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;

public abstract class FragmentDiscoverTypeBinding extends ViewDataBinding {
  /**
   * This is the layout's root view, so the refresh container wraps the whole fragment content.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCommunityList;

  /**
   * The refresh layout comes first and the list second; the subclass passes slots 0 and 1 in that
   * order.
   */
  protected FragmentDiscoverTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rvCommunityList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvCommunityList = rvCommunityList;
  }

  @NonNull
  public static FragmentDiscoverTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the root takes no layout params from a
    // container.
    return ViewDataBinding.<FragmentDiscoverTypeBinding>inflateInternal(inflater, R.layout.fragment_discover_type, null, false, component);
  }

  @NonNull
  public static FragmentDiscoverTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent before the binding is returned.
    return ViewDataBinding.<FragmentDiscoverTypeBinding>inflateInternal(inflater, R.layout.fragment_discover_type, parent, attachToParent, component);
  }

  public static FragmentDiscoverTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_discover_type, since the lookup is
    // keyed on that layout id.
    return (FragmentDiscoverTypeBinding)bind(component, view, R.layout.fragment_discover_type);
  }
}
