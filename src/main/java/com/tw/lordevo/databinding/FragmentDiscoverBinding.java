/*
 * Holds typed references to the views of the fragment_discover layout (header, search bar, message
 * badge, tab strip, pager) and offers static factories that inflate the layout or bind an existing
 * view. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the ones that take it, which pass the layout id to ViewDataBinding. One member, buttonList, is a
 * stub proxy rather than a view, so its content exists only after the stub is inflated.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.view.CircleImageView;

public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub: the stubbed content is inflated only on demand, and its views or binding are
   * reached through this proxy.
   */
  @NonNull
  public final ViewStubProxy buttonList;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final FrameLayout rlShowOrder;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final View vState;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the alphabetical order of the fields; a subclass must pass its slots in this
   * order, because a swapped ImageView or View argument would compile but wire the wrong view.
   */
  protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy buttonList, CircleImageView ivHead, ImageView ivMessage, ImageView ivSearch,
      LinearLayout llSearch, FrameLayout rlShowOrder, ConstraintLayout searchView,
      XTabLayout tabLayout, TextView tvMsgNum, View vState, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonList = buttonList;
    this.ivHead = ivHead;
    this.ivMessage = ivMessage;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rlShowOrder = rlShowOrder;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.tvMsgNum = tvMsgNum;
    this.vState = vState;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the root takes no layout params from a
    // container.
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, null, false, component);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; the binding still wraps the
    // layout's own root.
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, parent, attachToParent, component);
  }

  public static FragmentDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_discover, since the lookup is keyed on
    // that layout id.
    return (FragmentDiscoverBinding)bind(component, view, R.layout.fragment_discover);
  }
}
