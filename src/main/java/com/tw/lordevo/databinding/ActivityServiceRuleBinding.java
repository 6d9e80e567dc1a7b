/*
 * Binds the activity_service_rule layout to Java fields: a header binding included from view_head,
 * a WebView, and a nullable MyWebViewModel slot that a subclass fills through the abstract
 * setViewModel. The static inflate overloads inflate the layout and return its binding, while the
 * bind overloads wrap a view that is already inflated. The overloads without a component forward
 * DataBindingUtil's default component. getViewModel returns whatever the last setViewModel stored,
 * or null before any call.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.web.MyWebViewModel;

public abstract class ActivityServiceRuleBinding extends ViewDataBinding {
  /**
   * This is the binding of the included view_head layout, not a plain view, so the header's own
   * views are reached through its fields.
   */
  @NonNull
  public final ViewHeadBinding llTitle;

  @NonNull
  public final WebView webView;

  @Bindable
  protected MyWebViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed field slots the subclass tracks, and the views come
   * from that subclass's bindings array.
   */
  protected ActivityServiceRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeadBinding llTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable MyWebViewModel viewModel);

  @Nullable
  public MyWebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityServiceRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form using the default component: root supplies layout parameters,
    // and attachToRoot decides whether the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceRuleBinding>inflateInternal(inflater, R.layout.activity_service_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root is not attached and gets
    // no layout parameters from a parent.
    return ViewDataBinding.<ActivityServiceRuleBinding>inflateInternal(inflater, R.layout.activity_service_rule, null, false, component);
  }

  public static ActivityServiceRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_service_rule layout, and the result
    // is cast to this abstract type.
    return (ActivityServiceRuleBinding)bind(component, view, R.layout.activity_service_rule);
  }
}
