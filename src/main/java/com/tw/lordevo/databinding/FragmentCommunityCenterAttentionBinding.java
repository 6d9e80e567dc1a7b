/*
 * Binding for the fragment_community_center_attention layout. It holds a close image, a
 * SmartRefreshLayout, a RecyclerView list, a state view and a title text. The component-less
 * inflate and bind overloads use DataBindingUtil's default component and forward to deprecated
 * overloads. Those call inflateInternal or bind with R.layout.fragment_community_center_attention.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;

public abstract class FragmentCommunityCenterAttentionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from this reference.
   */
  @NonNull
  public final View stateView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names. A subclass must pass views in
   * exactly this order, or each field gets the wrong view or a bad cast.
   */
  protected FragmentCommunityCenterAttentionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, SmartRefreshLayout refresh, RecyclerView rvList,
      View stateView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.refresh = refresh;
    this.rvList = rvList;
    this.stateView = stateView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentCommunityCenterAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunityCenterAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentCommunityCenterAttentionBinding>inflateInternal(inflater, R.layout.fragment_community_center_attention, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityCenterAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunityCenterAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: root is null and attachToRoot is false.
    return ViewDataBinding.<FragmentCommunityCenterAttentionBinding>inflateInternal(inflater, R.layout.fragment_community_center_attention, null, false, component);
  }

  @NonNull
  public static FragmentCommunityCenterAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunityCenterAttentionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout for the cast to hold.
    return (FragmentCommunityCenterAttentionBinding)bind(component, view, R.layout.fragment_community_center_attention);
  }
}
