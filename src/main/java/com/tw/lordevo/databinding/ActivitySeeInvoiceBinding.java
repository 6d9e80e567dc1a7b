/*
 * Gives typed access to the views of activity_see_invoice: the included header binding llTitle, a
 * PDFView and a WebView. The static inflate methods build a new view tree from that layout, and
 * bind wraps a tree that already exists. Each non-deprecated overload forwards to its deprecated
 * twin with DataBindingUtil's default component. The constructor is protected, so instances come
 * from a subclass such as ActivitySeeInvoiceBindingImpl, which locates the child views and passes
 * them in.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.tw.lordevo.R;

public abstract class ActivitySeeInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final ViewHeadBinding llTitle;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final WebView webView;

  /**
   * Stores the child views the subclass found. _localFieldCount tells ViewDataBinding how many
   * observable slots to track.
   */
  protected ActivitySeeInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeadBinding llTitle,
      PDFView pdfView,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.pdfView = pdfView;
    this.webView = webView;
  }

  @NonNull
  public static ActivitySeeInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeeInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySeeInvoiceBinding>inflateInternal(inflater, R.layout.activity_see_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeeInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeeInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The returned root is detached, and its
    // layout_ attributes are not applied against any container.
    return ViewDataBinding.<ActivitySeeInvoiceBinding>inflateInternal(inflater, R.layout.activity_see_invoice, null, false, component);
  }

  public static ActivitySeeInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeeInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree inflated elsewhere instead of creating one. The cast returns the library's
    // result as this type.
    return (ActivitySeeInvoiceBinding)bind(component, view, R.layout.activity_see_invoice);
  }
}
