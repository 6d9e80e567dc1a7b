/*
 * Gives typed access to the four named views of activity_gift_show: an ImageView, a RecyclerView
 * and two TextViews. Static inflate overloads build the layout through inflateInternal. Static
 * bind overloads wrap a view that is already inflated. The overloads without a component argument
 * pass DataBindingUtil's default component. A concrete subclass passes the resolved views to the
 * protected constructor, which stores each one in a final field.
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

public abstract class ActivityGiftShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only subclasses construct this. The four views are stored unchanged.
   */
  protected ActivityGiftShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTop,
      RecyclerView rvGift,
      TextView tvName,
      TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.rvGift = rvGift;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ActivityGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. root gives layout parameters, and attachToRoot decides
    // whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftShowBinding>inflateInternal(inflater, R.layout.activity_gift_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must insert the returned root view into a
    // hierarchy.
    return ViewDataBinding.<ActivityGiftShowBinding>inflateInternal(inflater, R.layout.activity_gift_show, null, false, component);
  }

  public static ActivityGiftShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view built from activity_gift_show. The cast rejects views from
    // other layouts.
    return (ActivityGiftShowBinding)bind(component, view, R.layout.activity_gift_show);
  }
}
