/*
 * Typed holder for the activity_my_web2 layout. It exposes the included view_head binding and the
 * WebView as final fields, and keeps a MyWebViewModel slot that a subclass fills through
 * setViewModel. Callers get an instance in one of two ways: from an inflate method, which inflates
 * the layout and returns its binding, or from bind, which attaches to a view that was already
 * inflated from this layout.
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

public abstract class ActivityMyWeb2Binding extends ViewDataBinding {
  @NonNull
  public final ViewHeadBinding llTitle;

  @NonNull
  public final WebView webView;

  @Bindable
  protected MyWebViewModel mViewModel;

  protected ActivityMyWeb2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeadBinding llTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.webView = webView;
  }

  /**
   * Abstract, so the concrete binding decides what storing the model does; getViewModel returns
   * whatever was last stored, or null until then.
   */
  public abstract void setViewModel(@Nullable MyWebViewModel viewModel);

  @Nullable
  public MyWebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Root only supplies layout params unless
    // attachToRoot is true, in which case the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWeb2Binding>inflateInternal(inflater, R.layout.activity_my_web2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWeb2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root view has no parent until the caller
    // places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWeb2Binding>inflateInternal(inflater, R.layout.activity_my_web2, null, false, component);
  }

  @NonNull
  public static ActivityMyWeb2Binding bind(@NonNull View view) {
    // The view must have been inflated from activity_my_web2, because the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWeb2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyWeb2Binding)bind(component, view, R.layout.activity_my_web2);
  }
}
