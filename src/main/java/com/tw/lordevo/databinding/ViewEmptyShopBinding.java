/*
 * Holds a typed reference to the single view of the view_empty_shop layout, its RelativeLayout
 * container, assigned once in the constructor. Inflation runs through
 * ViewDataBinding.inflateInternal and wrapping an existing view runs through ViewDataBinding.bind,
 * both with R.layout.view_empty_shop. Overloads with no component argument pass
 * DataBindingUtil.getDefaultComponent() to their longer forms.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class ViewEmptyShopBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * Only the container is exposed, so any other view in the layout has to be found from it.
   */
  protected ViewEmptyShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEmpty = rlEmpty;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only shapes the layout
   * params.
   */
  @NonNull
  public static ViewEmptyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptyShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and false attach flag leave the caller to add the returned view.
   */
  @NonNull
  @Deprecated
  public static ViewEmptyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_shop, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated view_empty_shop tree.
   */
  public static ViewEmptyShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmptyShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEmptyShopBinding)bind(component, view, R.layout.view_empty_shop);
  }
}
