/*
 * Binding for the fragment_community_center layout. It exposes the user header (head image, name,
 * follow button), the attention, fans and like counters, a radio group with three type choices, a
 * tips frame, a SmartRefreshLayout with a RecyclerView, and a status-bar view. Static inflate and
 * bind overloads create it: those without a component take DataBindingUtil's default and forward
 * to deprecated overloads that use R.layout.fragment_community_center. A subclass supplies all
 * eighteen views through the protected constructor.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.view.CircleImageView;

public abstract class FragmentCommunityCenterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAttention;

  @NonNull
  public final AppCompatRadioButton cbDraft;

  @NonNull
  public final AppCompatRadioButton cbLike;

  @NonNull
  public final AppCompatRadioButton cbPublish;

  @NonNull
  public final FrameLayout flTips;

  /**
   * This CircleImageView is com.tw.lordevo.view.CircleImageView, not the com.tw.lordevo.controls class
   * used in the share dialog.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RecyclerView rv;

  /**
   * A plain View, so only base View methods are available through it.
   */
  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView tvAttentionNumber;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFansNumber;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvName;

  /**
   * The eighteen view parameters follow the alphabetical order of the field names. A subclass's
   * super call must pass views in this exact order; for example cbDraft comes before cbLike and
   * cbPublish.
   */
  protected FragmentCommunityCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAttention, AppCompatRadioButton cbDraft,
      AppCompatRadioButton cbLike, AppCompatRadioButton cbPublish, FrameLayout flTips,
      CircleImageView ivHead, LinearLayout llAttention, LinearLayout llFans, LinearLayout llUser,
      SmartRefreshLayout refresh, RadioGroup rgType, RecyclerView rv, View stateBar,
      TextView tvAttentionNumber, TextView tvClose, TextView tvFansNumber, TextView tvLikeNumber,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAttention = btnAttention;
    this.cbDraft = cbDraft;
    this.cbLike = cbLike;
    this.cbPublish = cbPublish;
    this.flTips = flTips;
    this.ivHead = ivHead;
    this.llAttention = llAttention;
    this.llFans = llFans;
    this.llUser = llUser;
    this.refresh = refresh;
    this.rgType = rgType;
    this.rv = rv;
    this.stateBar = stateBar;
    this.tvAttentionNumber = tvAttentionNumber;
    this.tvClose = tvClose;
    this.tvFansNumber = tvFansNumber;
    this.tvLikeNumber = tvLikeNumber;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentCommunityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_community_center and returns its binding,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCommunityCenterBinding>inflateInternal(inflater, R.layout.fragment_community_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout params.
    return ViewDataBinding.<FragmentCommunityCenterBinding>inflateInternal(inflater, R.layout.fragment_community_center, null, false, component);
  }

  @NonNull
  public static FragmentCommunityCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunityCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind needs a view inflated from fragment_community_center for the cast to succeed.
    return (FragmentCommunityCenterBinding)bind(component, view, R.layout.fragment_community_center);
  }
}
