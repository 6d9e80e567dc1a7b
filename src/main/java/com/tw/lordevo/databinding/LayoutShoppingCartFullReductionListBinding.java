/*
 * Exposes the views of the full-reduction list layout as typed, final fields: a root
 * ConstraintLayout, a MaxLineFlowLayout, an AutoFitColorTextView and two TextViews. It has no
 * bindable variable. The static overloads without a component pass DataBindingUtil's default
 * component to deprecated overloads, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_shopping_cart_full_reduction_list. The class is abstract, so a subclass supplies
 * the views through the protected constructor.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.tw.lordevo.R;
import com.tw.lordevo.view.MaxLineFlowLayout;

public abstract class LayoutShoppingCartFullReductionListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MaxLineFlowLayout flowFullReductionContent;

  @NonNull
  public final AutoFitColorTextView tvFullReductionContent;

  @NonNull
  public final TextView tvTagFullReduction;

  @NonNull
  public final TextView tvToUseCoupon;

  /**
   * Stores the five views in parameter order. The two TextViews share a type, so swapping them
   * compiles but exchanges tvTagFullReduction and tvToUseCoupon.
   */
  protected LayoutShoppingCartFullReductionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot,
      MaxLineFlowLayout flowFullReductionContent, AutoFitColorTextView tvFullReductionContent,
      TextView tvTagFullReduction, TextView tvToUseCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flowFullReductionContent = flowFullReductionContent;
    this.tvFullReductionContent = tvFullReductionContent;
    this.tvTagFullReduction = tvTagFullReduction;
    this.tvToUseCoupon = tvToUseCoupon;
  }

  @NonNull
  public static LayoutShoppingCartFullReductionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShoppingCartFullReductionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutShoppingCartFullReductionListBinding>inflateInternal(inflater, R.layout.layout_shopping_cart_full_reduction_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShoppingCartFullReductionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShoppingCartFullReductionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root view that the caller must add to a hierarchy
    // itself.
    return ViewDataBinding.<LayoutShoppingCartFullReductionListBinding>inflateInternal(inflater, R.layout.layout_shopping_cart_full_reduction_list, null, false, component);
  }

  public static LayoutShoppingCartFullReductionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShoppingCartFullReductionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a layout_shopping_cart_full_reduction_list
    // layout.
    return (LayoutShoppingCartFullReductionListBinding)bind(component, view, R.layout.layout_shopping_cart_full_reduction_list);
  }
}
