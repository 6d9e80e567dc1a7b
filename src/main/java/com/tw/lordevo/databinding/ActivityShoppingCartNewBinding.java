/*
 * Binding type for activity_shopping_cart_new that exposes one child view, a ViewPager2, as a
 * final field. inflate builds a new tree from the layout, and bind wraps an existing one. The
 * non-deprecated overloads fill in DataBindingUtil's default component and call the deprecated
 * ones, which use ViewDataBinding's inflateInternal and bind. The protected constructor receives
 * the pager already located by a subclass.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tw.lordevo.R;

public abstract class ActivityShoppingCartNewBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The pager is stored once here and cannot be replaced afterwards.
   */
  protected ActivityShoppingCartNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityShoppingCartNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShoppingCartNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShoppingCartNewBinding>inflateInternal(inflater, R.layout.activity_shopping_cart_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShoppingCartNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShoppingCartNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached.
    return ViewDataBinding.<ActivityShoppingCartNewBinding>inflateInternal(inflater, R.layout.activity_shopping_cart_new, null, false, component);
  }

  public static ActivityShoppingCartNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShoppingCartNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of creating one.
    return (ActivityShoppingCartNewBinding)bind(component, view, R.layout.activity_shopping_cart_new);
  }
}
