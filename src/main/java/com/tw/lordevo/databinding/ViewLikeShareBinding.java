/*
 * Exposes the views of the view_like_share layout: one ImageView, two LinearLayouts and two
 * TextViews. The inflate overloads create a new tree from that layout, and bind wraps one that
 * already exists. Each path goes through ViewDataBinding, which builds a concrete subclass whose
 * constructor passes the resolved views to the protected constructor here. Overloads that take no
 * component use DataBindingUtil's default component.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class ViewLikeShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvHasLike;

  @NonNull
  public final TextView tvLikeNumber;

  protected ViewLikeShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLike, LinearLayout llLike, LinearLayout llShare, TextView tvHasLike,
      TextView tvLikeNumber) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLike = ivLike;
    this.llLike = llLike;
    this.llShare = llShare;
    this.tvHasLike = tvHasLike;
    this.tvLikeNumber = tvLikeNumber;
  }

  @NonNull
  public static ViewLikeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new tree is added to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewLikeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLikeShareBinding>inflateInternal(inflater, R.layout.view_like_share, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLikeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewLikeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ViewLikeShareBinding>inflateInternal(inflater, R.layout.view_like_share, null, false, component);
  }

  public static ViewLikeShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewLikeShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere; the cast holds only if that view came from
    // view_like_share.
    return (ViewLikeShareBinding)bind(component, view, R.layout.view_like_share);
  }
}
