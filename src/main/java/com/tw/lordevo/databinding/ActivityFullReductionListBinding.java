/*
 * Holds typed references to the ten named views of activity_full_reduction_list: four ImageViews,
 * two RecyclerViews, a plain View and three TextViews. The inflate overloads inflate that layout
 * through inflateInternal. The bind overloads wrap an existing view. The overloads without a
 * component argument use DataBindingUtil's default component. A concrete subclass resolves the
 * views and passes them to the protected constructor, which sets each final field once.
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

import com.tw.lordevo.R;

public abstract class ActivityFullReductionListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFullReductionShare;

  @NonNull
  public final RecyclerView rvClassify;

  @NonNull
  public final RecyclerView rvProduct;

  /**
   * Typed only as View, so code that needs a more specific type must cast it.
   */
  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView tvFullReductionContent;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the subclass's slot order. The fields are assigned in the same
   * sequence and are never reassigned.
   */
  protected ActivityFullReductionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner,
      ImageView ivCart,
      ImageView ivClose,
      ImageView ivFullReductionShare,
      RecyclerView rvClassify,
      RecyclerView rvProduct,
      View stateBar,
      TextView tvFullReductionContent,
      TextView tvMessageNum,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.ivCart = ivCart;
    this.ivClose = ivClose;
    this.ivFullReductionShare = ivFullReductionShare;
    this.rvClassify = rvClassify;
    this.rvProduct = rvProduct;
    this.stateBar = stateBar;
    this.tvFullReductionContent = tvFullReductionContent;
    this.tvMessageNum = tvMessageNum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityFullReductionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated root is added to root
    // or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullReductionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFullReductionListBinding>inflateInternal(inflater, R.layout.activity_full_reduction_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullReductionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullReductionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot set to false, so the returned view is detached and the
    // caller must add it.
    return ViewDataBinding.<ActivityFullReductionListBinding>inflateInternal(inflater, R.layout.activity_full_reduction_list, null, false, component);
  }

  public static ActivityFullReductionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullReductionListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_full_reduction_list. The cast fails
    // for any other layout.
    return (ActivityFullReductionListBinding)bind(component, view, R.layout.activity_full_reduction_list);
  }
}
