/*
 * Exposes the views of the view_shopping_cart_full_reduction layout: a LinearLayout root, a
 * MaxLineFlowLayout from the app's view package, an AutoFitColorTextView from an external library,
 * and two plain TextViews. The inflate overloads build a new tree from the layout, and bind wraps
 * an existing one. Both go through ViewDataBinding, which creates
 * ViewShoppingCartFullReductionBindingImpl and passes it the resolved views. Overloads without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.tw.lordevo.R;
import com.tw.lordevo.view.MaxLineFlowLayout;

public abstract class ViewShoppingCartFullReductionBinding extends ViewDataBinding {
  /**
   * The layout's root view; the Impl fills it from bindings[0].
   */
  @NonNull
  public final LinearLayout clRoot;

  /**
   * Typed as the app's MaxLineFlowLayout, so callers can use its own methods without a cast.
   */
  @NonNull
  public final MaxLineFlowLayout flowFullReductionContent;

  @NonNull
  public final AutoFitColorTextView tvFullReductionContent;

  @NonNull
  public final TextView tvTagFullReduction;

  @NonNull
  public final TextView tvToUseCoupon;

  protected ViewShoppingCartFullReductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clRoot, MaxLineFlowLayout flowFullReductionContent,
      AutoFitColorTextView tvFullReductionContent, TextView tvTagFullReduction,
      TextView tvToUseCoupon) {
    // The Impl passes 0 for _localFieldCount, so this binding observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flowFullReductionContent = flowFullReductionContent;
    this.tvFullReductionContent = tvFullReductionContent;
    this.tvTagFullReduction = tvTagFullReduction;
    this.tvToUseCoupon = tvToUseCoupon;
  }

  @NonNull
  public static ViewShoppingCartFullReductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the new tree to root only when attachToRoot is true; a null root is allowed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewShoppingCartFullReductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewShoppingCartFullReductionBinding>inflateInternal(inflater, R.layout.view_shopping_cart_full_reduction, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShoppingCartFullReductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewShoppingCartFullReductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no parent layout parameters until the
    // caller adds it.
    return ViewDataBinding.<ViewShoppingCartFullReductionBinding>inflateInternal(inflater, R.layout.view_shopping_cart_full_reduction, null, false, component);
  }

  public static ViewShoppingCartFullReductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewShoppingCartFullReductionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast holds only for trees from
    // view_shopping_cart_full_reduction.
    return (ViewShoppingCartFullReductionBinding)bind(component, view, R.layout.view_shopping_cart_full_reduction);
  }
}
