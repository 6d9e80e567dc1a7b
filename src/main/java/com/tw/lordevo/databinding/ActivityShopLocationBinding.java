/*
 * Declares the view handles of the activity_shop_location layout: two plain Views, three
 * LinearLayouts, a RecyclerView and five TextViews. Each is a public final field set once by the
 * constructor. A nullable ShopMsgViewModel slot is filled by subclasses through the abstract
 * setViewModel and read back by getViewModel, which returns null before any call. Static inflate
 * methods build the layout from its resource, bind methods wrap an already inflated tree, and the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.location.ShopMsgViewModel;

public abstract class ActivityShopLocationBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get the base View API and nothing more specific.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFindShop;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  /**
   * Holds whatever setViewModel last stored, and getViewModel returns it as it is.
   */
  @Bindable
  protected ShopMsgViewModel mViewModel;

  /**
   * The eleven views arrive in alphabetical order of field name; several share a type, so passing
   * two TextViews in swapped order would compile and wire the wrong views.
   */
  protected ActivityShopLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1, View line2, LinearLayout llCity, LinearLayout llOne, LinearLayout llTwo,
      RecyclerView rvRecord, TextView tvAddress, TextView tvCity, TextView tvFindShop,
      TextView tvOne, TextView tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.llCity = llCity;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.rvRecord = rvRecord;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvFindShop = tvFindShop;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  public abstract void setViewModel(@Nullable ShopMsgViewModel viewModel);

  @Nullable
  public ShopMsgViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShopLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopLocationBinding>inflateInternal(inflater, R.layout.activity_shop_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root is not attached to
    // anything.
    return ViewDataBinding.<ActivityShopLocationBinding>inflateInternal(inflater, R.layout.activity_shop_location, null, false, component);
  }

  public static ActivityShopLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_shop_location layout, and the result is cast
    // to this abstract type.
    return (ActivityShopLocationBinding)bind(component, view, R.layout.activity_shop_location);
  }
}
