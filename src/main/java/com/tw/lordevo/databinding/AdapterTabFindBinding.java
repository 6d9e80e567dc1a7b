/*
 * Wraps the adapter_tab_find layout and exposes an icon ImageView and a text1 TextView, with no
 * layout variables. An inflate overload creates the views, or bind attaches to a view already
 * inflated from that layout; the concrete subclass then finds the two views and hands them to the
 * constructor. The caller fills the image and text through the public fields.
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

import com.tw.lordevo.R;

public abstract class AdapterTabFindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  /**
   * Stores the two views the subclass located. _localFieldCount sets how many observable fields
   * the base class tracks.
   */
  protected AdapterTabFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text1 = text1;
  }

  @NonNull
  public static AdapterTabFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so bindings keep any globally configured component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTabFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTabFindBinding>inflateInternal(inflater, R.layout.adapter_tab_find, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTabFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTabFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root has no parent layout parameters. For an item inside a
    // RecyclerView, the overload with a parent and attachToRoot false keeps the parent's
    // parameters.
    return ViewDataBinding.<AdapterTabFindBinding>inflateInternal(inflater, R.layout.adapter_tab_find, null, false, component);
  }

  public static AdapterTabFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTabFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from adapter_tab_find.
    return (AdapterTabFindBinding)bind(component, view, R.layout.adapter_tab_find);
  }
}
