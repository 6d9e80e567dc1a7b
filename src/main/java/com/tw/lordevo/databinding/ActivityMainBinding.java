/*
 * Gives the main screen's bottom tabs, cart badge and ViewPager2 as final fields and keeps a
 * MainViewModel slot marked @Bindable. Assigning the model is abstract; getViewModel reads back
 * the protected field. Every static factory ends in ViewDataBinding.inflateInternal or the
 * inherited bind with R.layout.activity_main, and the shorter overloads only add the default
 * component before delegating.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final LinearLayout llTxt;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RelativeLayout rlCart;

  @NonNull
  public final TextView tvNumbers;

  /**
   * The pager is exposed like the other views; nothing here sets its adapter, so that is left to
   * the caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Stores the eight views in parameter order; the five LinearLayout parameters share a type, so
   * their order must match the subclass's arguments.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFind,
      LinearLayout llHome,
      LinearLayout llMy,
      LinearLayout llTxt,
      LinearLayout llType,
      RelativeLayout rlCart,
      TextView tvNumbers,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFind = llFind;
    this.llHome = llHome;
    this.llMy = llMy;
    this.llTxt = llTxt;
    this.llType = llType;
    this.rlCart = rlCart;
    this.tvNumbers = tvNumbers;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so how the model reaches the views is decided by the concrete binding.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree unattached, so the caller must add getRoot() to a window or container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
