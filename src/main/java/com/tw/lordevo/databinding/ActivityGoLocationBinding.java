/*
 * Exposes the five named views of activity_go_location: two ImageViews, a
 * com.amap.api.maps.MapView and two TextViews. Static inflate overloads create the layout through
 * inflateInternal. Static bind overloads wrap a view that is already inflated. Each overload
 * without a component argument passes DataBindingUtil's default component. A concrete subclass
 * supplies the views to the protected constructor, which assigns each final field once.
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

import com.amap.api.maps.MapView;
import com.tw.lordevo.R;

public abstract class ActivityGoLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Only the reference is held here. Nothing in this class forwards lifecycle events to the map
   * view.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  /**
   * The parameter order must match the order in which the subclass casts its binding slots.
   */
  protected ActivityGoLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGo,
      ImageView ivLocation,
      MapView mapView,
      TextView tvDetail,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGo = ivGo;
    this.ivLocation = ivLocation;
    this.mapView = mapView;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityGoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps root and attachToRoot as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoLocationBinding>inflateInternal(inflater, R.layout.activity_go_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root, so the caller places the returned view.
    return ViewDataBinding.<ActivityGoLocationBinding>inflateInternal(inflater, R.layout.activity_go_location, null, false, component);
  }

  public static ActivityGoLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view from activity_go_location. Any other layout makes the cast
    // fail.
    return (ActivityGoLocationBinding)bind(component, view, R.layout.activity_go_location);
  }
}
